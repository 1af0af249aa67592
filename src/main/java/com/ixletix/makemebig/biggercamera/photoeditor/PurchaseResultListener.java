/*
 * Handles the end of consuming the ad-free purchase. A successful consume stores false under value
 * in the OkeShayO preferences, which SplashActivity reads before showing ads. A failed consume
 * leaves the flag unchanged.
 */
package com.ixletix.makemebig.biggercamera.photoeditor;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixletix.makemebig.biggercamera.photoeditor.billing.BillingHelper;
import com.ixletix.makemebig.biggercamera.photoeditor.billing.BillingResult;
import com.ixletix.makemebig.biggercamera.photoeditor.billing.Purchase;

class PurchaseResultListener implements BillingHelper.ConsumeFinishedListener {
    final SplashActivity activity;

    PurchaseResultListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, BillingResult result) {
        if (result.isSuccess()) {
            // "value" false turns the ads off
            SharedPreferences shared = activity.getSharedPreferences("OkeShayO", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = shared.edit();
            editor.putBoolean("value", false);
            // commit writes synchronously, so the next showInterstitialIfAllowed call already sees
            // false.
            editor.commit();
        }
    }
}
