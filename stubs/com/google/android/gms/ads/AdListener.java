/*
 * Stand-in for Google's ad listener base. No ad loads, so it is never told.
 */
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }
}
