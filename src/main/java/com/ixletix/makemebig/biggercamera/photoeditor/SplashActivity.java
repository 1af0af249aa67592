/*
 * Start screen that asks for permissions, shows a banner and interstitial ads while the ads flag
 * is on, and sells an ad-free item. The flag is the boolean value in the OkeShayO preferences, and
 * it is true by default. PurchaseResultListener sets it to false after a purchase, an inventory
 * query and a consume, in that order. The listener classes in this package each hold this activity
 * and use its package-private fields and methods to move through those steps.
 */
package com.ixletix.makemebig.biggercamera.photoeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixletix.makemebig.biggercamera.photoeditor.billing.BillingHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {

    /**
     * Only the permissions not yet granted are requested, together in one call with request code
     * 0.
     */
    private static final String[] PERMISSIONS = new String[]{
            "android.permission.CAMERA", "android.permission.ACCESS_NETWORK_STATE"
    };
    BillingHelper billingHelper;
    Button noAdsButton;
    private Button startMirrorButton;
    private TextView privacyTextView;
    /**
     * There is one listener each for the purchase, inventory and consume results, and each step of
     * the ad-free chain hands on to the next.
     */
    BillingHelper.PurchaseFinishedListener purchaseListener = new AdFreePurchaseListener(this);
    BillingHelper.InventoryReceivedListener inventoryListener = new InventoryListener(this);
    BillingHelper.ConsumeFinishedListener consumeListener = new PurchaseResultListener(this);
    InterstitialAd interstitialAd;

    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> denied = new ArrayList<String>();
        for (String value : permissions) {
            if (ContextCompat.checkSelfPermission(this.getApplicationContext(), value)
                    != PackageManager.PERMISSION_GRANTED) {
                denied.add(value);
            }
        }
        return denied;
    }

    public static boolean hasPermission(Context context, String permission) {
        // Before Android M, permissions are granted at install, so true is returned without a
        // check.
        if (isMarshmallowOrLater()) {
            return (context.checkSelfPermission(permission) ==
                    PackageManager.PERMISSION_GRANTED);
        }
        return true;
    }

    /**
     * The grant result is not used here; StartMirrorClickListener rechecks the camera permission
     * on each tap.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    private boolean shouldShowRationale(List<String> deniedPermissions) {
        for (String value : deniedPermissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, value)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    final void showInterstitialIfAllowed() {

        // The flag is read on each call, so a consume that finished earlier in this session
        // already stops interstitials.
        boolean showAds = getApplication()
                .getSharedPreferences("OkeShayO", Context.MODE_PRIVATE)
                .getBoolean("value", true);
        showAds = Boolean.valueOf(showAds);
        // isLoaded skips the show when no ad has finished loading; nothing is queued for later.
        if (showAds && interstitialAd.isLoaded()) {

            interstitialAd.show();
        }
    }

    final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    final void requestMissingPermissions() {
        List<String> deniedPermissions = findDeniedPermissions(PERMISSIONS);
        // When every permission is granted, nothing is requested; the toast only goes before the
        // system request and does not replace it.
        if (!deniedPermissions.isEmpty()) {
            if (shouldShowRationale(deniedPermissions)) {
                Toast.makeText(SplashActivity.this, "This application needs your permissions", Toast.LENGTH_LONG).show();
            }
            ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[deniedPermissions.size()]), 0);
        }
    }


    public void queryInventory() {
        billingHelper.queryInventoryAsync(inventoryListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing helper sees the result first, so the purchase flow started with code 10001
        // can finish; any other result goes to the default handling.
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks before quitting; QuitConfirmListener handles Yes and QuitCancelListener
        // handles No.
        new AlertDialog.Builder(this)
                .setTitle("Do you want to quit?")

                .setPositiveButton("Yes", new QuitConfirmListener(this))

                .setNegativeButton("No",
                        new QuitCancelListener(this)).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        requestMissingPermissions();


        // The banner is loaded only when ads are on at creation; a later change of the flag does
        // not remove it while this activity lives.
        boolean showAds = getApplication()
                .getSharedPreferences("OkeShayO", Context.MODE_PRIVATE)
                .getBoolean("value", true);
        showAds = Boolean.valueOf(showAds);
        if (showAds) {

            AdView adView = (AdView) findViewById(R.id.adView);
            AdRequest bannerAdRequest = new AdRequest.Builder().build();
            adView.setAdListener(new AdViewListener(this));
            adView.loadAd(bannerAdRequest);
        }

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));

        // The interstitial starts loading at once, so it may be ready by the first navigation tap;
        // the listener set next reloads it after each close or failure.
        loadInterstitialAd();
        interstitialAd.setAdListener(new InterstitialAdListener(this));

        noAdsButton = (Button) this.findViewById(R.id.btnNoAds);
        noAdsButton.setOnClickListener(new BuyButtonClickListener(this));

        startMirrorButton = (Button) this.findViewById(R.id.btnStartMirror);
        startMirrorButton.setOnClickListener(new StartMirrorClickListener(this));

        privacyTextView = (TextView) this.findViewById(R.id.tvPrivacyPolicy);
        privacyTextView.setOnClickListener(new PrivacyClickListener(this));

        // Setup reports back through BillingSetupListener, which only logs the outcome.
        billingHelper = new BillingHelper(this,
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhwZFWRPBKXz+JZao+LgniKgIlw4UESajIgOYSe6NxOjWHo8JgAYkx1zCtPQnuqfUssOU6piZhqwx6mSRb6A80NNT6Li4zyRY/3PhAXcnK2kuIH4fzEKvodGhlPe7FXsjfJSkDn5TzVIUJcbok/n6RmXY5ZGegrDdjwnXzWnAn79372aPC0FKNtjZ0CIWBKk0IKkRf3g9wZDPMKxG5xjM//grx/wWSQR5VIZp0mJSYZjvG3b6HX44oIY7/MfooZc8PtSBz6A9Ffv5NKV2nWiaYFVR8PA7fa5cZhM8+qYKtfRqLnqFY34xOT8bU5Jq+ElYNpGN8d+IOUzgFZZi7QDGuQIDAQAB");
        billingHelper.startSetup(new BillingSetupListener(this));


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing and then clearing the reference leaves no helper in use after destroy.
        if (billingHelper != null) {
            billingHelper.dispose();
        }
        billingHelper = null;
    }


}
