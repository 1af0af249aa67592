/*
 * Stand-in for the store's in-app billing service (the Play Store), which is not rebuilt here.
 * It answers unpaid: billing is there, nothing is owned, the purchase screen is an intent that no
 * app here answers, there are no SKU details, and a consume of an unknown token fails. Only a
 * test's own call to addOwnedPurchase gives it an owned purchase.
 */
package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class StoreBillingService {
    private static StoreBillingService service;
    // {purchase JSON, signature}
    private final List<String[]> owned = new ArrayList<String[]>();

    /** The one billing service of the device. */
    public static synchronized StoreBillingService connect(Context context) {
        if (service == null) {
            service = new StoreBillingService();
        }
        return service;
    }

    public boolean isBillingSupported(String packageName) {
        return true;
    }

    /** The store's purchase screen for the SKU. */
    public Intent getBuyIntent(String packageName, String sku, String developerPayload) {
        return new Intent("com.android.vending.billing.PURCHASE")
                .setPackage("com.android.vending")
                .putExtra("sku", sku)
                .putExtra("developerPayload", developerPayload);
    }

    /** The owned purchases, each as {JSON, signature}. */
    public synchronized List<String[]> getPurchases(String packageName) {
        return new ArrayList<String[]>(owned);
    }

    /** Details of the SKUs, each as {SKU, JSON}; the stand-in has none. */
    public List<String[]> getSkuDetails(String packageName, List<String> skus) {
        return new ArrayList<String[]>();
    }

    /** Removes the owned purchase with this token; false when there is none. */
    public synchronized boolean consumePurchase(String packageName, String token) {
        for (String[] purchase : owned) {
            if (token != null && token.equals(tokenOf(purchase[0]))) {
                owned.remove(purchase);
                return true;
            }
        }
        return false;
    }

    /** For tests only: the store now holds this purchase as owned. */
    public synchronized void addOwnedPurchase(String json, String signature) {
        owned.add(new String[]{json, signature});
    }

    private static String tokenOf(String json) {
        try {
            return new JSONObject(json).optString("purchaseToken");
        } catch (JSONException e) {
            return null;
        }
    }
}
