package com.belvatia.photopeshayarilikhe;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Keeps the bitmap set as wallpaper. Robolectric 4.18.1's own WallpaperManager shadow can't load
 * on SDK 35 (it names a class of SDK 36). Registered in robolectric.properties.
 */
@Implements(WallpaperManager.class)
public class KeptWallpaper {
    static Bitmap wallpaper;

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
        wallpaper = bitmap;
        return 1;
    }
}
