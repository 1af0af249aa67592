/*
 * Reacts to the end of the purchase flow started by BuyButtonClickListener. When the ad-free item
 * was bought, it disables the no-ads button and asks SplashActivity to query inventory, which
 * leads to the purchase being consumed.
 */
package com.ixletix.makemebig.biggercamera.photoeditor;

import com.ixletix.makemebig.biggercamera.photoeditor.billing.BillingHelper;
import com.ixletix.makemebig.biggercamera.photoeditor.billing.BillingResult;
import com.ixletix.makemebig.biggercamera.photoeditor.billing.Purchase;

class AdFreePurchaseListener implements BillingHelper.PurchaseFinishedListener {

    final SplashActivity activity;

    AdFreePurchaseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(BillingResult result, Purchase info) {
        if (result.isFailure()) {
            return;
        }
        // A failed result has already returned above, so the button stays enabled and the user can
        // try again.
        if (info.getSku().equals("com.biggercamera.adds.free")) {

            activity.queryInventory();
            activity.noAdsButton.setEnabled(false);
        }
    }
}
