/*
 * Lists other apps in a RecyclerView, each row with a name and an icon fetched over the network,
 * and opens the app's store listing when its icon is tapped. The data comes from three static
 * lists on ImageSelectionActivity, all read by the same index: appnamelist gives the row count and
 * names, appiconList the icon file names, and appopenlist the package ids. These lists must be
 * filled and kept in step before the adapter is bound, or a row will index past the end of a
 * shorter list.
 */
package com.belvatia.photopeshayarilikhe.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvatia.photopeshayarilikhe.R;
import com.belvatia.photopeshayarilikhe.activity.ImageSelectionActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FrameGridAdapter extends RecyclerView.Adapter<FrameGridAdapter.MyViewHolder> {
    private static final int FADE_DURATION = 1000;
    private Context mContext;
    private List<String> style_type;
    String style;

    public FrameGridAdapter(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_single_main, parent, false);
        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        // Row content is read from the activity's static lists on every bind and never copied, so
        // changes to those lists show at the next bind.
        holder.appname.setText(ImageSelectionActivity.appnamelist.get(position));
        DisplayMetrics displaymetrics = mContext.getResources().getDisplayMetrics();
        int widthPixels = displaymetrics.widthPixels;


        // The icon address is a fixed base path plus the entry's file name. The image is resized
        // to a square half the screen width and center-cropped; the placeholder shows while
        // loading, and the launcher icon shows if the load fails. For example, on a
        // 1080-pixel-wide screen each icon is 540 by 540.
        Picasso.get()
                .load("http://adserver.example/adloading/images/subcategory/" + ImageSelectionActivity.appiconList.get(position))
                .centerCrop()
                .resize(widthPixels / 2, widthPixels / 2)
                .error(R.mipmap.ic_launcher)
                .placeholder(R.drawable.placeholder)
                .into(holder.imageView);

        // The listener keeps the position from this bind, and every bind replaces it, so a
        // recycled row opens the app it now shows.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market scheme needs an app that handles it; where none is installed the
                // store's web page opens instead.
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ImageSelectionActivity.appopenlist.get(position)));
                try {
                    mContext.startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + ImageSelectionActivity.appopenlist.get(position))));
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        // The count follows appnamelist alone; appiconList and appopenlist must hold at least as
        // many entries.
        return ImageSelectionActivity.appnamelist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView appname;


        public MyViewHolder(View view) {

            super(view);

            imageView = view.findViewById(R.id.grid_image);
            appname = view.findViewById(R.id.appname);
            // A TextView has to be selected for marquee ellipsizing to scroll, so this lets a long
            // app name scroll if the layout sets marquee.
            appname.setSelected(true);
        }
    }
}
