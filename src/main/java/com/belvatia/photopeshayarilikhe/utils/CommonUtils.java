package com.belvatia.photopeshayarilikhe.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.Toast;

import com.belvatia.photopeshayarilikhe.R;

import java.io.File;

public class CommonUtils {

    /**
     * Stand-in for the interstitial ad preload: the ad service is not part of this build, so
     * nothing is loaded.
     */
    public static void initInter(Context context) {
    }

    public static Bitmap resizeBitmapFromResource(Context context, int resId, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A new file for a crop, a camera shot or the editor's capture, in the cache folder that the
     * FileProvider shares (res/xml/provider_paths.xml).
     */
    public static File getOutputMediaFileCrop(Context context) {
        File dir = new File(context.getCacheDir(), "crop");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.nanoTime() + ".jpg");
    }

    /**
     * A new file in the saved-pictures folder, Pictures/&lt;app name&gt;, or null when that folder
     * can't be made.
     */
    public static File getOutputMediaFile(Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.app_name));
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
    }
}
