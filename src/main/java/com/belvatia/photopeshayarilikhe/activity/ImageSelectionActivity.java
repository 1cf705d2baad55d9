/*
 * Acts as the home screen. It asks for storage and camera permissions, fills ad slots through
 * SplashLaunchActivity, and sends taps to the Play Store, the privacy policy URL, the album, or an
 * image source. A gallery pick or a camera shot goes through cropImage to UCrop for a square crop.
 * onActivityResult handles each stage by request code and finally launches FrameSetActivity with
 * the cropped image's URI under SELECTED_IMAGE_PATH. The camera path relies on fileUri, which
 * OpenCamera sets before the camera starts and which is read back when the shot returns. A denied
 * permission leads to a dialog that opens this app's system settings page.
 */
package com.belvatia.photopeshayarilikhe.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belvatia.photopeshayarilikhe.R;
import com.belvatia.photopeshayarilikhe.SplashLaunchActivity;
import com.belvatia.photopeshayarilikhe.activity.album.ViewAlbumActivity;
import com.belvatia.photopeshayarilikhe.adapter.FrameGridAdapter;
import com.belvatia.photopeshayarilikhe.listener.ClickListener;
import com.belvatia.photopeshayarilikhe.utils.CommonUtils;
import com.belvatia.photopeshayarilikhe.utils.Constents;
import com.belvatia.photopeshayarilikhe.utils.DialogUtils;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;

public class ImageSelectionActivity extends BaseActicity implements View.OnClickListener {
    private static final String IMAGE_DIRECTORY_NAME = "PhotoFrame";
    private static final int MEDIA_TYPE_IMAGE = 100;
    public static ArrayList<String> appnamelist;
    public static ArrayList<String> appopenlist;
    public static ArrayList<String> appiconList;
    public Uri fileUri;
    ImageView imgGallery, imgCamera;
    ImageView imgCreation, imgSettings;
    LinearLayout privacyPolicy, hotApp, RateApp, exitApp;
    RecyclerView frame_grid, frame_grid_exit;
    FrameGridAdapter frameGridAdapter;
    Bitmap usersetimage;
    Context mContext;
    ProgressDialog pDialog;
    RelativeLayout noserver_ad, mImageView, animationview;
    LinearLayout server_ad;
    String callstatus;
    HttpURLConnection httpURLConnection;
    Animation bounce;
    LinearLayout moreapptag;
    private Animation mFadeIn;
    private Animation mFadeInScale;
    private Animation mFadeOut;
    ImageView startApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A VmPolicy built with no detect calls turns off every VM-policy check for the process
        // from here on.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        setContentView(R.layout.activity_select_image);

        SplashLaunchActivity.FBInterstitialAdCall(this);
        RelativeLayout btm10 = findViewById(R.id.btm10);
        RelativeLayout ads2 = findViewById(R.id.ads2);
        ImageView bannerads = findViewById(R.id.bannerads);
        SplashLaunchActivity.MixBannerAdsCall(this, btm10, ads2, bannerads);

        ShimmerFrameLayout shimmer_300 = findViewById(R.id.shimmer_300);
        FrameLayout fl_adplaceholder = findViewById(R.id.fl_adplaceholder);
        ImageView banner_image = findViewById(R.id.banner_image);
        RelativeLayout nativeAds = findViewById(R.id.nativeAds);
        RelativeLayout sNativeAds = findViewById(R.id.sNativeAds);
        // The native ad views are handed to SplashLaunchActivity.MixNativeAdsCall along with the
        // banner views above. This class does nothing more with either set.
        SplashLaunchActivity.MixNativeAdsCall(this, shimmer_300, fl_adplaceholder, banner_image, nativeAds, sNativeAds);

        PermissionClass();
        // mContext is assigned after the permission request, but it is read only in later
        // callbacks such as onRequestPermissionsResult and onActivityResult, so it is set by then.
        mContext = ImageSelectionActivity.this;

        imgGallery = findViewById(R.id.ivGallery);
        imgCamera = findViewById(R.id.ivCamera);
        imgCreation = findViewById(R.id.ivCreation);
        imgSettings = findViewById(R.id.ivSettings);

        //linear layout
        hotApp = findViewById(R.id.hotApp);
        privacyPolicy = findViewById(R.id.privacyPolicy);
        RateApp = findViewById(R.id.rateapp);
        exitApp = findViewById(R.id.exitApp);

        hotApp.setOnClickListener(this);
        privacyPolicy.setOnClickListener(this);
        RateApp.setOnClickListener(this);
        exitApp.setOnClickListener(this);

