package com.belvatia.photopeshayarilikhe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.belvatia.photopeshayarilikhe.activity.ImageSelectionActivity;
import com.belvatia.photopeshayarilikhe.activity.PrivarcyPolicyActivity;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The launcher: its start button goes on to the home screen, its link opens the privacy policy.
 * The static ad calls below are a plain stand-in for the ad service, which is not part of this
 * build: they show no ad, hide the ad views, and an interstitial call just starts its Intent.
 */
public class SplashLaunchActivity extends AppCompatActivity {
    // Given by the ad server in the full program; here fixed values.
    public static String MoreApps = "Belvatia";
    public static String PrivacyPolicy = "file:///android_asset/test.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterstitialAdsCall(SplashLaunchActivity.this, new Intent(SplashLaunchActivity.this, ImageSelectionActivity.class));
                finish();
            }
        });
        findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SplashLaunchActivity.this, PrivarcyPolicyActivity.class));
            }
        });
    }

    private static void hide(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    public static void FBInterstitialAdCall(Activity activity) {
    }

    public static void MixBannerAdsCall(Activity activity, RelativeLayout btm10, RelativeLayout ads2, ImageView bannerads) {
        hide(btm10, ads2, bannerads);
    }

    public static void MixNativeAdsCall(Activity activity, ShimmerFrameLayout shimmer, FrameLayout adPlaceholder,
                                        ImageView bannerImage, RelativeLayout nativeAds, RelativeLayout sNativeAds) {
        hide(shimmer, adPlaceholder, bannerImage, nativeAds, sNativeAds);
    }

    public static void InterstitialAdsCall(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
