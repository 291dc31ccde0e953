/*
 * Checks the rewarded ad manager's static state. A loaded ad is shown as a dialog: clicking its
 * content sets rewardEarned, and closing it with Back leaves the flag false. Showing with no ad
 * also leaves rewardEarned false. A load made while the active network is null clears both the
 * stored ad and the flag.
 */
package app.ads;

import static android.content.Context.CONNECTIVITY_SERVICE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdManagerTest {
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();

    void load() {
        RewardedAdManager.loadRewardedAd(a);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    Dialog show() {
        RewardedAdManager.showRewardedAd(a);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void watchedAdEarnsRewardAndAClosedOneDoesNot() {
        load();
        Dialog d = show();
        ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(RewardedAdManager.rewardEarned);
        load();
        // rewardEarned was true after the click above and is false after this close, so it is
        // reset rather than carried over.
        show().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(RewardedAdManager.rewardEarned);
    }

    @Test
    public void noAdOrFailedLoad() {
        RewardedAdManager.setRewardedAd(null);
        RewardedAdManager.rewardEarned = true;
        RewardedAdManager.showRewardedAd(a);
        assertFalse(RewardedAdManager.rewardEarned);
        // Offline, the ad service fails the load.
        load();
        // Online, the load stores an ad.
        assertNotNull(RewardedAdManager.getRewardedAd());
        RewardedAdManager.rewardEarned = true;
        // A null active network makes the next load fail.
        shadowOf((ConnectivityManager) a.getSystemService(CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        load();
        // The failed load clears both the stored ad and rewardEarned.
        assertNull(RewardedAdManager.getRewardedAd());
        assertFalse(RewardedAdManager.rewardEarned);
    }
}
