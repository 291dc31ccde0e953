/*
 * Tests the launch screen against the local server that Support starts. The screen should store
 * the base URL, read the ad settings into AppHelper, set a storage folder, start loading the first
 * interstitial, then open First_Activity and finish. opensHome launches a given splash class with
 * adStatus reset and waits for it to start the home screen. Unknown sends a package name the
 * server does not know; other tests also stop the server or drop the network.
 */
package com.garlenor.infosoft.miniaturephotoeditor.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import com.garlenor.infosoft.miniaturephotoeditor.R;
import com.garlenor.infosoft.miniaturephotoeditor.Support;
import app.ads.InterstitialAdManager;
import app.util.*;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Asks for a package the server does not know. */
    public static class Unknown extends SplashActivity {
        @Override
        public String getPackageName() {
            return "com.example.unknown";
        }
    }

    private static void opensHome(Class<? extends SplashActivity> c) throws Exception {
        // Reset first, so a 1 read afterwards can only come from the launch screen's own work.
        AppHelper.adStatus = 0;
        SplashActivity s = Robolectric.buildActivity(c).setup().get();
        assertEquals(First_Activity.class.getName(), Support.waitFor(() -> shadowOf(s).getNextStartedActivity()).getComponent().getClassName());
        assertTrue(s.isFinishing());
    }

    @Test
    public void readsAdConfigAndOpensHome() throws Exception {
        Support.startServer();
        // Cleared so the checks below show that the screen filled them in.
        SplashActivity.baseUrl = AppHelper.privacyPolicyUrl = StorageSetup.ffmpegPath = null;
        InterstitialAdManager ads = InterstitialAdManager.getInstance();
        ads.firstInterstitialAd = null;
        opensHome(SplashActivity.class);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.base_url), SplashActivity.baseUrl);
        assertTrue(new File(StorageSetup.ffmpegPath).isDirectory());
        assertEquals(1, AppHelper.adStatus);
        assertEquals("unit-interstitial-1", AppHelper.primaryInterstitialId);
        assertEquals("http://localhost/privacy", AppHelper.privacyPolicyUrl);
        Support.waitFor(() -> ads.firstInterstitialAd);
    }

    @Test
    public void unknownPackageOrFailedCallOpensHomeWithAdsOff() throws Exception {
        Support.startServer();
        opensHome(Unknown.class);
        assertEquals(0, AppHelper.adStatus);
        // A stopped server makes the config call fail; finally restarts it for later tests.
        Support.stopServer();
        try {
            opensHome(SplashActivity.class);
            assertEquals(0, AppHelper.adStatus);
        } finally {
            Support.startServer();
        }
    }

    @Test
    public void offlineShowsDialogWhoseOkFinishes() throws Exception {
        Support.startServer();
        // With no active network the device looks offline, so the screen should show its dialog
        // and open nothing.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(s.isFinishing());
        assertNull(shadowOf(s).getNextStartedActivity());
    }
}
