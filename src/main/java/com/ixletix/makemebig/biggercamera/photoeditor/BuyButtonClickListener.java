/*
 * Starts the in-app purchase of the ad-free item when the no-ads button is tapped.
 */
package com.ixletix.makemebig.biggercamera.photoeditor;

import android.view.View;

class BuyButtonClickListener implements View.OnClickListener {
    final SplashActivity activity;

    BuyButtonClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The result comes back through SplashActivity.onActivityResult to billingHelper, which
        // then calls purchaseListener.
        activity.billingHelper.launchPurchaseFlow(activity, "com.biggercamera.adds.free", 10001,
                activity.purchaseListener, "mypurchasetoken");
    }
}
