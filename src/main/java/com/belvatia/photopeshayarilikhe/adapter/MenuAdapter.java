/*
 * Shows menu icons, given as an array of drawable resource ids, as rows in a RecyclerView and
 * passes the tapped row's position to a ClickListener. Each resource is set as the row ImageView's
 * background and is stretched to the view's bounds. The array sets the row count and the order, so
 * the caller reads a clicked position as an index into that same array.
 */
package com.belvatia.photopeshayarilikhe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belvatia.photopeshayarilikhe.R;
import com.belvatia.photopeshayarilikhe.listener.ClickListener;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MyViewHolder> {
    Context context;
    Integer[] background;
    ClickListener listener;

    public MenuAdapter(Context context, Integer[] background, ClickListener listener) {
        this.context = context;
        this.background = background;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_menu, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Clearing to 0 first drops the recycled row's previous background before the row's own
        // resource is set.
        holder.background_frame.setBackgroundResource(0);
        holder.background_frame.setBackgroundResource(background[position]);
    }

    @Override
    public int getItemCount() {
        return background.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView background_frame;
        RelativeLayout rlRoot;

        public MyViewHolder(View view) {
            super(view);
            background_frame = view.findViewById(R.id.frameicon);
            rlRoot = view.findViewById(R.id.rlRoot);
            rlRoot.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.rlRoot) {
                // The listener can receive RecyclerView.NO_POSITION (-1) if the row was removed or
                // the data changed before the next layout.
                listener.onClick(getAdapterPosition());
            }
        }
    }
}
