/*
 * Stand-in for Google's ad request, built by f: it carries nothing, as nothing is fetched.
 */
package com.google.android.gms.ads;

public class AdRequest {
}
