/*
 * Stand-in for Google's ad listener base under its shrunk name. No ad loads, so it is never told.
 */
package com.google.android.gms.ads;

public class a_2 {

    public void a() {
    }
}
