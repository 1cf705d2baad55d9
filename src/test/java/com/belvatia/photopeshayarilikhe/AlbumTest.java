/*
 * Checks the album end to end. It writes two pictures into the saved-pictures folder and opens the
 * album from the home screen's creation button. It then checks the grid's order and contents, that
 * tapping a cell shows the pager on that page, and that back hides the pager before it closes the
 * screen.
 */
package com.belvatia.photopeshayarilikhe;

import static com.belvatia.photopeshayarilikhe.TestApp.launch;
import static com.belvatia.photopeshayarilikhe.TestApp.picture;
import static com.belvatia.photopeshayarilikhe.TestApp.pixel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.belvatia.photopeshayarilikhe.activity.ImageSelectionActivity;
import com.belvatia.photopeshayarilikhe.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    @Test
    public void albumGridsTheSavedPicturesAndPagesThemFullSize() throws Exception {
        Activity home = launch(new Intent(RuntimeEnvironment.getApplication(), ImageSelectionActivity.class));
        // The parent of a fresh output file is the same folder that ViewAlbumActivity lists.
        File saved = CommonUtils.getOutputMediaFile(home).getParentFile();
        // These names make the path sort put red first and blue second.
        picture(new File(saved, "IMG_1.png"), Color.RED);
        picture(new File(saved, "IMG_2.png"), Color.BLUE);

        home.findViewById(R.id.ivCreation).performClick();
        Activity album = launch(shadowOf(home).getNextStartedActivity());
        GridView grid = album.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        // Two children means both cells were actually laid out, not just counted by the adapter.
        assertEquals(2, grid.getChildCount());
        // Blue in the second cell confirms the sorted order reached the grid.
        assertEquals(Color.BLUE, pixel(grid.getChildAt(1).findViewById(R.id.imageview), 5, 5));

        grid.performItemClick(grid.getChildAt(1), 1, 1);
        ViewPager pager = album.findViewById(R.id.viewpager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // The first back only hides the pager; the second one finishes the activity.
        album.onBackPressed();
        assertEquals(View.GONE, pager.getVisibility());
        assertFalse(album.isFinishing());
        album.onBackPressed();
        assertTrue(album.isFinishing());
    }
}
