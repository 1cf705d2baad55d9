/*
 * Shows one image per ViewPager page from a list of content Uris, loading each with Glide when its
 * page is created and removing the page view when the pager discards it. The page count is the Uri
 * list's size, and the view returned from instantiateItem also serves as the page key. A separate
 * static helper takes the Bitmap out of an ImageView and keeps it in a shared static field that
 * callers can read later.
 */
package com.belvatia.photopeshayarilikhe.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvatia.photopeshayarilikhe.R;

import java.util.ArrayList;

public class AlbumViewPagerAdapter extends PagerAdapter {

    Context context;
    ArrayList<Uri> filepath;
    LayoutInflater layoutInflater;
    /**
     * Shared by all instances; holds the Bitmap from the last SendImage call, or null until that
     * method first runs.
     */
    public static Bitmap returnedBitmap;

    public AlbumViewPagerAdapter(Context context, ArrayList<Uri> filepath) {
        this.context = context;
        this.filepath = filepath;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return filepath.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the view itself, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = layoutInflater.inflate(R.layout.inflate_view_pager, container, false);

        ImageView img = itemView.findViewById(R.id.image);

        // Disk and memory caching are both off, so every page creation reads the Uri again, and a
        // file rewritten under the same Uri shows its new content.
        Glide.with(context).load(filepath.get(position))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(img);

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root view of inflate_view_pager to be a LinearLayout; any other
        // root type throws ClassCastException here.
        container.removeView((LinearLayout) object);
    }

    public static Bitmap SendImage(ImageView imageView) {
         // Needs the drawable to be a BitmapDrawable: another drawable type throws
         // ClassCastException, and an ImageView with no drawable throws NullPointerException when
         // getBitmap is called on null.
         returnedBitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        return returnedBitmap;
    }

}
