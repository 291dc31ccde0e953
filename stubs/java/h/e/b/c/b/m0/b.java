// Stand-in for the ad service (AdMob): the native ad, its icon and the listener for a loaded one.
package h.e.b.c.b.m0;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

/**
 * Built directly from the given values; the ad service's own native ad is abstract and reaches the
 * app only through a successful load.
 */
public class b {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final a icon;
    private final Double starRating;
    private final String advertiser;
    private final MediaContent media = new MediaContent();

    // Any asset may be null (missing).
    public b(String headline, String body, String callToAction, Drawable icon, Double starRating,
            String advertiser) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon == null ? null : new a(icon);
        this.starRating = starRating;
        this.advertiser = advertiser;
    }

    public String i() {
        return headline;
    }

    public String f() {
        return body;
    }

    public String g() {
        return callToAction;
    }

    public String e() {
        return advertiser;
    }

    public Double p() {
        return starRating;
    }

    public a j() {
        return icon;
    }

    public MediaContent l() {
        return media;
    }

    public static class a {
        private final Drawable drawable;

        public a(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable a() {
            return drawable;
        }
    }

    public interface c_2 {
        void a(b nativeAd);
    }
}
