package com.belvatia.photopeshayarilikhe.model;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * A user photo on the frame: the sticker's view id, the unmasked bitmap and where it came from.
 */
public class ModelImageData {
    int imageID;
    Bitmap imageBitmap;
    Uri imagePath;

    public int getImageID() {
        return imageID;
    }

    public void setImageID(int imageID) {
        this.imageID = imageID;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    public Uri getImagePath() {
        return imagePath;
    }

    public void setImagePath(Uri imagePath) {
        this.imagePath = imagePath;
    }
}
