/*
 * Shows the settings screen. onCreate builds a full-screen window, loads a banner ad into its
 * container and makes this activity the click listener for four option rows, which onClick tells
 * apart by view id. The contact row opens ContactUsActivity, the privacy row opens the policy URL
 * from AppHelper, and the more-apps row opens a store developer page. If no activity can open that
 * page, it falls back to the store listing for this app's own package. Pressing back lets the
 * superclass handle the press and then asks the shared interstitial manager to show an ad.
 */
package com.garlenor.infosoft.miniaturephotoeditor.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garlenor.infosoft.miniaturephotoeditor.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdBannerHelper;
import app.ads.InterstitialAdManager;
import app.util.AppHelper;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {
    public Activity activity;
    private Intent contactIntent;
    private LinearLayout contactUsLayout;
    private LinearLayout clearCacheLayout;
    private LinearLayout privacyPolicyLayout;
    private LinearLayout moreAppsLayout;
    public TextView versionText;

    @Override
    public void onBackPressed() {
        // The superclass call runs first, so the interstitial is requested after the default back
        // handling has begun finishing this activity.
        super.onBackPressed();

        InterstitialAdManager.getInstance().showInterstitialAd(this);
    }

    @Override
    public void onClick(View view) {
        // Only the four rows registered in onCreate reach here, and any other id falls out of the
        // switch with no action.
        switch (view.getId()) {
            case R.id.llClearCache:
                Toast.makeText(getApplicationContext(), "Cleared", Toast.LENGTH_SHORT).show();
                break;

            case R.id.llPrivacyPolicy:
                // The generic VIEW action lets the system choose which app opens the policy URL.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppHelper.privacyPolicyUrl)));
                break;

            case R.id.llContactUs:
                // The intent is stored in a field, but each click builds a new one.
                this.contactIntent = new Intent(getApplicationContext(), ContactUsActivity.class);
                startActivity(contactIntent);
                break;

            case R.id.llMoreApps:
                Uri adr = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio");
                Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW, adr);
                // Open the store page as a separate document task that is not kept in history
                moreAppsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // If no installed activity can handle the developer page link, the catch retries
                // with the store details page for this app's package name.
                try {
                    startActivity(moreAppsIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because the framework rejects
        // window features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings);

        // The banner is loaded only after setContentView, because findViewById needs the inflated
        // layout to find the ll_ads container.
        AdBannerHelper.loadAdaptiveBanner(this,
                findViewById(R.id.ll_ads)
        );

        versionText = findViewById(R.id.version_setting);
        clearCacheLayout = findViewById(R.id.llClearCache);
        privacyPolicyLayout = findViewById(R.id.llPrivacyPolicy);
        contactUsLayout = findViewById(R.id.llContactUs);
        moreAppsLayout =  findViewById(R.id.llMoreApps);

        // All four rows share this activity as their listener, so a new row needs both a
        // registration here and a case in onClick.
        clearCacheLayout.setOnClickListener(this);
        privacyPolicyLayout.setOnClickListener(this);
        contactUsLayout.setOnClickListener(this);
        moreAppsLayout.setOnClickListener(this);

        versionText.setText("1.10");
    }
}
