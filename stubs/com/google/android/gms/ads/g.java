/*
 * Stand-in for Google's ad size under its shrunk name: g.g is AdSize.g.
 */
package com.google.android.gms.ads;

public class g extends AdSize {
}
