package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's interstitial, which is not part of this build: it loads and shows
 * nothing.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }
}
