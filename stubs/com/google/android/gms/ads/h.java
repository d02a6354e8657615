/*
 * Stand-in for Google's banner ad view under its shrunk name: the same AdView stand-in.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class h extends AdView {

    public h(Context context) {
        super(context);
    }

    public void a(AdRequest request) {
        loadAd(request);
    }

    public void b() {
        pause();
    }

    public void a() {
        resume();
    }

    public void setAdListener(a_2 listener) {
    }
}
