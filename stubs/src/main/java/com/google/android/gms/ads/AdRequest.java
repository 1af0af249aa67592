/*
 * Stand-in for the ad service's AdRequest (Google Mobile Ads): an empty request.
 */
package com.google.android.gms.ads;

public class AdRequest {

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            // Always an empty request here, whereas the Google Mobile Ads builder can add keywords
            // and test devices.
            return new AdRequest();
        }
    }
}
