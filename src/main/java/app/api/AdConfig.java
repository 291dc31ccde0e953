/*
 * Holds one app's advertising configuration as Gson reads it from the server: an id, app name and
 * package name, a status int and placement ids for each of two ad networks, and a privacy-policy
 * value. Gson fills the private fields by reflection using the SerializedName keys. A Java field
 * can be renamed freely, but each key string must match the JSON exactly. Keys absent from the
 * response leave String fields null and the two status ints 0. The all-arguments constructor and
 * the setters let code build or patch a configuration by hand.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

public class AdConfig {

    /**
     * The JSON key "id" is read and written through getAppId and setAppId rather than under its
     * field name.
     */
    @SerializedName("id") private String id;

    /**
     * Four setters, this one, setPkgName, setPrivacyPolicy and setAppName, sit apart from the
     * grouped setters below; each simply overwrites one field.
     */
    public void setAppId(String id) {
        this.id = id;
    }

    public void setPkgName(String pkg_name) {
        this.pkgName = pkg_name;
    }

    public void setPrivacyPolicy(String privacy_policy) {
        this.privacyPolicy = privacy_policy;
    }

    /**
     * getAppName and setAppName read and write the value keyed "ac_name".
     */
    public String getAppName() {
        return appName;
    }

    public void setAppName(String ac_name) {
        this.appName = ac_name;
    }

    /**
     * Declared after the methods that use it; field order in the class does not affect Gson
     * parsing or access.
     */
    @SerializedName("ac_name") private String appName;
    @SerializedName("pkg_name") private String pkgName;

    /**
     * The admob block holds one status int followed by ten placement id strings, each filled from
     * the key in its annotation.
     */
    @SerializedName("admob_status") private int admobStatus;
    @SerializedName("admob_banner1") private String admobBanner1;
    @SerializedName("admob_banner2") private String admobBanner2;
    @SerializedName("admob_splash_interstitial") private String admobSplashInterstitial;
    @SerializedName("admob_interstitial1") private String admobInterstitial1;
    @SerializedName("admob_interstitial2") private String admobInterstitial2;
    @SerializedName("admob_native1") private String admobNative1;
    @SerializedName("admob_native2") private String admobNative2;
    @SerializedName("admob_app_open") private String admobAppOpen;
    @SerializedName("admob_rewarded_interstitial") private String admobRewardedInterstitial;
    @SerializedName("admob_rewarded") private String admobRewarded;

    /**
     * The fb block mirrors it with a status int and eight placement id strings.
     */
    @SerializedName("fb_status") private int fbStatus;
    @SerializedName("fb_banner1") private String fbBanner1;
    @SerializedName("fb_banner2") private String fbBanner2;
    @SerializedName("fb_interstitial1") private String fbInterstitial1;
    @SerializedName("fb_interstitial2") private String fbInterstitial2;
    @SerializedName("fb_native") private String fbNative;
    @SerializedName("fb_nativebanner") private String fbNativeBanner;
    /**
     * The key is spelled "fb_medium_ractangle" and must stay that way for this field to be filled
     * from the response.
     */
    @SerializedName("fb_medium_ractangle") private String fbMediumRectangle;
    @SerializedName("fb_rewarded") private String fbRewarded;

    @SerializedName("privacy_policy") private String privacyPolicy;

    /**
     * Arguments follow the field order: the three identity fields, the admob status and its ten
     * ids, the fb status and its eight ids, then the privacy policy, 24 in all. Many of them are
     * adjacent Strings, so swapping two still compiles and stores each value in the other's field.
     */
    public AdConfig(String id, String appName, String pkgName, int admobStatus, String admobBanner1, String admobBanner2, String admobSplashInterstitial, String admobInterstitial1, String admobInterstitial2, String admobNative1, String admobNative2, String admobAppOpen, String admobRewardedInterstitial, String admobRewarded, int fbStatus, String fbBanner1, String fbBanner2, String fbInterstitial1, String fbInterstitial2, String fbNative, String fbNativeBanner, String fbMediumRectangle, String fbRewarded, String privacyPolicy) {
        this.id = id;
        this.appName = appName;
        this.pkgName = pkgName;
        this.admobStatus = admobStatus;
        this.admobBanner1 = admobBanner1;
        this.admobBanner2 = admobBanner2;
        this.admobSplashInterstitial = admobSplashInterstitial;
        this.admobInterstitial1 = admobInterstitial1;
        this.admobInterstitial2 = admobInterstitial2;
        this.admobNative1 = admobNative1;
        this.admobNative2 = admobNative2;
        this.admobAppOpen = admobAppOpen;
        this.admobRewardedInterstitial = admobRewardedInterstitial;
        this.admobRewarded = admobRewarded;
        this.fbStatus = fbStatus;
        this.fbBanner1 = fbBanner1;
        this.fbBanner2 = fbBanner2;
        this.fbInterstitial1 = fbInterstitial1;
        this.fbInterstitial2 = fbInterstitial2;
        this.fbNative = fbNative;
        this.fbNativeBanner = fbNativeBanner;
        this.fbMediumRectangle = fbMediumRectangle;
        this.fbRewarded = fbRewarded;
        this.privacyPolicy = privacyPolicy;
    }

    // Setters
    public void setAdmobAppOpen(String admobAppOpen) { this.admobAppOpen = admobAppOpen; }
    /**
     * Each setter overwrites one field without checks, so null or empty ids are stored as given.
     */
    public void setAdmobBanner1(String admobBanner1) { this.admobBanner1 = admobBanner1; }
    public void setAdmobBanner2(String admobBanner2) { this.admobBanner2 = admobBanner2; }
    public void setAdmobInterstitial1(String admobInterstitial1) { this.admobInterstitial1 = admobInterstitial1; }
    public void setAdmobInterstitial2(String admobInterstitial2) { this.admobInterstitial2 = admobInterstitial2; }
    public void setAdmobNative1(String admobNative1) { this.admobNative1 = admobNative1; }
    public void setAdmobNative2(String admobNative2) { this.admobNative2 = admobNative2; }
    public void setAdmobRewarded(String admobRewarded) { this.admobRewarded = admobRewarded; }
    public void setAdmobRewardedInterstitial(String admobRewardedInterstitial) { this.admobRewardedInterstitial = admobRewardedInterstitial; }
    public void setAdmobSplashInterstitial(String admobSplashInterstitial) { this.admobSplashInterstitial = admobSplashInterstitial; }
    /**
     * The status int is stored as given; what its values mean is decided by the code that reads
     * getAdmobStatus.
     */
    public void setAdmobStatus(int admobStatus) { this.admobStatus = admobStatus; }

    public void setFbBanner1(String fbBanner1) { this.fbBanner1 = fbBanner1; }
    public void setFbBanner2(String fbBanner2) { this.fbBanner2 = fbBanner2; }
    public void setFbInterstitial1(String fbInterstitial1) { this.fbInterstitial1 = fbInterstitial1; }
    public void setFbInterstitial2(String fbInterstitial2) { this.fbInterstitial2 = fbInterstitial2; }
    public void setFbMediumRectangle(String fbMediumRectangle) { this.fbMediumRectangle = fbMediumRectangle; }
    public void setFbNative(String fbNative) { this.fbNative = fbNative; }
    public void setFbNativeBanner(String fbNativeBanner) { this.fbNativeBanner = fbNativeBanner; }
    public void setFbRewarded(String fbRewarded) { this.fbRewarded = fbRewarded; }
    public void setFbStatus(int fbStatus) { this.fbStatus = fbStatus; }

    // Getters
    public String getAdmobAppOpen() { return admobAppOpen; }
    /**
     * Getters return the stored values directly, so a key missing from the JSON yields null here.
     */
    public String getAdmobBanner1() { return admobBanner1; }
    public String getAdmobBanner2() { return admobBanner2; }
    public String getAdmobInterstitial1() { return admobInterstitial1; }
    public String getAdmobInterstitial2() { return admobInterstitial2; }
    public String getAdmobNative1() { return admobNative1; }
    public String getAdmobNative2() { return admobNative2; }
    public String getAdmobRewarded() { return admobRewarded; }
    public String getAdmobRewardedInterstitial() { return admobRewardedInterstitial; }
    public String getAdmobSplashInterstitial() { return admobSplashInterstitial; }
    /**
     * Returns 0 when the response had no "admob_status" key.
     */
    public int getAdmobStatus() { return admobStatus; }

    public String getFbBanner1() { return fbBanner1; }
    public String getFbBanner2() { return fbBanner2; }
    public String getFbInterstitial1() { return fbInterstitial1; }
    public String getFbInterstitial2() { return fbInterstitial2; }
    public String getFbMediumRectangle() { return fbMediumRectangle; }
    public String getFbNative() { return fbNative; }
    public String getFbNativeBanner() { return fbNativeBanner; }
    public String getFbRewarded() { return fbRewarded; }
    /**
     * Returns 0 when the response had no "fb_status" key.
     */
    public int getFbStatus() { return fbStatus; }

    public String getAppId() { return id; }
    public String getPkgName() { return pkgName; }
    public String getPrivacyPolicy() { return privacyPolicy; }
}
