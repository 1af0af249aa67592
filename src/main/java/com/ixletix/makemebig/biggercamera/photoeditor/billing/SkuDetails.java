package com.ixletix.makemebig.biggercamera.photoeditor.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Simple data class to deserialize JSON description of a sku
 */

public class SkuDetails {
    String sku;
    String json;
    // derived from JSON
    String productId;
    String type;
    String price;
    String title;
    String description;

    /**
     * Construct new object using sku details serialized in JSON
     *
     * @param sku sku id
     * @param json serialization of sku details
     * @throws JSONException in case there was a problem processing JSON
     */
    public SkuDetails(String sku, String json) throws JSONException {
        this.sku = sku;
        this.json = json;
        // optString does not throw on a missing field, so the constructor fails only when the text
        // cannot be parsed as a JSON object.
        final JSONObject parsedJson = new JSONObject(this.json);
        productId = parsedJson.optString("productId");
        type = parsedJson.optString("type");
        price = parsedJson.optString("price");
        title = parsedJson.optString("title");
        description = parsedJson.optString("description");
    }

    /**
     * Product id or sku id
     * @return product id
     */
    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        // Shows the raw JSON as received, not the parsed fields.
        return "SkuDetails:" + json;
    }
}
