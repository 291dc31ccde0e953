package app.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.garlenor.infosoft.miniaturephotoeditor.R;

import h.e.b.c.b.a0;
import h.e.b.c.b.b0;
import h.e.b.c.b.d_2;
import h.e.b.c.b.f_2;
import h.e.b.c.b.g_2;
import h.e.b.c.b.h_2;
import h.e.b.c.b.j_2;
import h.e.b.c.b.m0.b;
import h.e.b.c.b.n;

import app.util.AppHelper;

/**
 * Fallback chain: primary native, then secondary native, then adaptive banner, then fixed banner.
 * When the last one fails, the container is emptied. At every step, an adStatus other than 1 hides
 * the container instead.
 */
public class AdBannerHelper {

    /**
     * Loads a primary native ad and populates it in the provided container. If the primary ad fails to load,
     * a secondary native ad is loaded as a fallback. If ads are disabled, the container is hidden.
     *
     * @param activity The Activity where the ad will be loaded.
     * @param fm       The container that will hold the native ad view.
     */
    public static void loadNativeAd(final Activity activity, final ViewGroup fm) {
        if (AppHelper.adStatus == 1) {
            fm.removeAllViews(); // Clear any existing views in the container
            f_2.a builder = new f_2.a(activity, AppHelper.primaryNativeId); // Ad unit ID

            // Set up NativeAd listener to handle ad content
            builder.e(new b.c_2() {
                @Override
                public void a(b nativeAd) {
                    populateNativeAdView(activity, nativeAd, fm); // Display the ad in the container
                }
            });

            // Set NativeAdOptions for the ad request
            h.e.b.c.b.m0.d_2 options = new h.e.b.c.b.m0.d_2.b()
                    .g(new b0.a().d(true).a()) // Set video options
                    .a();

            // Options go onto the builder before the loader is taken from it in the next step.
            builder.j(options);

            // Set the ad listener to handle ad load failures
            builder.g(new d_2() {
                @Override
                public void l(n adError) {
                    loadSecondaryNativeAd(activity, fm); // Load fallback ad if the primary fails
                }
            });

            // The listeners and options are attached before this line so that the built loader
            // carries them.
            f_2 adLoader = builder.a();
            // Failure moves on to loadSecondaryNativeAd with the same container, so fm must stay
            // attached until the chain finishes.
            adLoader.b(new g_2.a().e()); // Load the ad
        } else {
            fm.setVisibility(View.GONE); // Hide the container if ads are disabled
        }
    }

    /**
     * Loads a secondary native ad as a fallback and populates it in the provided container.
     * If the secondary ad also fails to load, a banner ad is loaded next.
     *
     * @param activity The Activity where the ad will be loaded.
     * @param fm       The container that will hold the native ad view.
     */
    public static void loadSecondaryNativeAd(final Activity activity, final ViewGroup fm) {
        if (AppHelper.adStatus == 1) {
            fm.removeAllViews(); // Clear the container
            f_2.a builder = new f_2.a(activity, AppHelper.secondaryNativeId); // Fallback ad unit ID

            // Set up NativeAd listener
            builder.e(new b.c_2() {
                @Override
                public void a(b nativeAd) {
                    populateNativeAdView(activity, nativeAd, fm);
                }
            });

            // Set NativeAdOptions
            h.e.b.c.b.m0.d_2 options = new h.e.b.c.b.m0.d_2.b()
                    .g(new b0.a().d(true).a()) // Set video options
                    .a();

            // Same video options as the primary request, so the fallback ad behaves the same way.
            builder.j(options);

            // Set the ad listener to handle ad load failures
            builder.g(new d_2() {
                @Override
                public void l(n adError) {
                    loadAdaptiveBanner(activity, fm); // Load banner ad if the secondary native ad fails
                }
            });

            f_2 adLoader = builder.a();
            // On failure this hands off to the banner chain rather than retrying a native ad.
            adLoader.b(new g_2.a().e()); // Load the ad
        } else {
            fm.setVisibility(View.GONE); // Hide the container if ads are disabled
        }
    }

