/*
 * Checks AdBannerHelper's native ad loading under Robolectric. Each case sets the ad status and
 * four unit ids in AppHelper, loads into a fresh FrameLayout, and advances the main looper so that
 * loads and fallbacks finish. The primary native unit is tried first, then the secondary, then a
 * banner id. Status 0 hides the frame. A native ad that lacks assets hides the views for them.
 */
package app.ads;

import static android.view.View.*;
import static com.garlenor.infosoft.miniaturephotoeditor.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util.AppHelper;
import h.e.b.c.b.j_2;
import h.e.b.c.b.m0.b;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdBannerHelperTest {
    /**
     * JUnit builds a new test object for each test method, so every test gets its own activity.
     */
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    FrameLayout fm = new FrameLayout(a);

    // Sets status and units (primary, secondary, adaptive, fixed), loads, and runs the chain.
    FrameLayout load(int status, String p, String s, String ad, String f, boolean fixed) {
        AppHelper.adStatus = status;
        AppHelper.primaryNativeId = p;
        AppHelper.secondaryNativeId = s;
        AppHelper.adaptiveBannerId = ad;
        AppHelper.fixedBannerId = f;
        // A new frame is made for each load and set as the content, so views from an earlier load
        // in the same test cannot answer the lookups.
        fm = new FrameLayout(a);
        a.setContentView(fm);
        if (fixed) AdBannerHelper.loadNativeAdFixedHeight(a, fm);
        else AdBannerHelper.loadNativeAd(a, fm);
        // Five seconds of looper time let posted loads and fallbacks run before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return fm;
    }

    String head() {
        return ((TextView) fm.findViewById(ad_headline)).getText().toString();
    }

    int vis(int id) {
        return fm.findViewById(id).getVisibility();
    }

    @Test
    public void loadsNativeAds() {
        load(1, "p", "s", "a", "f", false);
        // The headline shows which unit served: unit id p yields the text "Ad p".
        assertEquals("Ad p", head());
        for (int id : new int[] {ad_body, ad_call_to_action, ad_app_icon, ad_stars, ad_advertiser})
            assertEquals(VISIBLE, vis(id));
        load(1, "p", "s", "a", "f", true);
        assertEquals("Ad p", head());
        // The fixed-height variant also sets the frame's layout height, which is expected to be
        // 640.
        assertEquals(640, fm.getLayoutParams().height);
    }

    @Test
    public void fallsBackInOrder() {
        // An empty primary id moves the load on to the secondary unit.
        load(1, "", "s", "a", "f", false);
        assertEquals("Ad s", head());
        load(1, "", "s", "a", "f", true);
        assertEquals("Ad s", head());
        assertEquals(640, fm.getLayoutParams().height);
        // With both native ids empty, the normal view given only the adaptive id, and the fixed
        // view given only the fixed id, each end with a j_2 as the first child.
        assertTrue(load(1, "", "", "a", "", false).getChildAt(0) instanceof j_2);
        assertTrue(load(1, "", "", "", "f", true).getChildAt(0) instanceof j_2);
        // With no usable id at all, the frame stays empty.
        assertEquals(0, load(1, "", "", "", "", false).getChildCount());
    }

    @Test
    public void hidesWhenAdsOff() {
        // Status 0 hides the frame in both variants, even with every id set.
        assertEquals(GONE, load(0, "p", "s", "a", "f", false).getVisibility());
        assertEquals(GONE, load(0, "p", "s", "a", "f", true).getVisibility());
    }

    @Test
    public void hidesMissingAssets() {
        // Fills the view straight from a b built with a headline and five nulls, without any load.
        AdBannerHelper.populateNativeAdView(a, new b("H", null, null, null, null, null), fm);
        assertEquals("H", head());
        // A missing icon is GONE, while the other missing assets are INVISIBLE and so keep their
        // space in the layout.
        assertEquals(GONE, vis(ad_app_icon));
        for (int id : new int[] {ad_body, ad_call_to_action, ad_stars, ad_advertiser})
            assertEquals(INVISIBLE, vis(id));
    }
}