        imgGallery.setOnClickListener(this);
        imgCamera.setOnClickListener(this);
        imgCreation.setOnClickListener(this);
        imgSettings.setOnClickListener(this);
    }

    /**
     * Returns true only when an active network exists and is connected or connecting. With no
     * active network, getActiveNetworkInfo gives null and the result is false.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Before Android M, permissions are granted at install, so the runtime request is made only on
     * M and later.
     */
    private void PermissionClass() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CheckAccessPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case Constents.REQUEST_CODE_EXTERNAL_STORAGE:
                // Both entries must be granted, in the order CheckAccessPermission requested them:
                // storage, then camera. For example, [GRANTED, DENIED] shows the dialog, and so
                // does an empty array from an interrupted request.
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    DialogUtils.showMessageDialog(mContext, new ClickListener() {
                        @Override
                        public void onClick(int pos) {
                            // Opens this package's app-details settings page so the user can grant
                            // the permissions by hand.
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    void CheckAccessPermission() {
        // Only storage is checked. Camera is requested along with it only when storage is missing,
        // and otherwise the camera tap asks for camera on its own.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                    Constents.REQUEST_CODE_EXTERNAL_STORAGE);
        }
    }

    /**
     * BaseActicity hook left empty here, because onCreate does all the setup.
     */
    @Override
    public void initialization() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.hotApp:
                // Opens the Play Store developer page for the id held in
                // SplashLaunchActivity.MoreApps.
                Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + SplashLaunchActivity.MoreApps));
                startActivity(moreAppsIntent);
                break;
            case R.id.privacyPolicy:
                // SplashLaunchActivity.PrivacyPolicy is opened as a URL in an outside viewer, not
                // in PrivarcyPolicyActivity.
                Intent privacyPolicyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(SplashLaunchActivity.PrivacyPolicy));
                startActivity(privacyPolicyIntent);
                break;
            case R.id.rateapp:
                String appPackageName = getPackageName();
                // Opens this app's own store listing, keyed by its package name.
                Intent rateappIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                startActivity(rateappIntent);
                break;
            case R.id.ivGallery: {
                OpenGallery();
                break;
            }
            case R.id.ivCamera: {
                // The camera opens only when permission is already held. Otherwise the request is
                // made and this tap ends without opening it.
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, Constents.REQUEST_CODE_CAMERA);
                } else {
                    OpenCamera();
                }
                break;
            }
            case R.id.ivCreation:
                Intent i = new Intent(this, ViewAlbumActivity.class);
                // The intent is given to SplashLaunchActivity.InterstitialAdsCall rather than
                // started here.
                SplashLaunchActivity.InterstitialAdsCall(this, i);
                break;
            case R.id.ivSettings:
                // Opens a new instance of this same screen, passed through the interstitial
                // helper.
                Intent intent1 = new Intent(this, ImageSelectionActivity.class);
                SplashLaunchActivity.InterstitialAdsCall(this, intent1);
                break;
            case R.id.exitApp:
                onBackPressed();
                break;
        }
    }

    //Open Gallery
    private void OpenGallery() {
        // The picked image's URI comes back in onActivityResult under REQUEST_CODE_GALLERY.
        Intent pickphoto = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickphoto, Constents.REQUEST_CODE_GALLERY);
    }

    //Open camera
    private void OpenCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority must match a FileProvider declared for this package. The content URI lets
        // the camera app write into a file from getOutputMediaFileCrop.
        fileUri = FileProvider.getUriForFile(ImageSelectionActivity.this, getPackageName() + ".provider", CommonUtils.getOutputMediaFileCrop(mContext));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // The grant flags give the camera app read and write access to fileUri for this request.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, Constents.REQUEST_CODE_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks do nothing and a failed crop shows its error. Gallery and camera
        // images go to UCrop first. UCrop's result comes back here under UCrop.REQUEST_CROP and is
        // forwarded to FrameSetActivity.
        if (resultCode == RESULT_OK) {
            if (requestCode == Constents.REQUEST_CODE_GALLERY) {
                // For a gallery pick, getData() holds the chosen image's content URI.
                Uri selectedImage = data.getData();
                cropImage(selectedImage);
                System.out.println("Gallery Image URI : " + selectedImage);
            } else if (requestCode == Constents.REQUEST_CODE_CAMERA) {
                // With EXTRA_OUTPUT set, the shot is in the file behind fileUri, so the returned
                // data is not read.
                cropImage(fileUri);
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // This is the destination URI that cropImage passed to UCrop, now holding the
                // cropped image.
                Uri resultUri = UCrop.getOutput(data);
                Intent intent1 = new Intent(this, FrameSetActivity.class);
                intent1.putExtra(Constents.SELECTED_IMAGE_PATH, resultUri.toString());
                startActivity(intent1);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // UCrop reports failures with its own result code, and the error's message is shown as
            // a toast.
            final Throwable cropError = UCrop.getError(data);
            CommonUtils.showToast(mContext, cropError.getMessage());
        }
    }

    void cropImage(Uri sourceUri) {
        // Each crop writes to a new file from getOutputMediaFileCrop. withAspectRatio(1, 1) makes
        // the output square, and start(this) returns the result here under UCrop.REQUEST_CROP.
        UCrop.of(sourceUri, Uri.fromFile(CommonUtils.getOutputMediaFileCrop(mContext))).withAspectRatio(1, 1).start(this);
    }

    /**
     * Decodes the camera file behind fileUri and passes the bitmap to FinalImageView, bypassing
     * the crop step.
     */
    private void SetImagePreview() throws IOException {
        usersetimage = MediaStore.Images.Media.getBitmap(this.getContentResolver(), fileUri);
        FinalImageView(usersetimage);
    }

    @SuppressLint("LongLogTag")
    private void FinalImageView(Bitmap userselectedimage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        userselectedimage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage adds the bitmap to MediaStore as a new image titled "Title" with no
        // description. The returned URI string is forwarded under the same extra the crop path
        // uses.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), userselectedimage, "Title", null);
        Uri myUri = Uri.parse(path);
        Intent intent = new Intent(this, FrameSetActivity.class);
        intent.putExtra(Constents.SELECTED_IMAGE_PATH, myUri.toString());
        startActivity(intent);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without the default back handling, and the exit button goes through
        // here too.
        finish();
    }
}
