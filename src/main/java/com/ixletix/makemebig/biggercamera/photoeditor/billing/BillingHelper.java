/*
 * In-app billing client over StoreBillingService; startSetup connects, and until it runs the other
 * calls report failure. Each public call does its store work at once on the calling thread, then
 * posts the listener call to the main looper, so listeners always run after the method returns. A
 * purchase takes two steps: launchPurchaseFlow records a request code and a listener, and
 * handleActivityResult later matches the activity result against them. A purchase from either path
 * counts only after its JSON's RSA signature checks out against the Base64 public key.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.billing;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.StoreBillingService;

import org.json.JSONException;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Talks to the store's in-app billing service. Every purchase is checked against the app's
 * public key before it counts. Results reach the listeners on the main thread after the call
 * returns.
 */
public class BillingHelper {
    /**
     * Response codes carried by BillingResult; isSuccess treats only 0 as success.
     */
    static final int RESPONSE_OK = 0;
    static final int RESPONSE_USER_CANCELED = 1;
    static final int RESPONSE_BILLING_UNAVAILABLE = 3;
    static final int RESPONSE_ERROR = 6;
    /**
     * Reported when a purchase's signature or JSON fails to check.
     */
    static final int RESPONSE_VERIFICATION_FAILED = -1003;
    /**
     * Item type put on every Purchase built here; queryInventoryAsync also uses it to choose which
     * SKUs to ask details for.
     */
    static final String ITEM_TYPE_INAPP = "inapp";
    // Extras of the purchase screen's result
    static final String PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    static final String PURCHASE_SIGNATURE = "INAPP_DATA_SIGNATURE";

    private final Context context;
    private final String base64PublicKey;
    /**
     * Bound to the main looper, so listeners run on the UI thread and never inside the call that
     * produced their result.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null until startSetup and again after dispose; the calls below treat null as not set up.
     */
    private StoreBillingService store;
    /**
     * Together with purchaseListener this is the single pending purchase; a second launch before
     * the first result replaces both.
     */
    private int purchaseRequestCode;
    private PurchaseFinishedListener purchaseListener;

    public interface SetupFinishedListener {
        void onSetupFinished(BillingResult result);
    }

