/*
 * Follows the real start path. It resolves the launcher intent from the manifest, opens the splash
 * screen, taps its start button and opens the screen it started, checking that this is the home
 * screen with its gallery and camera buttons.
 */
package com.belvatia.photopeshayarilikhe;

import static com.belvatia.photopeshayarilikhe.TestApp.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does: the manifest's launcher intent, resolved by the package manager.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {

    @Test
    public void launcherOpensSplashThenHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager resolves this from the manifest's MAIN and LAUNCHER entry, so a
        // wrong launcher declaration fails here.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = launch(launcher);
        // Class names are compared by simple name.
        assertEquals("SplashLaunchActivity", splash.getClass().getSimpleName());

        splash.findViewById(R.id.start).performClick();
        // The start button's InterstitialAdsCall starts this intent directly and the splash then
        // finishes, so the intent recorded next is the home screen.
        Activity home = launch(shadowOf(splash).getNextStartedActivity());
        assertEquals("ImageSelectionActivity", home.getClass().getSimpleName());
        assertNotNull(home.findViewById(R.id.ivGallery));
        assertNotNull(home.findViewById(R.id.ivCamera));
    }
}
