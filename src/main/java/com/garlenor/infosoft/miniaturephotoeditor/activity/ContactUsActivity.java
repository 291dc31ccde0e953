/*
 * Opens a mail composer with the app name as subject and finishes at once, so this activity never
 * shows a screen of its own.
 */
package com.garlenor.infosoft.miniaturephotoeditor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garlenor.infosoft.miniaturephotoeditor.R;

/**
 * Hands a message about the app to the mail app and finishes.
 */
public class ContactUsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bare mailto: URI limits the choice to mail apps and leaves the recipient blank.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        mail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        startActivity(mail);
        finish();
    }
}
