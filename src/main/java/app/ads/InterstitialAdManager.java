package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import h.e.b.c.b.g_2;
import h.e.b.c.b.m_2;
import h.e.b.c.b.n;

import app.util.AppHelper;

/**
 * Holds up to two loaded interstitials, one for each unit ID in AppHelper. Loads and shows
 * alternate between the two units.
 */
public class InterstitialAdManager {

    private static InterstitialAdManager instance;
    public h.e.b.c.b.k0.a firstInterstitialAd;
    public h.e.b.c.b.k0.a secondInterstitialAd;
    // Set while a load runs as the fallback of the other unit's failed load.
    private boolean fallingBack;

    // Singleton pattern to ensure a single instance of the class
    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    // Method to load the first interstitial ad
    public void loadFirstInterstitial(final Context context) {
        // Any adStatus other than 1 skips the request and leaves both fields unchanged.
        if (AppHelper.adStatus == 1) {
            g_2 adRequest = new g_2.a().e();
            // Each request gets a fresh callback that holds the application context, because the
            // chained reload of the other unit needs it.
            h.e.b.c.b.k0.a.e(context, AppHelper.primaryInterstitialId, adRequest, new FirstInterstitialLoadCallback(this, context));
        }
    }

    // Method to load the second interstitial ad
    public void loadSecondInterstitial(final Context context) {
        if (AppHelper.adStatus == 1) {
            g_2 adRequest = new g_2.a().e();
            h.e.b.c.b.k0.a.e(context, AppHelper.secondaryInterstitialId, adRequest, new SecondInterstitialLoadCallback(this, context));
        }
    }

    // Inner class to handle loading the first interstitial ad
    private class FirstInterstitialLoadCallback extends h.e.b.c.b.k0.b {
        private final InterstitialAdManager manager;
        private final Context context;

        FirstInterstitialLoadCallback(InterstitialAdManager manager, Context context) {
            this.manager = manager;
            this.context = context.getApplicationContext();
        }

        @Override
        public void a(@NonNull n adError) {
            Log.i("ContentValues", adError.d());
            // The slot is cleared before the fallback so that showInterstitialAd skips it.
            manager.firstInterstitialAd = null;
            // A failure falls back to the other unit once; a failed fallback ends there (and clears
            // the flag), so two failing units don't reload each other forever.
            if (manager.fallingBack = !manager.fallingBack)
                manager.loadSecondInterstitial(context); // Load the second interstitial if the first fails to load
        }

        @Override
        public void b(@NonNull h.e.b.c.b.k0.a interstitialAd) {
            manager.firstInterstitialAd = interstitialAd;
            manager.fallingBack = false;
            Log.i("ContentValues", "onAdLoaded");
            // The show callback is attached as soon as the ad loads, so every show outcome
            // triggers a reload.
            manager.firstInterstitialAd.f(new FirstInterstitialShowCallback(this));
        }
    }

    // Inner class to handle the callback for showing the first interstitial ad
    private class FirstInterstitialShowCallback extends m_2 {
        private final FirstInterstitialLoadCallback loadCallback;

        FirstInterstitialShowCallback(FirstInterstitialLoadCallback loadCallback) {
            this.loadCallback = loadCallback;
        }

        @Override
        public void a() {
            // Ad dismissed; load the second interstitial
            Log.d("TAG", "The ad was dismissed.");
            // After a dismissal the other unit is loaded, so the first and second units take
            // turns.
            loadCallback.manager.loadSecondInterstitial(loadCallback.context);
        }

        @Override
        public void b(h.e.b.c.b.a adError) {
            // Ad failed to show; load the second interstitial
            Log.d("TAG", "The ad failed to show.");
            loadCallback.manager.loadSecondInterstitial(loadCallback.context);
        }

        /**
         * The field is cleared when the ad is shown so that a used ad is never offered again by
         * showInterstitialAd.
         */
        @Override
        public void d() {
            // Ad shown
            loadCallback.manager.firstInterstitialAd = null;
            Log.d("TAG", "The ad was shown.");
        }
    }

    // Inner class to handle loading the second interstitial ad
    private class SecondInterstitialLoadCallback extends h.e.b.c.b.k0.b {
        private final InterstitialAdManager manager;
        private final Context context;

        SecondInterstitialLoadCallback(InterstitialAdManager manager, Context context) {
            this.manager = manager;
            this.context = context.getApplicationContext();
        }

        @Override
        public void a(@NonNull n adError) {
            Log.i("ContentValues", adError.d());
            manager.secondInterstitialAd = null;
            if (manager.fallingBack = !manager.fallingBack)
                manager.loadFirstInterstitial(context); // Reload the first interstitial if the second fails to load
        }

        @Override
        public void b(@NonNull h.e.b.c.b.k0.a interstitialAd) {
            manager.secondInterstitialAd = interstitialAd;
            manager.fallingBack = false;
            Log.i("ContentValues", "onAdLoaded");
            // This mirrors the first slot: the show callback is attached as soon as the ad loads.
            manager.secondInterstitialAd.f(new SecondInterstitialShowCallback(this));
        }
    }

    // Inner class to handle the callback for showing the second interstitial ad
    private class SecondInterstitialShowCallback extends m_2 {
        private final SecondInterstitialLoadCallback loadCallback;

        SecondInterstitialShowCallback(SecondInterstitialLoadCallback loadCallback) {
            this.loadCallback = loadCallback;
        }

        @Override
        public void a() {
            // Ad dismissed; reload the first interstitial
            Log.d("TAG", "The ad was dismissed.");
            // Dismissing the second ad starts the cycle again at the first unit.
            loadCallback.manager.loadFirstInterstitial(loadCallback.context);
        }

        @Override
        public void b(h.e.b.c.b.a adError) {
            // Ad failed to show; reload the first interstitial
            Log.d("TAG", "The ad failed to show.");
            loadCallback.manager.loadFirstInterstitial(loadCallback.context);
        }

        @Override
        public void d() {
            // Ad shown
            loadCallback.manager.secondInterstitialAd = null;
            Log.d("TAG", "The ad was shown.");
        }
    }

    // Method to show the interstitial ad (either first or second)
    public void showInterstitialAd(Activity activity) {
        // Any exception while showing is swallowed. The caller gets no signal, and nothing is
        // shown.
        try {
            // The first slot has priority, and the second is used only when the first is null.
            // When both are null, this call does nothing.
            if (firstInterstitialAd != null) {
                firstInterstitialAd.i(activity); // Show the first interstitial if available
            } else if (secondInterstitialAd != null) {
                secondInterstitialAd.i(activity); // Show the second interstitial if available
            }
        } catch (Exception ignored) {
        }
    }
}
