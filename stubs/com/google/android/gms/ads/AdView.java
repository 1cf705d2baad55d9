package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's banner view, which is not part of this build: the screens only
 * declare a field of this type.
 */
public class AdView {
}
