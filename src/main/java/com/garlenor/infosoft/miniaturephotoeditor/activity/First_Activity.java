/*
 * Presents the app's home screen of five image buttons, each handled by one onClick switch on the
 * view id. Share and start open other activities of the app, while rate, more-apps and privacy
 * open outside pages through ACTION_VIEW intents. The two store links run only when AppHelper
 * reports a network, otherwise its no-internet dialog is shown. Each store link falls back to a
 * second URI if no app can handle the first.
 */
package com.garlenor.infosoft.miniaturephotoeditor.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.garlenor.infosoft.miniaturephotoeditor.R;
import app.util.AppHelper;

import androidx.appcompat.app.AppCompatActivity;

public class First_Activity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Holds the most recently launched in-app intent and is overwritten on each share or start
     * tap.
     */
    public Intent last_intent;
    public ImageView privacy_Button, share_Button, rateApp_Button, moreApps_Button, start_Button;
    public Activity activity;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_);

        h.b.a.a.a.a(this, getPackageName());

        privacy_Button = findViewById(R.id.img_privacy_policy);
        share_Button = findViewById(R.id.img_share);
        rateApp_Button = findViewById(R.id.img_rate_app);
        moreApps_Button = findViewById(R.id.img_more_apps);
        start_Button = findViewById(R.id.img_start);



        // All five buttons share this activity as their listener, so a new button needs both a
        // setOnClickListener call and a case in onClick.
        privacy_Button.setOnClickListener(this);
        share_Button.setOnClickListener(this);
        rateApp_Button.setOnClickListener(this);
        moreApps_Button.setOnClickListener(this);
        start_Button.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // A view id with no matching case is ignored.
        switch (view.getId()) {

            case R.id.img_share:
                last_intent = new Intent(getApplicationContext(), ShareActivity.class);
                startActivity(last_intent);
                break;
            case R.id.img_rate_app:
                if (AppHelper.isNetworkAvailable(this)) {
                    // The market-scheme URI points at this app's own store page, found by its
                    // package name.
                    Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // These flags keep the store out of this app's back stack. NO_HISTORY drops it
                    // once the user leaves, and NEW_DOCUMENT with MULTIPLE_TASK opens it as a
                    // separate task each time.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        // Reached when no installed app handles the market scheme. The same page
                        // is then opened as a web URL.
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                    }
                } else {
                    AppHelper.showNoInternetDialog(this);
                }
                break;
            case R.id.img_more_apps:

                if (AppHelper.isNetworkAvailable(this)) {
                    // The order here is reversed: the developer listing web page is tried first,
                    // and the market URI for this app's own page is the fallback.
                    Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
                    }
                } else {
                    AppHelper.showNoInternetDialog(this);
                }
                break;

            case R.id.img_start:
                last_intent = new Intent(getApplicationContext(), StartActivity.class);
                startActivity(last_intent);
                break;

            case R.id.img_privacy_policy:
                // Opens the privacy policy document in a viewer, with no network check for this
                // link.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.google.com/document/d/PRIVACY_POLICY_DOC_ID/edit"));
                startActivity(intent);
                break;

        }
    }
}
