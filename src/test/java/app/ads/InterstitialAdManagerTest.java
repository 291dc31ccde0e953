/*
 * Checks the singleton interstitial manager's two-slot flow. With ads on, the first unit loads;
 * showing it opens a dialog and clears its slot, and dismissing the dialog loads the second unit.
 * An empty first id falls back to the second unit. With both ids empty, the chain stops after one
 * fallback and nothing is left scheduled.
 */
package app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import app.util.AppHelper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    InterstitialAdManager m = InterstitialAdManager.getInstance();

    void start(String first) {
        AppHelper.adStatus = 1;
        AppHelper.primaryInterstitialId = first;
        AppHelper.secondaryInterstitialId = "i2";
        // Both slots are reset because getInstance returns the same object in every test.
        m.firstInterstitialAd = m.secondInterstitialAd = null;
    }

    Dialog show() {
        m.showInterstitialAd(a);
        // One second of looper time lets the show post its dialog before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsFirstThenLoadsSecond() {
        start("i1");
        m.loadFirstInterstitial(a);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(m.firstInterstitialAd);
        assertNull(m.secondInterstitialAd);
        Dialog d = show();
        assertTrue(d.isShowing());
        assertNull(m.firstInterstitialAd);
        d.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(m.secondInterstitialAd);
    }

    @Test
    public void fallsBackToSecond() {
        start("");
        // Showing with nothing loaded opens no dialog.
        assertNull(show());
        m.loadFirstInterstitial(a);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(m.firstInterstitialAd);
        assertNotNull(m.secondInterstitialAd);
        assertTrue(show().isShowing());
        assertNull(m.secondInterstitialAd);
    }

    @Test
    public void twoFailingUnitsStopAfterOneFallback() {
        start("");
        AppHelper.secondaryInterstitialId = "";
        m.loadFirstInterstitial(a);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // A next scheduled time of zero means the looper has no pending task, so no further retry
        // is queued.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        assertNull(m.secondInterstitialAd);
    }
}
