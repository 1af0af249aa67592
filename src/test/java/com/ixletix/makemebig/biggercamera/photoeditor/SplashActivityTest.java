/*
 * Robolectric tests of the launcher screen: start-up permission requests, the button wiring,
 * interstitial ads, the quit dialog and in-app purchase handling. Each test builds SplashActivity
 * from the package's launch intent through start(), which sets an interstitial listener that
 * counts closes and keeps the app's own behaviour through super. Posted work such as billing
 * callbacks and dialog dismissal runs only when idle() drains the main looper, so assertions on it
 * follow an idle call. The ad flag lives in the preferences file adFlag reads and is true when
 * unset.
 */
package com.ixletix.makemebig.biggercamera.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.StoreBillingService;
import com.google.android.gms.ads.AdView;
import com.ixletix.makemebig.biggercamera.photoeditor.activities.FirstActivity;
import com.ixletix.makemebig.biggercamera.photoeditor.activities.PrivacyActivity;
import com.ixletix.makemebig.biggercamera.photoeditor.billing.BillingHelper;
import com.ixletix.makemebig.biggercamera.photoeditor.billing.BillingResult;
import com.ixletix.makemebig.biggercamera.photoeditor.billing.BillingStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * SKU the buy button is expected to request; also used as the productId in the test purchase
     * JSON.
     */
    private static final String SKU = "com.biggercamera.adds.free";
    /**
     * Action of the permission request intents that appear among started activities; tests skip or
     * expect them by this action.
     */
    private static final String ASK = "android.content.pm.action.REQUEST_PERMISSIONS";
    private Application app;
    private SplashActivity activity;
    /**
     * Number of interstitials closed, which the tests use to count ads shown.
     */
    private int adsClosed;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity as Android does, and counts the interstitials it shows. */
    private void start() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the manifest's launcher is SplashActivity, so the tests drive the real entry
        // point.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The subclass calls super, so the app's own close handling, such as loading the next ad,
        // still runs.
        activity.interstitialAd.setAdListener(new InterstitialAdListener(activity) {
            @Override
            public void onAdClosed() {
                adsClosed++;
                super.onAdClosed();
            }
        });
    }

    private boolean adFlag() {
        // Same file and key as the app uses; true, also the default, means ads still show.
        return app.getSharedPreferences("OkeShayO", Context.MODE_PRIVATE).getBoolean("value", true);
    }

    private void idle() {
        // Runs the tasks posted to the main looper, such as BillingHelper's listener calls.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View.OnClickListener clickListener(int id) {
        // Reads the registered listener without clicking, so its type can be checked.
        return shadowOf((View) activity.findViewById(id)).getOnClickListener();
    }

    private void clickStart() {
        activity.findViewById(R.id.btnStartMirror).performClick();
    }

    @Test
    public void startAsksForPermissionsAndWiresItsViews() {
        start();
        // Both permissions are asked for at start-up, in this order, before any click.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{"android.permission.CAMERA", "android.permission.ACCESS_NETWORK_STATE"},
                request.requestedPermissions);
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        assertTrue(clickListener(R.id.btnNoAds) instanceof BuyButtonClickListener);
        assertTrue(clickListener(R.id.btnStartMirror) instanceof StartMirrorClickListener);
        assertTrue(clickListener(R.id.tvPrivacyPolicy) instanceof PrivacyClickListener);
        // An interstitial is already loaded after start-up, ready for the first click.
        assertTrue(activity.interstitialAd.isLoaded());
    }

    @Test
    public void startMirrorOpensFirstActivityAndShowsAnInterstitial() {
        // Camera granted up front, so the click goes straight to the next screen instead of asking
        // again.
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        start();
        clickStart();
        assertEquals(FirstActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // One counted close means one interstitial was shown for this click.
        assertEquals(1, adsClosed);
        // the app's listener loaded the next one
        assertTrue(activity.interstitialAd.isLoaded());
    }

    @Test
    public void startMirrorWithoutCameraAsksAgain() {
        start();
        // Without a grant, start-up's permission request is the first started intent.
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(ASK, ask.getAction());
        // the user turns the first request down
        shadowOf(activity).receiveResult(ask, Activity.RESULT_CANCELED, null);
        clickStart();
        // the permission screen again, and nothing else
        assertEquals(ASK, shadowOf(activity).getNextStartedActivity().getAction());
        // Null proves nothing else was started after the refusal, FirstActivity included.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, adsClosed);
    }

    @Test
    public void noInterstitialOnceTheFlagIsOff() {
        // commit writes synchronously, so the flag is stored before the activity reads it.
        app.getSharedPreferences("OkeShayO", Context.MODE_PRIVATE).edit().putBoolean("value", false).commit();
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        start();
        clickStart();
        assertEquals(FirstActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, adsClosed);
    }

    @Test
    public void privacyLinkOpensThePolicy() {
        start();
        activity.findViewById(R.id.tvPrivacyPolicy).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
        // The policy screen is built from the captured intent to check that its first text view
        // mentions the camera.
        Activity privacy = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        ViewGroup page = (ViewGroup) ((ViewGroup) privacy.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) page.getChildAt(0)).getText().toString().contains("camera"));
        // Opening the policy also shows one interstitial.
        assertEquals(1, adsClosed);
    }

    @Test
    public void backAsksToQuitAndNoDismisses() {
        start();
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Do you want to quit?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Dismissal is posted, so the looper must run before the dialog reports itself hidden.
        idle();
        assertFalse(dialog.isShowing());
        // Choosing No keeps the activity open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void buyStartsThePurchaseFlowAndUnverifiedResultsKeepTheAds() {
        start();
        // Lets the posted setup result arrive before the purchase starts.
        idle();
        activity.findViewById(R.id.btnNoAds).performClick();
        idle();
        ShadowActivity.IntentForResult flow = shadowOf(activity).getNextStartedActivityForResult();
        // Permission request intents from start-up come first in the queue and are skipped.
        while (ASK.equals(flow.intent.getAction())) {
            flow = shadowOf(activity).getNextStartedActivityForResult();
        }
        // 10001 is the buy button's request code; the results below are sent under it.
        assertEquals(10001, flow.requestCode);
        assertEquals(SKU, flow.intent.getStringExtra("sku"));

        // cancelled
        activity.onActivityResult(10001, Activity.RESULT_CANCELED, null);
        idle();
        // A cancel arrives as a user cancel, leaving the ad flag on and the button enabled.
        assertTrue(adFlag());
        assertTrue(activity.noAdsButton.isEnabled());

        // an OK result whose signature does not verify
        activity.findViewById(R.id.btnNoAds).performClick();
        // The click starts a new flow, so a purchase is pending for this result; the signature
        // below does not check out against the app's key.
        Intent data = new Intent()
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + SKU + "\",\"purchaseToken\":\"t1\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "bm90IGEgc2lnbmF0dXJl");
        activity.onActivityResult(10001, Activity.RESULT_OK, data);
        idle();
        assertTrue(adFlag());
        assertTrue(activity.noAdsButton.isEnabled());

        // not the purchase's request code
        activity.findViewById(R.id.btnNoAds).performClick();
        // A third flow is pending, but a different request code makes handleActivityResult return
        // false without handling it.
        assertFalse(activity.billingHelper.handleActivityResult(10002, Activity.RESULT_OK, data));
    }

    @Test
    public void aConsumedPurchaseTurnsTheAdsOff() {
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        start();
        // Calls the activity's consume listener directly with a success result and no purchase, as
        // if a consume had just finished.
        activity.consumeListener.onConsumeFinished(null, new BillingResult(0, "Successful consume."));
        assertFalse(adFlag());
        // With the flag off, starting the mirror shows no interstitial.
        clickStart();
        assertEquals(0, adsClosed);
    }

    @Test
    public void aPurchaseWithABadSignatureIsNotInTheInventory() {
        start();
        // Registers an owned purchase whose signature does not check out, through the same service
        // the helper queries.
        StoreBillingService.connect(app).addOwnedPurchase(
                "{\"productId\":\"" + SKU + "\",\"purchaseToken\":\"t2\"}", "bm90IGEgc2lnbmF0dXJl");
        // A one-slot array lets the anonymous listener hand the inventory out.
        final BillingStore[] inventory = new BillingStore[1];
        activity.billingHelper.queryInventoryAsync(new BillingHelper.InventoryReceivedListener() {
            public void onInventoryReceived(BillingResult result, BillingStore inv) {
                assertTrue(result.isSuccess());
                inventory[0] = inv;
            }
        });
        idle();
        // Null shows the unverified purchase was dropped, even though the query as a whole
        // succeeded.
        assertNull(inventory[0].getPurchase(SKU));
        // the app's own query finds nothing to consume, so the ads stay
        activity.queryInventory();
        // Runs the posted callbacks of the app's own inventory query before the flag is checked.
        idle();
        assertTrue(adFlag());
    }
}
