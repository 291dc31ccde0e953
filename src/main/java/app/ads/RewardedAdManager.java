package app.ads;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import h.e.b.c.b.a;
import h.e.b.c.b.g_2;
import h.e.b.c.b.m_2;
import h.e.b.c.b.n;
import h.e.b.c.b.p0.b;
import h.e.b.c.b.p0.c_2;
import h.e.b.c.b.p0.d_2;
import h.e.b.c.b.w;

/**
 * All state is static, so every activity shares one rewarded ad and one reward flag.
 */
public class RewardedAdManager {

    // Tag for logging
    private static String TAG = "MainActivity";  // Default tag for logging
    private static c_2 rewardedAd;  // Holds the loaded rewarded ad instance
    /**
     * A boxed Boolean that stays null until a load fails, a show is attempted, or a reward
     * arrives. Unboxing it before then throws NullPointerException.
     */
    public static Boolean rewardEarned;  // Boolean to track whether a reward was granted

    // Loads the rewarded ad
    public static void loadRewardedAd(final Activity activity) {

        // Load the rewarded ad with the specified ad unit ID
        c_2.h(activity, "ca-app-pub-3940256099942544/5224354917",
                new g_2.a().e(),  // Ad request configuration
                new d_2() {
                    @Override
                    public void a(@NonNull n adError) {
                        // Log when the ad fails to load
                        Log.d(getTag(), adError.d());
                        setRewardedAd(null);  // Clear the rewarded ad instance if it fails to load
                        rewardEarned = false;  // Reset the reward flag
                    }

                    @Override
                    public void b(@NonNull c_2 ad) {
                        // Successfully loaded the ad
                        setRewardedAd(ad);  // Set the loaded rewarded ad instance
                        Log.d(getTag(), "Ad was loaded.");

                        // Set up the full-screen content callback to handle ad lifecycle events
                        getRewardedAd().j(new m_2() {
                            @Override
                            public void d() {
                                // Called when the ad is shown
                                Log.d(getTag(), "Ad was shown.");
                                setRewardedAd(null);  // Clear the ad instance once shown
                            }

                            // Dismissal leaves rewardEarned alone: it holds whether this show
                            // earned the reward.
                            @Override
                            public void a() {
                                // Called when the ad is dismissed
                                Log.d(getTag(), "Ad was dismissed.");
                            }

                            @Override
                            public void b(a adError) {
                                // Called when the ad fails to show
                                rewardEarned = false;  // Reward not earned as the ad failed
                                Log.d(getTag(), "Ad failed to show.");
                            }
                        });
                    }
                });
    }

    // Shows the rewarded ad if it's loaded
    public static void showRewardedAd(final Activity activity) {
        // The ad shows only if one is loaded. d() clears the field once the ad is shown, so
        // loadRewardedAd must run again before the next show.
        if (rewardedAd != null) {
            // If the ad is loaded, show it; the reward of an earlier show doesn't count for this one
            rewardEarned = false;
            rewardedAd.o(
                    activity,
                    new w() {
                        @Override
                        public void d(@NonNull b rewardItem) {
                            // This is called when the user has earned the reward
                            rewardEarned = true;
                            Log.d(getTag(), "The user earned the reward.");
                            rewardItem.a();
                            rewardItem.d();
                        }
                    });
        } else {
            // If the ad wasn't ready, log the message
            Log.d(TAG, "The rewarded ad wasn't ready yet.");
            rewardEarned = false;  // Reward wasn't earned
        }
    }

    // Getter for the log tag
    public static String getTag() {
        return TAG;
    }

    // Getter for the rewarded ad instance
    public static c_2 getRewardedAd() {
        return rewardedAd;
    }

    // Setter for the rewarded ad instance
    public static c_2 setRewardedAd(c_2 ad) {
        rewardedAd = ad;  // Set the loaded ad
        return rewardedAd;
    }
}
