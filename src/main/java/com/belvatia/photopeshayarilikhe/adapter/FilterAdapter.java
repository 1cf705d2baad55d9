/*
 * Builds a fixed list of filter previews in a RecyclerView. Every row shows the same filter icon,
 * and a method of Effects chosen by the row's position is applied to that row's ImageView, so rows
 * differ only by effect. Taps report the row position to a ClickListener, and the caller maps that
 * position to the effect it applies to the real picture. The item count, the switch in
 * onBindViewHolder and the caller's own mapping are linked only by position numbers, so they have
 * to be changed together.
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
import com.belvatia.photopeshayarilikhe.masking.Effects;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.MyViewHolder> {
    Context context;
    ClickListener listener;


    /**
     * No data list is taken: what each row shows depends only on its position.
     */
    public FilterAdapter(Context context, ClickListener listener) {
        this.context = context;

        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.background_list_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The icon is set again on every bind, so each row's effect is applied over the same
        // picture even when the row is recycled.
        holder.background_frame.setImageResource(R.drawable.icn_filter);
        // Position 0 calls applyEffectNone, and positions 1 to 13 call the effect method with the
        // same number; for example, position 7 calls applyEffect7.
        switch (position) {
            case 0:
                Effects.applyEffectNone(holder.background_frame);
                break;
            case 1:
                Effects.applyEffect1(holder.background_frame);
                break;
            case 2:
                Effects.applyEffect2(holder.background_frame);
                break;
            case 3:
                Effects.applyEffect3(holder.background_frame);
                break;
            case 4:
                Effects.applyEffect4(holder.background_frame);
                break;
            case 5:
                Effects.applyEffect5(holder.background_frame);
                break;
            case 6:
                Effects.applyEffect6(holder.background_frame);
                break;
            case 7:
                Effects.applyEffect7(holder.background_frame);
                break;
            case 8:
                Effects.applyEffect8(holder.background_frame);
                break;
            case 9:
                Effects.applyEffect9(holder.background_frame);
                break;
            case 10:
                Effects.applyEffect10(holder.background_frame);
                break;
            case 11:
                Effects.applyEffect11(holder.background_frame);
                break;
            case 12:
                Effects.applyEffect12(holder.background_frame);
                break;
            case 13:
                Effects.applyEffect13(holder.background_frame);
                break;
            case 15:
                Effects.applyEffect14(holder.background_frame);
                break;
            case 16:
                Effects.applyEffect15(holder.background_frame);
                break;
            case 17:
                Effects.applyEffect16(holder.background_frame);
                break;
            case 18:
                Effects.applyEffect17(holder.background_frame);
                break;
            case 19:
                Effects.applyEffect18(holder.background_frame);
                break;
            case 20:
                Effects.applyEffect19(holder.background_frame);
                break;
            case 21:
                Effects.applyEffect20(holder.background_frame);
                break;
            case 22:
                Effects.applyEffect21(holder.background_frame);
                break;
            case 23:
                Effects.applyEffect22(holder.background_frame);
                break;


        }


    }

    @Override
    public int getItemCount() {


        // Hard-coded count that must agree with the switch above; positions 0 to 23 are bound.
        return 24;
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
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row was removed
                // or the data changed before the next layout.
                listener.onClick(getAdapterPosition());
            }
        }
    }
}