    /**
     * Loads a native ad with a fixed height and populates it in the provided container.
     * Loads a secondary native ad if the primary fails.
     *
     * @param activity The Activity where the ad will be loaded.
     * @param fm       The container that will hold the native ad view.
     */
    public static void loadNativeAdFixedHeight(final Activity activity, final ViewGroup fm) {
        if (AppHelper.adStatus == 1) {
            fm.removeAllViews(); // Clear existing views
            f_2.a builder = new f_2.a(activity, AppHelper.primaryNativeId);

            // Set the listener for native ad and set a fixed height for the container
            builder.e(new b.c_2() {
                @Override
                public void a(b nativeAd) {
                    // fm must already have layout params, meaning it is in a layout.
                    // LayoutParams.height is in raw pixels: 640 px is 320 dp at density 2.0 and
                    // about 213 dp at 3.0.
                    ViewGroup.LayoutParams params = fm.getLayoutParams();
                    params.height = 640; // Set fixed height
                    fm.setLayoutParams(params);
                    populateNativeAdView(activity, nativeAd, fm);
                }
            });

            // Set NativeAdOptions for the ad request
            h.e.b.c.b.m0.d_2 options = new h.e.b.c.b.m0.d_2.b()
                    .g(new b0.a().d(true).a())
                    .a();

            builder.j(options);

            // Set the ad listener for failure handling
            builder.g(new d_2() {
                @Override
                public void l(n adError) {
                    loadSecondaryNativeAdFixedHeight(activity, fm); // Load fallback ad with fixed height
                }
            });

            // The height is applied only once an ad arrives, so a failed load leaves fm at its
            // original size.
            f_2 adLoader = builder.a();
            adLoader.b(new g_2.a().e());
        } else {
            fm.setVisibility(View.GONE); // Hide the container if ads are disabled
        }
    }

    /**
     * Loads a secondary native ad with a fixed height and populates it in the provided container.
     * Loads a banner ad as a fallback if needed.
     *
     * @param activity The Activity where the ad will be loaded.
     * @param fm       The container that will hold the native ad view.
     */
    public static void loadSecondaryNativeAdFixedHeight(final Activity activity, final ViewGroup fm) {
        if (AppHelper.adStatus == 1) {
            fm.removeAllViews(); // Clear the container
            f_2.a builder = new f_2.a(activity, AppHelper.secondaryNativeId);

            // Set listener and adjust height of the container
            builder.e(new b.c_2() {
                @Override
                public void a(b nativeAd) {
                    // Same 640-pixel height as the primary path, so the fallback fills the same
                    // space.
                    ViewGroup.LayoutParams params = fm.getLayoutParams();
                    params.height = 640; // Set fixed height
                    fm.setLayoutParams(params);
                    populateNativeAdView(activity, nativeAd, fm);
                }
            });

            // Set NativeAdOptions
            h.e.b.c.b.m0.d_2 options = new h.e.b.c.b.m0.d_2.b()
                    .g(new b0.a().d(true).a())
                    .a();

            builder.j(options);

            // Set the ad listener for failure handling
            builder.g(new d_2() {
                @Override
                public void l(n adError) {
                    loadAdaptiveBanner(activity, fm); // Load banner ad if the fallback fails
                }
            });

            f_2 adLoader = builder.a();
            adLoader.b(new g_2.a().e());
        } else {
            fm.setVisibility(View.GONE); // Hide the container if ads are disabled
        }
    }

    /**
     * Creates an adaptive banner size based on the device's screen dimensions.
     *
     * @param activity The Activity used to determine the display size.
     * @return The calculated adaptive banner size.
     */
    private static h_2 createAdSize(Activity activity) {
        // The display metrics give the screen size in pixels, and the banner width is derived from
        // them.
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts to dp and truncates: 1080 px at density 2.625 gives 411.
        int adWidth = (int) (widthPixels / density);
        return h_2.a(activity, adWidth);
    }

