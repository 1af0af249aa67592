/*
 * Second step after a purchase: once the inventory arrives, it consumes the ad-free purchase, and
 * PurchaseResultListener handles the consume result.
 */
package com.ixletix.makemebig.biggercamera.photoeditor;

import com.ixletix.makemebig.biggercamera.photoeditor.billing.BillingHelper;
import com.ixletix.makemebig.biggercamera.photoeditor.billing.BillingResult;
import com.ixletix.makemebig.biggercamera.photoeditor.billing.BillingStore;

class InventoryListener implements BillingHelper.InventoryReceivedListener {

    final SplashActivity activity;

    InventoryListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInventoryReceived(BillingResult result, BillingStore inv) {
        // A failed query stops here, so nothing is consumed and the stored ads flag stays as it
        // was.
        if (result.isFailure()) {
            return;
        }
        activity.billingHelper.consumeAsync(inv.getPurchase("com.biggercamera.adds.free"), activity.consumeListener);
    }
}
