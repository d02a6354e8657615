/*
 * Stand-in for Google's ad request and its builder: it carries nothing, as nothing is fetched.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
