/*
 * Lists every file in the folder that CommonUtils.getOutputMediaFile writes to and sorts them by
 * path. It feeds that same order to a grid and to a hidden ViewPager, so a grid position is also a
 * page index. Tapping a cell shows the pager on that page; back first hides the pager and only
 * then leaves the screen.
 */
package com.belvatia.photopeshayarilikhe.activity.album;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.belvatia.photopeshayarilikhe.R;
import com.belvatia.photopeshayarilikhe.adapter.AlbumViewPagerAdapter;
import com.belvatia.photopeshayarilikhe.adapter.ViewPhotoGridAdapter;
import com.belvatia.photopeshayarilikhe.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The saved pictures in a grid; a tapped one opens a full-size pager over all of them.
 */
public class ViewAlbumActivity extends AppCompatActivity {
    GridView gridView;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_album);
        gridView = findViewById(R.id.gridview);
        viewPager = findViewById(R.id.viewpager);

        // The new file is only used to find its folder. A null file (folder not made) and a null
        // listFiles result both end as an empty album.
        File newFile = CommonUtils.getOutputMediaFile(this);
        File[] files = newFile == null ? null : newFile.getParentFile().listFiles();
        if (files == null) {
            files = new File[0];
        }
        // File ordering compares path strings, so IMG_1.png comes before IMG_2.png, and IMG_10
        // would also come before IMG_2.
        Arrays.sort(files);
        String[] filepath = new String[files.length];
        String[] filename = new String[files.length];
        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            filepath[i] = files[i].getAbsolutePath();
            filename[i] = files[i].getName();
            uris.add(Uri.fromFile(files[i]));
        }
        gridView.setAdapter(new ViewPhotoGridAdapter(this, filepath, filename));
        viewPager.setAdapter(new AlbumViewPagerAdapter(this, uris));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // false jumps straight to the page without the scroll animation.
                viewPager.setCurrentItem(position, false);
                viewPager.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The pager lies over the grid, so back hides it before closing the screen.
        if (viewPager.getVisibility() == View.VISIBLE) {
            viewPager.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
