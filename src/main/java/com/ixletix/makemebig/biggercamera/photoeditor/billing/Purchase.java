/*
 * Holds one purchase's raw JSON and signature as received, plus the product id and purchase token
 * parsed out of the JSON when built; BillingHelper builds one only after the signature has checked
 * out.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase, read from the store's purchase JSON; the signature is kept beside it.
 */
public class Purchase {
    final String itemType;
    final String json;
    final String signature;
    final String productId;
    final String token;

    Purchase(String itemType, String json, String signature) throws JSONException {
        this.itemType = itemType;
        this.json = json;
        this.signature = signature;
        JSONObject parsedJson = new JSONObject(json);
        // optString does not throw for an absent key, so the constructor throws only for JSON that
        // fails to parse.
        productId = parsedJson.optString("productId");
        token = parsedJson.optString("purchaseToken");
    }

    public String getSku() {
        return productId;
    }

    public String getProductId() {
        return productId;
    }

    public String getType() {
        return itemType;
    }

    @Override
    public String toString() {
        return "Purchase(type:" + itemType + "):" + json;
    }
}
