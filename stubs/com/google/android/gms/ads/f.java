/*
 * Stand-in for Google's ad request builder under its shrunk name.
 */
package com.google.android.gms.ads;

public class f {

    public f a(boolean flag) {
        return this;
    }

    public AdRequest a() {
        return new AdRequest();
    }
}
