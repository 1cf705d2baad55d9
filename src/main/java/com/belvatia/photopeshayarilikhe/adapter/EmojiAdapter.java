/*
 * Shows drawable resources, given as an array of ids, as image rows in a RecyclerView and passes
 * the tapped row's position to a ClickListener. The array sets both the row count and the order,
 * so a click at position n refers to entry n of the array the caller passed in.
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

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.MyViewHolder> {
    Context context;
    /**
     * Drawable resource ids; a null entry throws NullPointerException on unboxing when its row is
     * bound.
     */
    Integer[] background;
    ClickListener listener;

    public EmojiAdapter(Context context, Integer[] background, ClickListener listener) {
        this.context = context;
        this.background = background;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_row_emoji, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Resource id 0 means no drawable, so the recycled row's previous image is dropped before
        // this row's id is set.
        holder.background_frame.setImageResource(0);
        holder.background_frame.setImageResource(background[position]);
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
                // Can pass RecyclerView.NO_POSITION (-1) if the row was removed or the data
                // changed before the next layout.
                listener.onClick(getAdapterPosition());
            }
        }
    }
}
