/*
 * Shows a picture passed in by URI and lets the user save it to the gallery, share it, or set it
 * as the wallpaper. onCreate decodes the URI from the SELECTED_IMAGE_PATH extra into the bitmap
 * field and closes the screen if decoding fails, so a screen that stays open has a bitmap. onClick
 * routes the three buttons. Saving goes through SaveBitmapTask, which calls saveBitmapAsImage off
 * the main thread and toasts the outcome. Sharing hands the incoming URI to a chooser, and the
 * wallpaper is set straight from the bitmap. Banner and interstitial ad setup is passed to
 * SplashLaunchActivity.
 */
package com.belvatia.photopeshayarilikhe.activity;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.belvatia.photopeshayarilikhe.R;
import com.belvatia.photopeshayarilikhe.SplashLaunchActivity;
import com.belvatia.photopeshayarilikhe.utils.CommonUtils;
import com.belvatia.photopeshayarilikhe.utils.Constents;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class ImageSaveActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "ImagesaveActivity";
    AdView adView;
    InterstitialAd interstitialAd;
    LinearLayout setImage, downloadImage, setWallpaper, shareImage;
    ImageView imageview;
    private Context mContext;
    Uri myUri;
    ProgressDialog pDialog;
    Bitmap bitmap;
    WallpaperManager myWallpaperManager;
    RelativeLayout Back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_save);

        SplashLaunchActivity.FBInterstitialAdCall(this);
        RelativeLayout btm10 = findViewById(R.id.btm10);
        RelativeLayout ads2 = findViewById(R.id.ads2);
        ImageView bannerads = findViewById(R.id.bannerads);
        // The three bottom views go to SplashLaunchActivity.MixBannerAdsCall, and this class never
        // touches them again.
        SplashLaunchActivity.MixBannerAdsCall(this, btm10, ads2, bannerads);

        Back = findViewById(R.id.back);
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // FindViewById must run before the decode block because it looks up setImage, which the
        // end of onCreate paints with the bitmap. It also sets mContext, which SaveBitmapTask
        // needs for its dialog.
        FindViewById();
        // Precondition: the launching intent carries extras with SELECTED_IMAGE_PATH holding a URI
        // string, and getExtras() is read without a check.
        myUri = Uri.parse(getIntent().getExtras().getString(Constents.SELECTED_IMAGE_PATH));
        try {
            // The preview, save and wallpaper actions all share this field; a picture that can't
            // be read or decoded closes the screen.
            bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), myUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // getBitmap failures are caught above as IOException and leave bitmap null, so they land
        // here. The return stops onCreate before setImage is painted.
        if (bitmap == null) {
            CommonUtils.showToast(this, getString(R.string.image_not_opened));
            finish();
            return;
        }
        // The picture is used as the layout's background, so it is stretched to the layout's
        // bounds rather than kept at its own aspect ratio.
        setImage.setBackgroundDrawable(new BitmapDrawable(bitmap));
    }

    /**
     * Besides the view lookups, this creates the WallpaperManager that WallpaperSet uses. Only the
     * save, share and wallpaper layouts get this class as their listener. The back button is wired
     * separately in onCreate, and setImage and imageview get no listener.
     */
    private void FindViewById() {
        mContext = this;
        interstitialAd = new InterstitialAd(mContext);
        CommonUtils.initInter(mContext);
        myWallpaperManager = WallpaperManager.getInstance(this);

        setImage = findViewById(R.id.setImage);
        imageview = findViewById(R.id.imageview);
        downloadImage = findViewById(R.id.downloadImage);
        shareImage = findViewById(R.id.shareImage);
        setWallpaper = findViewById(R.id.setWallpaper);

        downloadImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        setWallpaper.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Save runs off the main thread through SaveBitmapTask. Share sends the original URI
        // rather than the decoded bitmap. Wallpaper is set on the main thread.
        switch (v.getId()) {
            case R.id.downloadImage: {
                new SaveBitmapTask().execute();
                break;
            }
            case R.id.shareImage: {
                ShareImage(myUri);
                break;
            }
            case R.id.setWallpaper: {
                try {
                    WallpaperSet(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Writes the bitmap as a PNG file and then registers that path with MediaStore so gallery apps
     * list it. If no file can be created or written, nothing is registered and it returns false.
     */
    private boolean saveBitmapAsImage(Bitmap bitmap) {
        File pictureFile = CommonUtils.getOutputMediaFile(ImageSaveActivity.this);
        if (pictureFile == null) {
            Log.d(TAG,
                    "Error creating media file, check storage permissions: ");
            return false;
        }
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, /* Ignored for PNGs */
                    100, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            Log.d(TAG, "File not found: " + e.getMessage());
            return false;
        } catch (IOException e) {
            Log.d(TAG, "Error accessing file: " + e.getMessage());
            return false;
        }

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, getString(R.string.picture_title));
        values.put(MediaStore.Images.Media.DESCRIPTION, getString(R.string.picture_description));
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        // Bucket id derived from the file's path
        int bucketid = pictureFile.toString().toLowerCase(Locale.US).hashCode();
        values.put(MediaStore.Images.Media.BUCKET_ID, bucketid);
        // The display name is the lowercased file name, not the folder name.
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, pictureFile.getName().toLowerCase(Locale.US));
        // The "_data" column points the new row at the PNG already written above.
        values.put("_data", pictureFile.getAbsolutePath());
        // The returned URI is not checked, so true means the PNG was written, whatever the insert
        // did.
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return true;
    }

    /**
     * Shares the URI the screen was opened with, not the saved PNG, so sharing works without
     * saving first.
     */
    public void ShareImage(Uri uri) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share Image Using"));
    }

    /**
     * Runs on the main thread. If setBitmap throws, the IOException skips the toast and reaches
     * onClick, which only prints it.
     */
    private void WallpaperSet(Bitmap bitmap) throws IOException {
        myWallpaperManager.setBitmap(bitmap);
        Toast.makeText(this, "Wallpaper successfully changed", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a cancelable spinner while the bitmap is saved in the background. resp is the toast
     * that onPostExecute shows: whether saveBitmapAsImage saved the picture.
     */
    private class SaveBitmapTask extends AsyncTask<Void, String, String> {
        /**
         * The field and the return value hold the same string. onPostExecute uses the returned
         * result.
         */
        private String resp;
        Uri imageUri;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // mContext comes from FindViewById. Because the dialog is cancelable, the user can
            // dismiss it with back while saving goes on, since no cancel listener stops the task.
            pDialog = new ProgressDialog(mContext);
            pDialog.setMessage("Saving...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // onProgressUpdate is empty, so this has no effect on the dialog, which keeps showing
            // "Saving...".
            publishProgress("Sleeping...");
            // This reads the bitmap field decoded in onCreate, and the resource lookup happens on
            // the background thread.
            resp = getString(saveBitmapAsImage(bitmap) ? R.string.image_saved : R.string.image_not_saved);
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            Toast.makeText(ImageSaveActivity.this, result, Toast.LENGTH_SHORT).show();
            // The dialog is dismissed after the toast is queued. Both run on the main thread once
            // the save has finished.
            pDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(String... text) {
        }
    }
}
