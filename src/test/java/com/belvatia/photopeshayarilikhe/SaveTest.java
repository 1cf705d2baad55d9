/*
 * Robolectric tests for the save screen, ImageSaveActivity, which is opened before each test on a
 * 200x200 magenta PNG written by TestApp.picture. Results are checked by the colour of pixel (100,
 * 100), so a blank or wrong bitmap in display, save or wallpaper shows up as a mismatch. The
 * download test runs the save task synchronously and unregisters the media provider, so the insert
 * is only recorded. The wallpaper test reads the bitmap back from KeptWallpaper.
 */
package com.belvatia.photopeshayarilikhe;

import static com.belvatia.photopeshayarilikhe.TestApp.idle;
import static com.belvatia.photopeshayarilikhe.TestApp.launch;
import static com.belvatia.photopeshayarilikhe.TestApp.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.belvatia.photopeshayarilikhe.activity.ImageSaveActivity;
import com.belvatia.photopeshayarilikhe.utils.Constents;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {
    /**
     * Uri of the file the screen was opened on, which the share test compares against the stream
     * extra.
     */
    Uri picture;
    Activity save;

    @Before
    public void openSaveScreen() throws Exception {
        // Written as picture<color>.png in the cache dir.
        picture = picture(Color.MAGENTA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSaveActivity.class);
        save = launch(intent.putExtra(Constents.SELECTED_IMAGE_PATH, picture.toString()));
    }

    @Test
    public void showsThePictureAsBackground() {
        BitmapDrawable shown = (BitmapDrawable) save.findViewById(R.id.setImage).getBackground();
        assertEquals(Color.MAGENTA, shown.getBitmap().getPixel(100, 100));
    }

    @Test
    public void downloadWritesPngIntoSavedPicturesAndMediaStore() {
        // Robolectric's fake media provider refuses the _data column, as the scoped MediaStore
        // does; this app targets SDK 28, whose legacy MediaStore takes it. Record the row only.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
        // Runs the save task inline on the calling thread, and idle() below then delivers whatever
        // it posted back to the main looper, so all of it is done before the assertions.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        save.findViewById(R.id.downloadImage).performClick();
        idle();
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(save.getContentResolver()).getInsertStatements();
        // Exactly one row must be inserted, and it must go into the external images table.
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        ContentValues row = inserts.get(0).getContentValues();
        // The file path is read back from the recorded _data column. The file must sit in a folder
        // named after the app under public Pictures and must decode to the same colour.
        File saved = new File(row.getAsString("_data"));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                save.getString(R.string.app_name)), saved.getParentFile());
        assertEquals(Color.MAGENTA, BitmapFactory.decodeFile(saved.getPath()).getPixel(100, 100));
        assertEquals(save.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadablePictureClosesTheScreen() throws Exception {
        // A text file is passed where a picture Uri is expected, so decoding fails, and the screen
        // must toast and finish.
        File text = new File(save.getCacheDir(), "note.txt");
        java.nio.file.Files.write(text.toPath(), "no picture".getBytes());
        Intent intent = new Intent(save, ImageSaveActivity.class);
        Activity unreadable = launch(intent.putExtra(Constents.SELECTED_IMAGE_PATH, Uri.fromFile(text).toString()));
        assertTrue(unreadable.isFinishing());
        assertEquals(save.getString(R.string.image_not_opened), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersThePictureToOtherApps() {
        save.findViewById(R.id.shareImage).performClick();
        Intent chooser = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send Intent, which carries the picture Uri unchanged as its
        // stream.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(picture, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void wallpaperIsSetFromThePicture() {
        save.findViewById(R.id.setWallpaper).performClick();
        // KeptWallpaper stores the bitmap passed to WallpaperManager, which is read back here.
        assertEquals(Color.MAGENTA, KeptWallpaper.wallpaper.getPixel(100, 100));
        assertEquals("Wallpaper successfully changed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesTheScreen() {
        save.findViewById(R.id.back).performClick();
        assertTrue(save.isFinishing());
    }
}
