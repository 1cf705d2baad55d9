/*
 * Robolectric tests that drive the home screen (ImageSelectionActivity) and the splash screen by
 * clicking views and handing activity results back, checking the Intent each step starts. Each
 * test launches a fresh activity through TestApp.launch. The gallery and camera tests return a
 * pick or a shot, check the crop request that follows, then go through finishCrop. finishCrop
 * fakes the crop screen's answer and checks that the editor is started with the cropped Uri.
 * Shadow queues of started activities are cleared or drained between steps, so each assertion sees
 * only the Intent caused by the step before it.
 */
package com.belvatia.photopeshayarilikhe;

import static com.belvatia.photopeshayarilikhe.TestApp.idle;
import static com.belvatia.photopeshayarilikhe.TestApp.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import com.belvatia.photopeshayarilikhe.activity.ImageSelectionActivity;
import com.belvatia.photopeshayarilikhe.utils.Constents;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Starts a new home screen from an explicit Intent, so no state is shared between tests.
     */
    private ImageSelectionActivity home() throws Exception {
        return launch(new Intent(RuntimeEnvironment.getApplication(), ImageSelectionActivity.class));
    }

    /** Hands the crop screen's result back and returns the editor's start Intent. */
    static Intent finishCrop(Activity activity, Intent cropRequest) {
        Uri output = cropRequest.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Cleared first so the Intent read below is the one started in answer to this result, not
        // one left over from earlier clicks.
        shadowOf(activity).clearNextStartedActivities();
        // The result repeats the output Uri the request named, as if the crop had been written
        // exactly where the activity asked.
        shadowOf(activity).receiveResult(cropRequest, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        // The editor must get the crop output's string form under SELECTED_IMAGE_PATH.
        assertEquals(output.toString(), editor.getStringExtra(Constents.SELECTED_IMAGE_PATH));
        return editor;
    }

    /**
     * Checks that an Intent opens uCrop's screen on the given source at a square ratio. Only the
     * ratio is compared: X 1 and Y 1 give 1/1 = 1 and pass within a zero delta. A missing ratio
     * extra reads as 0, and 0/0 gives NaN, which fails.
     */
    static void assertCropOf(Uri source, Intent crop) {
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.getComponent().getClassName());
        assertEquals(source, crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        assertEquals(1f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0) / crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), 0);
    }

    @Test
    public void splashLinkOpensBundledPrivacyPolicy() throws Exception {
        Activity splash = launch(new Intent(RuntimeEnvironment.getApplication(), SplashLaunchActivity.class));
        splash.findViewById(R.id.privacy).performClick();
        // The privacy link starts another activity, and launching the Intent it started shows that
        // screen.
        Activity policy = launch(shadowOf(splash).getNextStartedActivity());
        WebView webView = policy.findViewById(R.id.policy);
        assertEquals("file:///android_asset/test.html", shadowOf(webView).getLastLoadedUrl());
        // Also checks that the bundled asset itself holds the policy text, not only that the
        // WebView was pointed at it.
        assertTrue(new String(policy.getAssets().open("test.html").readAllBytes()).contains("Privacy Policy"));
    }

    @Test
    public void galleryPickIsCroppedSquareAndOpensEditor() throws Exception {
        ImageSelectionActivity home = home();
        home.findViewById(R.id.ivGallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(Constents.REQUEST_CODE_GALLERY, pick.requestCode);

        // A cancelled pick starts nothing.
        shadowOf(home).clearNextStartedActivities();
        // A cancelled result with no data must not start the crop or anything else.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // An OK result carrying the picked Uri as its data must lead straight to a crop request
        // for result.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertCropOf(picked, crop.intent);
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The crop output must be a file directly inside a "crop" folder under the cache dir. Only
        // the parent folder is compared, so the file name may vary.
        assertEquals(new File(home.getCacheDir(), "crop").getPath(), new File(output.getPath()).getParent());

        // Beyond the path check in finishCrop, this also requires that the editor started is
        // FrameSetActivity.
        assertEquals("com.belvatia.photopeshayarilikhe.activity.FrameSetActivity",
                finishCrop(home, crop.intent).getComponent().getClassName());
    }

    @Test
    public void cameraAsksPermissionThenShootsIntoProviderFile() throws Exception {
        ImageSelectionActivity home = home();
        home.findViewById(R.id.ivCamera).performClick();
        // Without the camera permission, the click requests it with the camera request code.
        assertEquals(Manifest.permission.CAMERA, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(Constents.REQUEST_CODE_CAMERA, shadowOf(home).getLastRequestedPermission().requestCode);
        ShadowActivity.IntentForResult started;
        // Drains every activity started for result and fails if any is a capture. This also
        // empties the queue, so the read after the second click sees only that click's Intent.
        while ((started = shadowOf(home).getNextStartedActivityForResult()) != null) {
            assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        }

        // Once the permission is granted, a second click must go straight to capture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.ivCamera).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri photo = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", photo.getScheme());
        // The output Uri must come from the app's own FileProvider authority, and the Intent must
        // grant write access so the camera app can fill that file.
        assertEquals("com.belvatia.photopeshayarilikhe.provider", photo.getAuthority());
        assertTrue((shot.intent.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);

        // The camera returns no data, so the crop source must be the Uri the activity itself put
        // in EXTRA_OUTPUT.
        shadowOf(home).receiveResult(shot.intent, Activity.RESULT_OK, null);
        Intent crop = shadowOf(home).getNextStartedActivityForResult().intent;
        assertCropOf(photo, crop);
        finishCrop(home, crop);
    }

    @Test
    public void refusedPermissionsExplainAndOpenAppSettings() throws Exception {
        ImageSelectionActivity home = home();
        // Launching the home screen by itself must already request permissions with the storage
        // request code.
        assertEquals(Constents.REQUEST_CODE_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestCode);
        // One grant alongside one denial is enough to bring up the explanation dialog.
        home.onRequestPermissionsResult(Constents.REQUEST_CODE_EXTERNAL_STORAGE,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs work posted to the main looper by the button before the started Intent is read.
        idle();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:" + home.getPackageName()), settings.getData());
    }

    @Test
    public void linksOpenTheirPages() throws Exception {
        ImageSelectionActivity home = home();
        // Each row pairs a view id name, resolved at runtime through getIdentifier, with the exact
        // URL its click must open as ACTION_VIEW.
        String[][] links = {
                {"hotApp", "https://play.google.com/store/apps/developer?id=" + SplashLaunchActivity.MoreApps},
                {"privacyPolicy", SplashLaunchActivity.PrivacyPolicy},
                {"rateapp", "https://play.google.com/store/apps/details?id=com.belvatia.photopeshayarilikhe"}};
        for (String[] link : links) {
            home.findViewById(home.getResources().getIdentifier(link[0], "id", home.getPackageName())).performClick();
            // Each click's Intent is popped from the queue, so each row checks only its own link.
            Intent view = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(link[1], view.getDataString());
        }
        home.findViewById(R.id.ivCreation).performClick();
        assertEquals("com.belvatia.photopeshayarilikhe.activity.album.ViewAlbumActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.ivSettings).performClick();
        // Settings reopens this same home screen class.
        assertEquals(ImageSelectionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.exitApp).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void adViewsAreHidden() throws Exception {
        ImageSelectionActivity home = home();
        // Every ad container in the layout must stay GONE.
        for (int id : new int[]{R.id.btm10, R.id.ads2, R.id.bannerads, R.id.shimmer_300, R.id.nativeAds, R.id.sNativeAds}) {
            assertEquals(View.GONE, home.findViewById(id).getVisibility());
        }
    }
}
