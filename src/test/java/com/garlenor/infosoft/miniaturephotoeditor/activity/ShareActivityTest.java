/*
 * Checks the screen that shares the app. share taps a row, checks that it started a chooser whose
 * inner send intent carries a non-empty file and text naming the app, and returns that inner
 * intent. The test installs a fake package so that row targets it, checks that the generic row
 * targets no package, and checks that a row for an uninstalled app only shows a toast.
 */
package com.garlenor.infosoft.miniaturephotoeditor.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import com.garlenor.infosoft.miniaturephotoeditor.R;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    /** Taps the row; returns the intent in the chooser it started. */
    private static Intent share(ShareActivity a, int id) {
        a.findViewById(id).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent in = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The stream URI's path is read as a local file path, which must exist and have content.
        assertTrue(new File(((Uri) in.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
        assertTrue(in.getStringExtra(Intent.EXTRA_TEXT).contains(a.getString(R.string.app_name)));
        return in;
    }

    @Test
    public void sharesToInstalledAppOrChooser() {
        ShareActivity a = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertEquals("Share App", a.getSupportActionBar().getTitle());
        PackageInfo p = new PackageInfo();
        p.packageName = "com.whatsapp";
        shadowOf(a.getPackageManager()).installPackage(p);
        assertEquals("com.whatsapp", share(a, R.id.llWhatsapp).getPackage());
        assertNull(share(a, R.id.llOther).getPackage());
        a.findViewById(R.id.llInstagram).performClick();
        assertEquals("This app is not installed on phone.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
