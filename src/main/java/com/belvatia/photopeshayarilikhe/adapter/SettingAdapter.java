/*
 * Fills a list of menu rows, each a text label with an icon, from two parallel arrays indexed by
 * position. The image array sets the count, so menu must have at least as many entries. getItem
 * and getItemId both return the position itself.
 */
package com.belvatia.photopeshayarilikhe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvatia.photopeshayarilikhe.R;

public class SettingAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Context context;
    String[] menu;
    int[] image;

    public SettingAdapter(Context context, String[] menu, int[] image) {
        this.context = context;
        this.menu = menu;
        this.image = image;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Count comes from image only; a shorter menu array throws ArrayIndexOutOfBoundsException
        // once its rows are reached.
        return image.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The holder exists only during this call and is never attached to the row.
        Holder holder = new Holder();
        View rowView;
        // A new row is inflated on every call and the recycled view argument is not used.
        // Inflating with a null parent also drops the layout params set on the row's root.
        rowView = inflater.inflate(R.layout.activity_drawerlistview, null);

        holder.textView = rowView.findViewById(R.id.menuname);
        holder.imageView = rowView.findViewById(R.id.menuicon);
        holder.textView.setText(menu[position]);
        holder.imageView.setImageResource(image[position]);

        return rowView;
    }

    private class Holder {
        ImageView imageView;
        TextView textView;
    }
}
