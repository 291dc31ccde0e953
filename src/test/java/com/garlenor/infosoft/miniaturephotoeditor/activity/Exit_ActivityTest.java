/*
 * Tests Exit_Activity: its grid of other apps fed by the test server, its no, exit and back
 * buttons, and its toast when the server is down. A helper loads an interstitial first, so that
 * tapping no can show it. Each test that stops the server starts it again before it ends.
 */
package com.garlenor.infosoft.miniaturephotoeditor.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.*;
import android.widget.*;
import com.android.volley.toolbox.ImageLoader;
import com.garlenor.infosoft.miniaturephotoeditor.R;
import com.garlenor.infosoft.miniaturephotoeditor.Support;
import app.ads.InterstitialAdManager;
import app.util.*;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class Exit_ActivityTest {

    static void loadInterstitial() {
        // adStatus 1 and an id are set first, so that loading the interstitial goes ahead.
        AppHelper.adStatus = 1;
        AppHelper.primaryInterstitialId = "unit";
        InterstitialAdManager.getInstance().loadFirstInterstitial(RuntimeEnvironment.getApplication());
        // Idling runs the posted load, so the ad is ready before the activity starts.
        shadowOf(getMainLooper()).idle();
    }

    /** The stand-in's full-screen "Ad" dialog shows. */
    static boolean adShowing() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog's content must be showing and its first child must read "Ad".
        return d.isShowing() && "Ad".contentEquals(((TextView) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0)).getText());
    }

    @Test
    public void gridShowsMoreAppsInStep() throws Exception {
        Support.startServer();
        // a fresh loader: an earlier test may leave one stuck on a dropped delivery
        Field cm = CacheManager.class.getDeclaredField("instance");
        cm.setAccessible(true);
        cm.set(null, null);
        Exit_Activity a = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        GridView g = a.findViewById(R.id.gridView);
        ImageLoader loader = CacheManager.getInstance(a).getImageLoader();
        // The grid must have laid out its three items before each is checked.
        Support.waitFor(() -> g.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            // Each adapter item is the icon URL of one app.
            String url = (String) g.getAdapter().getItem(i);
            Support.waitFor(() -> loader.isCached(url, 0, 0));
            // Once the icon is cached, the looper's clock is moved forward so the loader's delayed
            // delivery reaches the ImageView.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            View v = g.getChildAt(i);
            // The key is the first word of the shown name in lower case: "Foo Bar" gives "foo",
            // and the URL must end in foo.png.
            String key = ((TextView) v.findViewById(R.id.app_name)).getText().toString().split(" ")[0].toLowerCase();
            assertTrue(url.endsWith(key + ".png"));
            // the served icon is 64 px high, app_icon 48
            assertEquals(64, ((BitmapDrawable) ((ImageView) v.findViewById(R.id.iv_app_icon)).getDrawable()).getBitmap().getHeight());
            g.performItemClick(v, i, 0);
            // The item tap must start an intent whose data names the same app.
            assertTrue(shadowOf(a).getNextStartedActivity().getDataString().contains(key));
        }
    }

    @Test
    public void noExitAndBack() throws Exception {
        Support.startServer();
        loadInterstitial();
        Exit_Activity a = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        a.onBackPressed();
        // Back must not close the screen.
        assertFalse(a.isFinishing());
        a.findViewById(R.id.iv_no).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Tapping no opens StartActivity and must also show the interstitial loaded above.
        assertTrue(adShowing());
        // A fresh activity, since the first one has already moved on.
        a = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        a.findViewById(R.id.iv_exit).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void serverDownShowsToast() throws Exception {
        Support.startServer();
        // Started and then stopped, so the server is down for the request the activity makes.
        Support.stopServer();
        try {
            Robolectric.buildActivity(Exit_Activity.class).setup();
            // waitFor idles the looper until a toast appears, then returns its text.
            assertEquals("No Internet Connection", Support.waitFor(ShadowToast::getTextOfLatestToast));
        } finally {
            // Restarted so that later tests find the server up.
            Support.startServer();
        }
    }
}
