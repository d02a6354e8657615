/*
 * Stand-in for Google's interstitial ad under its shrunk name: it fetches and shows nothing, but
 * reports loaded after a request, until b() "shows" it and so uses it up.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class k {

    private boolean loaded;

    public k(Context context) {
    }

    public void a(String unitId) {
    }

    public void a(AdRequest request) {
        loaded = true;
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        loaded = false;
    }
}