    public interface PurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, Purchase info);
    }

    public interface InventoryReceivedListener {
        void onInventoryReceived(BillingResult result, BillingStore inv);
    }

    public interface ConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, BillingResult result);
    }

    public BillingHelper(Context context, String base64PublicKey) {
        // The application context is kept, so the helper holds no reference to the calling
        // activity.
        this.context = context.getApplicationContext();
        this.base64PublicKey = base64PublicKey;
    }

    public void startSetup(final SetupFinishedListener listener) {
        // The connection is kept even when billing is reported unsupported, so later calls still
        // go to the store and rely on its answers.
        store = StoreBillingService.connect(context);
        final BillingResult result = store.isBillingSupported(context.getPackageName())
                ? new BillingResult(RESPONSE_OK, "Setup successful.")
                : new BillingResult(RESPONSE_BILLING_UNAVAILABLE, "Billing is not available.");
        // Posted rather than called directly, so the listener never runs inside startSetup.
        handler.post(new Runnable() {
            public void run() {
                listener.onSetupFinished(result);
            }
        });
    }

    /**
     * Starts the store's purchase screen for a result under requestCode; the result comes back
     * through handleActivityResult.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   PurchaseFinishedListener listener, String developerPayload) {
        // Without a connection (setup not run, or disposed) there is no buy intent, and the error
        // path below is taken.
        Intent buyIntent = store == null ? null
                : store.getBuyIntent(context.getPackageName(), sku, developerPayload);
        if (buyIntent != null) {
            // Recorded before the screen starts so handleActivityResult can match its result;
            // purchaseListener is cleared again if no activity can take the intent.
            purchaseRequestCode = requestCode;
            purchaseListener = listener;
            try {
                activity.startActivityForResult(buyIntent, requestCode);
                return;
            } catch (ActivityNotFoundException e) {
                purchaseListener = null;
            }
        }
        // Reached when there is no buy intent or launching threw; the listener still gets a posted
        // RESPONSE_ERROR result.
        reportPurchase(listener, new BillingResult(RESPONSE_ERROR, "No purchase screen for " + sku), null);
    }

    /**
     * Returns false for a result that is not the pending purchase's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Example: with a purchase pending under 10001, a result for 10002 returns false and
        // leaves that purchase pending; after dispose or a handled result, purchaseListener is
        // null, so even 10001 returns false.
        if (requestCode != purchaseRequestCode || purchaseListener == null) {
            return false;
        }
        PurchaseFinishedListener listener = purchaseListener;
        // Cleared before reporting, so the same result cannot be handled twice.
        purchaseListener = null;
        // Any result code other than OK, or missing data, is reported as a user cancel.
        if (resultCode != Activity.RESULT_OK || data == null) {
            reportPurchase(listener, new BillingResult(RESPONSE_USER_CANCELED, "Purchase canceled."), null);
            return true;
        }
        // Missing extras come back as null strings, which verifiedPurchase rejects, so they are
        // reported as verification failures.
        Purchase purchase = verifiedPurchase(data.getStringExtra(PURCHASE_DATA), data.getStringExtra(PURCHASE_SIGNATURE));
        if (purchase == null) {
            reportPurchase(listener, new BillingResult(RESPONSE_VERIFICATION_FAILED, "Signature verification failed."), null);
        } else {
            reportPurchase(listener, new BillingResult(RESPONSE_OK, "Success"), purchase);
        }
        return true;
    }

    private void reportPurchase(final PurchaseFinishedListener listener, final BillingResult result, final Purchase purchase) {
        handler.post(new Runnable() {
            public void run() {
                listener.onPurchaseFinished(result, purchase);
            }
        });
    }

    /**
     * The owned purchases that verify, with the details of their SKUs.
     */
    public void queryInventoryAsync(final InventoryReceivedListener listener) {
        // Created even when not set up, so the listener always receives a non-null inventory,
        // which may be empty.
        final BillingStore inventory = new BillingStore();
        final BillingResult result;
        if (store == null) {
            result = new BillingResult(RESPONSE_BILLING_UNAVAILABLE, "Billing is not set up.");
        } else {
            // Each entry holds the purchase JSON first and its signature second; entries that fail
            // the check are dropped, leaving only a log line.
            for (String[] owned : store.getPurchases(context.getPackageName())) {
                Purchase purchase = verifiedPurchase(owned[0], owned[1]);
                if (purchase != null) {
                    inventory.addPurchase(purchase);
                }
            }
            // Details are asked for only the inapp SKUs whose purchases passed the check; an entry
            // whose JSON does not parse is logged and skipped, and the result is still OK.
            for (String[] details : store.getSkuDetails(context.getPackageName(), inventory.getIdsByType(ITEM_TYPE_INAPP))) {
                try {
                    inventory.addSkuDetails(new SkuDetails(details[0], details[1]));
                } catch (JSONException e) {
                    Log.w("InAppBilling", "Bad SKU details: " + details[1]);
                }
            }
            result = new BillingResult(RESPONSE_OK, "Inventory refresh successful.");
        }
        handler.post(new Runnable() {
            public void run() {
                listener.onInventoryReceived(result, inventory);
            }
        });
    }

    /**
     * Runs at once on the calling thread; a null purchase, a missing store or a refusal from the
     * store all give RESPONSE_ERROR, and the listener still receives the purchase it was given,
     * which may be null.
     */
    public void consumeAsync(final Purchase purchase, final ConsumeFinishedListener listener) {
        boolean consumed = store != null && purchase != null
                && store.consumePurchase(context.getPackageName(), purchase.token);
        final BillingResult result = consumed
                ? new BillingResult(RESPONSE_OK, "Successful consume.")
                : new BillingResult(RESPONSE_ERROR, "Error consuming " + purchase);
        handler.post(new Runnable() {
            public void run() {
                listener.onConsumeFinished(purchase, result);
            }
        });
    }

    /**
     * Only drops references: a result arriving later makes handleActivityResult return false, and
     * later calls report failure.
     */
    public void dispose() {
        store = null;
        purchaseListener = null;
    }

    /**
     * The purchase, or null when the JSON or its signature does not verify.
     */
    private Purchase verifiedPurchase(String json, String signature) {
        // Null JSON or signature is rejected before any crypto work; all three rejections log the
        // same warning.
        if (json == null || signature == null || !verify(json, signature)) {
            Log.w("InAppBilling", "Purchase signature verification FAILED");
            return null;
        }
        try {
            return new Purchase(ITEM_TYPE_INAPP, json, signature);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * SHA1withRSA over the JSON, with the X.509 key given in Base64.
     */
    private boolean verify(String json, String signature) {
        try {
            // The key is decoded and rebuilt on every call.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            sig.update(json.getBytes("UTF-8"));
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
