/*
 * Stand-in for the ad service's banner view (Google Mobile Ads). It fetches and draws nothing, so
 * its listener never hears of a load.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * Ignores the request here, whereas in Google Mobile Ads loadAd fetches a banner and reports
     * the outcome to the listener.
     */
    public void loadAd(AdRequest request) {
    }
}
