/*
 * Receives the outcome of BillingHelper.startSetup, called from SplashActivity.onCreate, and only
 * logs it under the InAppBilling tag, whether it succeeded or failed; nothing in SplashActivity is
 * changed here.
 */
package com.ixletix.makemebig.biggercamera.photoeditor;

import android.util.Log;

import com.ixletix.makemebig.biggercamera.photoeditor.billing.BillingHelper;
import com.ixletix.makemebig.biggercamera.photoeditor.billing.BillingResult;

class BillingSetupListener implements BillingHelper.SetupFinishedListener {
    final SplashActivity activity;

    BillingSetupListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(BillingResult result) {
        if (!result.isSuccess()) {

            Log.d("InAppBilling", "In-app Billing setup failed: " + result);
        } else {

            Log.d("InAppBilling", "In-app Billing is set up OK");

        }
    }
}
