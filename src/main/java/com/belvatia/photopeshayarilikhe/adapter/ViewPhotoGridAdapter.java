/*
 * Fills a grid with images decoded from file paths, one cell per path. getView reuses a recycled
 * cell when one is passed in and decodes the file for that position every time the cell is shown.
 * getItem and getItemId both return the position.
 */
package com.belvatia.photopeshayarilikhe.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belvatia.photopeshayarilikhe.R;
import com.belvatia.photopeshayarilikhe.activity.album.ViewAlbumActivity;

public class ViewPhotoGridAdapter extends BaseAdapter {
    private Activity activity;
    private String[] filepath;
    private String[] filename;
    /**
     * Static, so all instances share it and the most recently constructed adapter sets it; getView
     * uses its own local inflater instead.
     */
    private static LayoutInflater inflater ;



    public ViewPhotoGridAdapter(ViewAlbumActivity viewAlbumActivity, String[] filepath, String[] filename) {

        this.activity=viewAlbumActivity;
        this.filepath=filepath;
        this.filename=filename;

        inflater = (LayoutInflater)activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return filepath.length;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
       final LayoutInflater inflater=(LayoutInflater)activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);

        // Reusing the passed view limits inflation to the cells that are on screen; only the image
        // is reset for the new position.
        if(view==null)
        view=inflater.inflate(R.layout.gridview_item,null);

        ImageView imageView=view.findViewById(R.id.imageview);

        // The file is decoded at full size on every call. If it cannot be decoded, decodeFile
        // returns null and setImageBitmap(null) leaves the cell empty.
        Bitmap bitmap= BitmapFactory.decodeFile(filepath[i]);
        imageView.setImageBitmap(bitmap);
        return view;
    }

}
