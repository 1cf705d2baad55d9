/*
 * Lists in-memory Bitmaps as tappable rows in a RecyclerView and reports the tapped row's position
 * to a ClickListener. Each holder sets itself as the click handler of its row root. The listener
 * gets only the adapter position, so the caller looks up the bitmap by that index in its own list.
 */
package com.belvatia.photopeshayarilikhe.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belvatia.photopeshayarilikhe.R;
import com.belvatia.photopeshayarilikhe.listener.ClickListener;

import java.util.ArrayList;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.MyViewHolder> {
    Context context;
    /**
     * Both the row count and the row content come from this list, which is held as passed in;
     * changes to it show only after the caller notifies the adapter.
     */
    ArrayList<Bitmap> background;
    ClickListener listener;

    public BackgroundAdapter(Context context, ArrayList<Bitmap> background, ClickListener listener) {
        this.context = context;
        this.background = background;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.background_list_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BackgroundAdapter.MyViewHolder holder, int position) {
        holder.background_frame.setImageBitmap(background.get(position));
    }

    @Override
    public int getItemCount() {
        return background.size();
    }



    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView background_frame;
        RelativeLayout rlRoot;

        public MyViewHolder(View view) {
            super(view);
            background_frame = view.findViewById(R.id.frameicon);
            rlRoot = view.findViewById(R.id.rlRoot);
            // The click is taken on the row root rather than on the image, so a tap anywhere in
            // the row counts.
            rlRoot.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.rlRoot) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row has been
                // removed or the data changed before the next layout, so the listener can receive
                // -1.
                listener.onClick(getAdapterPosition());
            }
        }
    }
}
