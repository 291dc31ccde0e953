package app.ads;

import static android.content.Context.CONNECTIVITY_SERVICE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdManagerTest {
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();

    void load() {
        RewardedAdManager.loadRewardedAd(a);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void showEarnsReward() {
        RewardedAdManager.rewardEarned = false;
        load();
        RewardedAdManager.showRewardedAd(a);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RewardedAdManager.rewardEarned);
    }

    @Test
    public void noAdOrFailedLoad() {
        RewardedAdManager.setRewardedAd(null);
        RewardedAdManager.rewardEarned = true;
        RewardedAdManager.showRewardedAd(a);
        assertFalse(RewardedAdManager.rewardEarned);
        // Offline, the ad service fails the load.
        load();
        assertNotNull(RewardedAdManager.getRewardedAd());
        RewardedAdManager.rewardEarned = true;
        shadowOf((ConnectivityManager) a.getSystemService(CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        load();
        assertNull(RewardedAdManager.getRewardedAd());
        assertFalse(RewardedAdManager.rewardEarned);
    }
}
