/*
 * Tests First_Activity's buttons: each one, while online, starts its page, and while offline rate
 * and more apps show a dialog instead.
 */
package com.garlenor.infosoft.miniaturephotoeditor.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import com.garlenor.infosoft.miniaturephotoeditor.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class First_ActivityTest {

    /** Taps the view; returns the class it started, or the data of the intent. */
    static String tap(Activity a, int id) {
        a.findViewById(id).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        // Screens in the app have a component; links to stores and web pages have none, so their
        // data string is returned.
        return i.getComponent() != null ? i.getComponent().getClassName() : i.getDataString();
    }

    @Test
    public void buttonsOpenTheirPages() {
        First_Activity a = Robolectric.buildActivity(First_Activity.class).setup().get();
        assertEquals(ShareActivity.class.getName(), tap(a, R.id.img_share));
        // The rate link must name this app's own package.
        assertEquals("market://details?id=" + a.getPackageName(), tap(a, R.id.img_rate_app));
        assertTrue(tap(a, R.id.img_more_apps).startsWith("https://play.google.com/store/apps/developer"));
        assertTrue(tap(a, R.id.img_privacy_policy).startsWith("https://"));
        assertEquals(StartActivity.class.getName(), tap(a, R.id.img_start));
    }

    @Test
    public void offlineRateAndMoreAppsShowTheDialog() {
        First_Activity a = Robolectric.buildActivity(First_Activity.class).setup().get();
        // The active network is removed after setup, so only the two taps below see the app as
        // offline.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a.findViewById(R.id.img_rate_app).performClick();
        a.findViewById(R.id.img_more_apps).performClick();
        // One dialog per tap, and neither tap may start anything.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
