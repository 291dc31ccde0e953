/*
 * Home menu with three buttons, each opening its own screen on top of this one. Back replaces this
 * screen with the exit screen instead of leaving the app directly.
 */
package com.garlenor.infosoft.miniaturephotoeditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.garlenor.infosoft.miniaturephotoeditor.R;

/**
 * The app's start screen: templates, my videos and settings. Back goes to the exit screen.
 */
public class StartActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // All three buttons share this activity as their listener, and onClick tells them apart by
        // id.
        findViewById(R.id.btn_templates).setOnClickListener(this);
        findViewById(R.id.btn_my_videos).setOnClickListener(this);
        findViewById(R.id.btn_settings).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A switch on R ids compiles only while the ids are constants, as they are in an app
        // module.
        switch (view.getId()) {
            case R.id.btn_templates:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.btn_my_videos:
                startActivity(new Intent(this, MyVideosActivity.class));
                break;
            case R.id.btn_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
        }
    }

    /**
     * finish drops this screen, so leaving the exit screen does not come back here.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Exit_Activity.class));
        finish();
    }
}
