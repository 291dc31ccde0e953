/*
 * Lets the user share a download link for the app, with the app icon attached as an image, either
 * to one of three fixed apps or through the system chooser. onCreate sets up a full-screen window
 * with a toolbar and wires four rows to onClick. onClick maps the tapped row to a package name, or
 * to the marker "Other", and passes it to shareToApp. shareToApp writes the icon as a JPEG into
 * the external cache and builds a SEND intent carrying the image and the text. For a named package
 * it first calls isAppInstalled, and if the package is missing it shows a toast instead of
 * sharing.
 */
package com.garlenor.infosoft.miniaturephotoeditor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garlenor.infosoft.miniaturephotoeditor.R;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppHelper;

import java.io.File;
import java.io.FileOutputStream;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
    public Activity activity;
    private Intent shareIntent;
    private LinearLayout instagramLayout;
    private LinearLayout facebookLayout;
    private LinearLayout whatsappLayout;
    private LinearLayout otherLayout;

    @Override
    public void onClick(View view) {
        // Each row maps to a fixed package name. The string "Other" is only a marker that
        // shareToApp checks to skip package targeting. Unknown ids return without calling
        // shareToApp.
        String app = "";
        switch (view.getId()) {
            case R.id.llInstagram:
                app = "com.instagram.android";
                break;
            case R.id.llWhatsapp:
                app = "com.whatsapp";
                break;
            case R.id.llFacebook:
                app = "com.facebook.katana";
                break;
            case R.id.llOther:
                app = "Other";
                break;
            default:
                return;
        }
        shareToApp(app);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share);
        // The activity field must be set here, because isAppInstalled and the toast in shareToApp
        // both use it.
        activity = this;
        AppHelper.setupToolbar(this, getResources().getString(R.string.shareApp));

        whatsappLayout = findViewById(R.id.llWhatsapp);
        instagramLayout = findViewById(R.id.llInstagram);
        facebookLayout = findViewById(R.id.llFacebook);
        otherLayout = findViewById(R.id.llOther);

        whatsappLayout.setOnClickListener(this);
        instagramLayout.setOnClickListener(this);
        facebookLayout.setOnClickListener(this);
        otherLayout.setOnClickListener(this);
    }

    @SuppressLint("WrongConstant")
    public boolean isAppInstalled(String str) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent. Reaching the
            // return therefore means the package is installed, and the returned info itself is
            // ignored.
            activity.getPackageManager().getPackageInfo(str, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    @SuppressLint("WrongConstant")
    public void shareToApp(String str) {
        Intent shareIntent;
        // The share text joins the app_name string with a store URL whose package id is a fixed
        // literal, not this app's runtime package name.
        String urlToShare = "Download now " + getResources().getString(R.string.app_name) + ": " + "\n" + "https://play.google.com/store/apps/details" + "?id=" + "com.example.miniaturephotoeditor";
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
        FileOutputStream foStream;
        // The path is built by string concatenation as the cache directory plus /shareimage.jpg,
        // so every share overwrites the same file.
        File fileCacheDir = new File(getExternalCacheDir() + "");
        File out = new File(fileCacheDir + "/shareimage.jpg");
        // Write the app icon to the cache so it can be attached to the share
        try {
            foStream = new FileOutputStream(out);
            // 100 is the highest JPEG quality. Any write failure is only printed, and the share
            // still goes ahead with the same path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, foStream);
            foStream.flush();
            foStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String filePath = out.getPath();
        // This branch sets no package, so the chooser lists every app that accepts an image/jpg
        // SEND. The next branch is identical except for setPackage, which limits the targets to
        // that one package.
        if (str.equals("Other")) {
            Uri imageUri = Uri.parse("file://" + filePath);
            Intent shareIntent2 = new Intent("android.intent.action.SEND");
            shareIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent2.putExtra("android.intent.extra.STREAM", imageUri);
            shareIntent2.putExtra("android.intent.extra.TEXT", urlToShare);
            shareIntent2.setType("image/jpg");
            shareIntent = Intent.createChooser(shareIntent2, "Share with");
        } else if (isAppInstalled(str)) {
            Uri imageUri2 = Uri.parse("file://" + filePath);
            Intent shareIntent3 = new Intent("android.intent.action.SEND");
            shareIntent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent3.putExtra("android.intent.extra.STREAM", imageUri2);
            shareIntent3.putExtra("android.intent.extra.TEXT", urlToShare);
            shareIntent3.setType("image/jpg");
            shareIntent3.setPackage(str);
            shareIntent = Intent.createChooser(shareIntent3, "Share with");
        } else {
            // A missing app ends the method here, so no intent is started.
            Toast.makeText(this.activity, "This app is not installed on phone." , Toast.LENGTH_SHORT).show();
            return;
        }
        // Both branches that reach this line have assigned shareIntent, so it is always set when
        // startActivity runs.
        startActivity(shareIntent);
    }
}