    /**
     * Populates the native ad view with ad content (title, body, icon, etc.)
     * and displays it in the container.
     *
     * @param activity The Activity where the ad will be displayed.
     * @param nativeAd The NativeAd object containing the ad content.
     * @param fm       The container where the ad will be displayed.
     */
    public static void populateNativeAdView(Activity activity, b nativeAd, ViewGroup fm) {
        fm.setVisibility(View.VISIBLE); // Show the container

        LayoutInflater inflater = LayoutInflater.from(activity);
        // With a null parent, the layout_ attributes of the root are dropped, and addView below
        // applies the container's default params.
        View adView = inflater.inflate(R.layout.ads_nativ_admob, null); // Inflate the ad layout
        fm.removeAllViews(); // Clear previous ad content
        fm.addView(adView); // Add the new ad view

        // The layout must contain a NativeAdView with id uadview. Otherwise the calls below throw
        // NullPointerException.
        NativeAdView nativeAdView = adView.findViewById(R.id.uadview);

        // Set ad asset views (media, headline, buttons, etc.)
        nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
        // All asset views are registered before setNativeAd is called further down.
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

        // Populate ad asset views with ad content
        TextView headlineTextView = (TextView) nativeAdView.getHeadlineView();
        // The headline is set without a null check, unlike body, call-to-action, icon, rating and
        // advertiser.
        headlineTextView.setText(nativeAd.i());

        nativeAdView.getMediaView().setMediaContent(nativeAd.l());

        // Populate other assets (body, call-to-action, icon, etc.)
        if (nativeAd.f() == null) {
            // INVISIBLE keeps the space reserved so the layout does not shift. The icon uses GONE
            // instead and gives its space up.
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.f());
        }

        if (nativeAd.g() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.g());
        }

        if (nativeAd.j() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.j().a());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        // The rating is unboxed through floatValue only after this null check.
        if (nativeAd.p() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.p().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.e() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.e());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Register the ad with the view
        nativeAdView.setNativeAd(nativeAd);

        // Read after setNativeAd, from the same media content passed to the MediaView above.
        a0 vc = nativeAd.l().getVideoController();

        if (vc.c()) {
            // Attached only when vc.c() is true. The listener adds nothing beyond the superclass
            // behaviour.
            vc.j(new a0.a() {
                @Override
                public void a() {
                    super.a();
                }
            });
        }
    }

    /**
     * Loads an adaptive banner ad and displays it in the provided container.
     * Falls back to a fixed-size banner if the adaptive one fails.
     *
     * @param activity The Activity where the ad will be loaded.
     * @param fm       The container where the ad will be displayed.
     */
    public static void loadAdaptiveBanner(Activity activity, final ViewGroup fm) {
        if (AppHelper.adStatus == 1) {
            // Each call creates a new banner view. fm is cleared only when loading succeeds, so a
            // failed banner never removes what is already shown.
            final j_2 adView = new j_2(activity);
            adView.setAdUnitId(AppHelper.adaptiveBannerId);
            g_2 adRequest = new g_2.a().e();
            adView.setAdSize(createAdSize(activity)); // Set the adaptive size
            // The request starts before the listener is set on the next line.
            adView.c(adRequest);

            // Set the ad listener to handle ad success and failure
            adView.setAdListener(new d_2() {
                @Override
                public void o() {
                    fm.removeAllViews();
                    fm.addView(adView); // Display the adaptive banner
                }

                @Override
                public void l(n adError) {
                    loadFixedBanner(activity, fm); // Load a fixed-size banner if the adaptive one fails
                }
            });
        } else {
            fm.setVisibility(View.GONE); // Hide the container if ads are disabled
        }
    }

    /**
     * Loads a fixed-size banner ad and displays it in the provided container.
     *
     * @param activity The Activity where the ad will be loaded.
     * @param fm       The container where the ad will be displayed.
     */
    public static void loadFixedBanner(Activity activity, final ViewGroup fm) {
        if (AppHelper.adStatus == 1) {
            // Same pattern as the adaptive banner, but with a fixed size and its own unit ID.
            final j_2 adView = new j_2(activity);
            adView.setAdUnitId(AppHelper.fixedBannerId);
            g_2 adRequest = new g_2.a().e();
            adView.setAdSize(h_2.k); // Set a fixed ad size
            adView.c(adRequest);

            // Set the ad listener for success and failure
            adView.setAdListener(new d_2() {
                @Override
                public void o() {
                    fm.removeAllViews();
                    fm.addView(adView); // Display the fixed-size banner
                }

                // End of the chain: there is no further fallback, and the container is left empty.
                @Override
                public void l(n adError) {
                    fm.removeAllViews(); // Remove the ad view in case of failure
                }
            });
        } else {
            fm.setVisibility(View.GONE); // Hide the container if ads are disabled
        }
    }
}
