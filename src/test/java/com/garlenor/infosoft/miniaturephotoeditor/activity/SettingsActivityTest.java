/*
 * Drives the settings and contact screens under Robolectric. The first test sets AppHelper's ad
 * and link fields before launch, then taps each row and checks the toast, the link or screen it
 * leads to, and that back finishes the screen while an interstitial shows; the second checks that
 * the contact screen hands a mail intent off and closes itself.
 */
package com.garlenor.infosoft.miniaturephotoeditor.activity;

import static com.garlenor.infosoft.miniaturephotoeditor.activity.First_ActivityTest.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import com.garlenor.infosoft.miniaturephotoeditor.R;
import app.util.AppHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void rowsAndBackDoTheirJobs() {
        AppHelper.adStatus = 1;
        AppHelper.adaptiveBannerId = "unit";
        AppHelper.privacyPolicyUrl = "http://localhost/p";
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(a.getMainLooper()).idle();
        // With adStatus 1 the ads holder should hold exactly one view.
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.ll_ads)).getChildCount());
        a.findViewById(R.id.llClearCache).performClick();
        assertEquals("Cleared", ShadowToast.getTextOfLatestToast());
        assertEquals(AppHelper.privacyPolicyUrl, tap(a, R.id.llPrivacyPolicy));
        assertTrue(tap(a, R.id.llMoreApps).startsWith("https://play.google.com/store/apps/developer"));
        assertEquals(ContactUsActivity.class.getName(), tap(a, R.id.llContactUs));
        // Loaded beforehand so that back has an interstitial to show.
        Exit_ActivityTest.loadInterstitial();
        a.onBackPressed();
        assertTrue(a.isFinishing() && Exit_ActivityTest.adShowing());
    }

    @Test
    public void contactUsHandsMessageToMail() {
        ContactUsActivity c = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        Intent mail = shadowOf(c).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail URI carries no address.
        assertEquals("mailto:", mail.getDataString());
        assertEquals(c.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(c.isFinishing());
    }
}
