/*
 * Shows the user's saved images as rows in a RecyclerView, loading each Uri through Glide when its
 * row is bound. The public filepath list sets both the row count and the content, so a caller can
 * change it and then notify the adapter. Rows have no click handling here. A helper decodes an
 * image file from a path and JPEG-compresses it into memory.
 */
package com.belvatia.photopeshayarilikhe.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvatia.photopeshayarilikhe.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class MyCreationAdapter extends RecyclerView.Adapter<MyCreationAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Public, and held as passed in rather than copied, so the caller's list and this adapter's
     * list are the same object.
     */
    public ArrayList<Uri> filepath;
    private Activity activity;
    private String[] filename;

    public MyCreationAdapter(Context mContext, ArrayList<Uri> filepath, String[] filename) {
        this.mContext = mContext;
        this.filepath = filepath;
        this.filename = filename;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.background_list1_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Caching is off on disk and in memory, so every bind reads the Uri again and a file
        // rewritten under the same Uri shows its new content, at the cost of a fresh decode each
        // time a row scrolls back into view.
        Glide.with(mContext).load(filepath.get(position))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(holder.background_frame);
    }


    @Override
    public int getItemCount() {
        return filepath.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView background_frame;

        public MyViewHolder(View view) {

            super(view);

            background_frame = view.findViewById(R.id.frameicon);

        }
    }

    /**
     * Decodes the file at full resolution and returns that decoded bitmap; quality is the JPEG
     * quality, from 0 to 100, used for the in-memory compression. If the path cannot be decoded,
     * decodeFile returns null and the compress call throws NullPointerException.
     */
    Bitmap getSmallBitmap(String filePath,int quality) {
        Bitmap bitmap=BitmapFactory.decodeFile(filePath);
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytearrayoutputstream);
        byte[] bytearray = bytearrayoutputstream.toByteArray();

        return bitmap;
    }

}
