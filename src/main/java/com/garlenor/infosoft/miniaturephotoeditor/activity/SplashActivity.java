/*
 * Runs at launch. It stores the server address in a static field and creates the storage folders;
 * then, if a network is available, it asks the server for this package's ad record. If the reply
 * holds at least one record, the first record is copied into AppHelper's static fields and the
 * first interstitial starts loading. Both a reply and a failure open the home screen and finish
 * the splash. With no network, a dialog is shown instead and the flow stops.
 */
package com.garlenor.infosoft.miniaturephotoeditor.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garlenor.infosoft.miniaturephotoeditor.R;

import app.ads.InterstitialAdManager;
import app.api.AdConfig;
import app.api.ApiClient;
import app.api.ApiService;
import app.api.AppsResponse;
import app.util.AppHelper;
import app.util.StorageSetup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher: points the app at its server (the base_url setting), sets up the storage folders, reads
 * this package's ad configuration, then opens the home screen. Without a configuration ads stay off.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Static and public; it stays null until onCreate below has run.
     */
    public static String baseUrl;

    /**
     * Returns the same value as baseUrl, so it is also null before the splash's onCreate.
     */
    public static String getDATA() {
        return baseUrl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, ahead of the offline return, so baseUrl is filled on every path.
        baseUrl = getString(R.string.base_url);
        StorageSetup.initDirectories();
        // With no network, onCreate returns without a request or any navigation; the splash stays
        // up beneath the dialog.
        if (!AppHelper.isNetworkAvailable(this)) {
            AppHelper.showNoInternetDialog(this);
            return;
        }
        // The request is asynchronous: its callbacks run after onCreate has returned, and both of
        // them end in openHome.
        ApiClient.getClient().create(ApiService.class).getAdId(getPackageName()).enqueue(new Callback<AppsResponse>() {
            @Override
            public void onResponse(Call<AppsResponse> call, Response<AppsResponse> response) {
                AppsResponse body = response.body();
                // Guards against a null body (Retrofit gives one for a non-2xx reply) and against
                // an absent or empty list; in those cases AppHelper keeps its earlier values and
                // no interstitial loads.
                if (body != null && body.getApps() != null && !body.getApps().isEmpty()) {
                    // Only the first record is used, even if the server sends several.
                    applyAdConfig(body.getApps().get(0));
                    // Must come after applyAdConfig, because the load reads the ad status and unit
                    // ids from AppHelper.
                    InterstitialAdManager.getInstance().loadFirstInterstitial(SplashActivity.this);
                }
                openHome();
            }

            @Override
            public void onFailure(Call<AppsResponse> call, Throwable t) {
                // A network or parse failure still opens home, with the ad fields left as they
                // were.
                openHome();
            }
        });
    }

    /**
     * finish removes the splash, so Back from the home screen does not return here.
     */
    private void openHome() {
        startActivity(new Intent(this, First_Activity.class));
        finish();
    }

    /**
     * Copies the 24 values into AppHelper's fields in AdConfig's field order.
     */
    private static void applyAdConfig(AdConfig c) {
        // Overwrites every field on each call; a null from the record replaces any earlier value.
        AppHelper.appId = c.getAppId();
        AppHelper.appName = c.getAppName();
        AppHelper.pkgName = c.getPkgName();
        // In the ad helpers, status 0 hides ads and 1 loads them, as their tests check.
        AppHelper.adStatus = c.getAdmobStatus();
        AppHelper.adaptiveBannerId = c.getAdmobBanner1();
        AppHelper.fixedBannerId = c.getAdmobBanner2();
        AppHelper.splashInterstitialId = c.getAdmobSplashInterstitial();
        AppHelper.primaryInterstitialId = c.getAdmobInterstitial1();
        AppHelper.secondaryInterstitialId = c.getAdmobInterstitial2();
        AppHelper.primaryNativeId = c.getAdmobNative1();
        AppHelper.secondaryNativeId = c.getAdmobNative2();
        AppHelper.appOpenId = c.getAdmobAppOpen();
        AppHelper.rewardedInterstitialId = c.getAdmobRewardedInterstitial();
        AppHelper.rewardedId = c.getAdmobRewarded();
        AppHelper.fbStatus = c.getFbStatus();
        AppHelper.fbBanner1Id = c.getFbBanner1();
        AppHelper.fbBanner2Id = c.getFbBanner2();
        AppHelper.fbInterstitial1Id = c.getFbInterstitial1();
        AppHelper.fbInterstitial2Id = c.getFbInterstitial2();
        AppHelper.fbNativeId = c.getFbNative();
        AppHelper.fbNativeBannerId = c.getFbNativeBanner();
        AppHelper.fbMediumRectangleId = c.getFbMediumRectangle();
        AppHelper.fbRewardedId = c.getFbRewarded();
        AppHelper.privacyPolicyUrl = c.getPrivacyPolicy();
    }
}
