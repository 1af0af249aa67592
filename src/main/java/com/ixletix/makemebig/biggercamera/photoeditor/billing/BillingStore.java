/*
 * Holds sku details and purchases in two in-memory maps keyed by product id, so adding an entry
 * whose id is already present replaces the old one; getPurchase returns null for an unknown id.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingStore {
    // {sku_id: sku_details}
    Map<String, SkuDetails> skus;
    // {product_id: purchase}
    Map<String, Purchase> purchases;

    BillingStore() {
        skus = new HashMap<>();
        purchases = new HashMap<>();
    }


    /**
     * Collects the product ids of purchases whose type equals the argument, in map iteration
     * order; the list is empty when none match.
     */
    List<String> getIdsByType(String type) {
        List<String> ids = new ArrayList<>();
        for (Purchase purchase: purchases.values()) {
            if (purchase.getType().equals(type)) {
                ids.add(purchase.getProductId());
            }
        }
        return ids;
    }

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getProductId(), purchase);
    }

    void addSkuDetails(SkuDetails details) {
        skus.put(details.getProductId(), details);
    }

    public Purchase getPurchase(String productId) {
        return purchases.get(productId);
    }
}
