package com.garlenor.infosoft.miniaturephotoeditor.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.garlenor.infosoft.miniaturephotoeditor.R;

import androidx.appcompat.app.AppCompatActivity;

import h.e.b.b.b3;
import h.e.b.b.h2;
import h.e.b.b.i1;
import h.e.b.b.j2;
import h.e.b.b.k2;
import h.e.b.b.s3.b0;
import h.e.b.b.s3.k1;
import h.e.b.b.u3.g_2;
import h.e.b.b.u3.n;
import h.e.b.b.v1;
import h.e.b.b.w1;
import h.e.b.b.x2;
import com.google.gson.Gson;
import app.buildinfo.VideoItem;
import app.ads.AdBannerHelper;
import app.ads.InterstitialAdManager;

import java.util.List;

/**
 * Screen that plays the video named by the "filePath" extra and offers share targets. A new player
 * is built on every start, and player.a() is called on every stop.
 */
public class VideoPreviewActivity extends AppCompatActivity {
    public VideoPreviewActivity activity;
    public PlayerView playerView;
    public x2 player;
    public ImageView backButton;
    public ImageView instagramButton;
    public ImageView whatsappButton;
    public ImageView facebookButton;
    public ImageView shareButton;
    public ImageView homeImage;
    public ProgressBar progressBar;
    public ImageView myVideosButton;
    public AspectRatioFrameLayout aspectRatioLayout;
    public RelativeLayout heightLayout;
    public LinearLayout videoParentLayout;

    public RelativeLayout backLayout;
    public FrameLayout statusBar;
    public RelativeLayout adsLayout;
    public VideoItem videoObject;
    public CardView cardView;
    public String fileName = "";
    public String filePath = "";
    public View mainView;

    /**
     * Reports whether the given package is installed. Only the outcome of the lookup matters and
     * the returned info is discarded; a missing package arrives as NameNotFoundException.
     */
    @SuppressLint("WrongConstant")
    private boolean isPackageInstalled(String str) {
        try {
            getPackageManager().getPackageInfo(str, 1);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    /**
     * Builds a new player for filePath each time it runs and binds it to playerView. It is called
     * from onStart, so Android always runs it before onResume and onPause touch the player.
     */
    @SuppressLint("WrongConstant")
    private void initializePlayer() {
        b0 mediaSourceFactory = new b0(this).m(this.playerView);
        g_2 trackSelector = new g_2(this);
        trackSelector.L(trackSelector.m().K());

        this.player = new x2.b(this).I(mediaSourceFactory).O(trackSelector).x();
        v1 mediaItem = v1.e(this.filePath);
        this.playerView.setPlayer(this.player);
        this.player.O(mediaItem);
        this.player.P();
        this.player.T0(true);
        this.player.f0(2);
        this.playerView.x();
        // Only the two-argument loading callback changes the UI. The other overrides are empty or
        // forward to k2.
        this.player.v0(new j2.f_2() {
            @Override
            public void B(int value) {
            }

            @Override
            public void D(w1 info) {
                k2.g(this, info);
            }

            @Override
            public void G(boolean flag) {
            }

            @Override
            public void H(j2 source, j2.g_2 events) {
            }

            // Shows the progress bar while the player is in state 2, hides it otherwise
            @Override
            public void K(boolean flag, int state) {
                if (state == 2) {
                    VideoPreviewActivity.this.progressBar.setVisibility(0);
                    return;
                }
                // INVISIBLE rather than GONE keeps the bar's space in the layout, so the video
                // area does not shift when loading toggles.
                VideoPreviewActivity.this.progressBar.setVisibility(4);
            }

            @Override
            public void M0(int value) {
            }

            @Override
            public void Q(b3 snapshot, Object data, int value) {
            }

            @Override
            public void S(v1 mediaItem, int value) {
            }

            public void a(boolean flag) {
            }

            public void c(boolean flag) {
            }

            @Override
            public void c0(boolean flag, int value) {
            }

            @Override
            public void e0(k1 tracks, n selection) {
            }

            @Override
            public void g(h2 parameters) {
            }

            @Override
            public void j(j2.l_2 previous, j2.l_2 current, int value) {
                k2.o(this, previous, current, value);
            }

            @Override
            public void l(int value) {
            }

            @Override
            public void m(boolean flag) {
            }

            @Override
            public void o0(boolean flag) {
            }

            @Override
            public void p(int value) {
            }

            @Override
            public void r(List items) {
            }

            @Override
            public void s(i1 error) {
            }

            @Override
            public void t(boolean flag) {
            }

            @Override
            public void u() {
            }

            @Override
            public void v(j2.c_2 commands) {
                k2.a(this, commands);
            }

            @Override
            public void x(b3 snapshot, int value) {
            }
        });
    }


    /**
     * Depends on the player created in onStart. It differs from pausePlayer only in the boolean
     * passed to T0.
     */
    private void resumePlayer() {
        this.player.T0(true);
        this.player.L();
    }

    /**
     * Dispatches the share and back buttons by view id. Each app-specific share checks the package
     * first and falls back to a long toast. The same toast also covers ActivityNotFoundException.
     */
    @SuppressLint({"WrongConstant", "NonConstantResourceId"})
    public void handleClick(View view) {
        getPackageName();
        int id = view.getId();
        if (id == R.id.iv_fb) {
            try {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("video/*");
                // The path goes straight into Uri.parse, so the receiving app gets whatever scheme
                // the launching intent supplied.
                intent.putExtra("android.intent.extra.STREAM", Uri.parse(this.filePath));
                StringBuilder sb = new StringBuilder();
                sb.append("I’ve use this Application. Download on Google Play..\n\nhttps://play.google.com/store/apps/details?id=");
                sb.append(getPackageName());
                // The iv_fb and iv_insta branches send the promo text as EXTRA_TITLE, while
                // iv_share and iv_wa send it as EXTRA_TEXT.
                intent.putExtra("android.intent.extra.TITLE", sb.toString());
                // setPackage narrows the chooser to this one app, so the installed check decides
                // whether any target can open.
                intent.setPackage("com.facebook.katana");
                // Flag 1 grants the receiving app read access to the stream URI.
                intent.addFlags(1);
                if (isPackageInstalled("com.facebook.katana")) {
                    startActivity(Intent.createChooser(intent, "Share images..."));
                } else {
                    Toast.makeText(this, "Please Install Facebook", 1).show();
                }
            } catch (ActivityNotFoundException unused) {
                Toast.makeText(this, "Please Install Facebook", 1).show();
            }
        } else if (id == R.id.iv_insta) {
            try {
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("video/*");
                intent2.putExtra("android.intent.extra.STREAM", Uri.parse(this.filePath));
                StringBuilder sb2 = new StringBuilder();
                sb2.append("I’ve use this Application. Download on Google Play..\n\nhttps://play.google.com/store/apps/details?id=");
                sb2.append(getPackageName());
                intent2.putExtra("android.intent.extra.TITLE", sb2.toString());
                intent2.setPackage("com.instagram.android");
                intent2.addFlags(1);
                if (isPackageInstalled("com.instagram.android")) {
                    startActivity(Intent.createChooser(intent2, "Share images..."));
                } else {
                    Toast.makeText(this, "Please Install Instagram", 1).show();
                }
            } catch (ActivityNotFoundException unused2) {
                Toast.makeText(this, "Please Install Instagram", 1).show();
            }
        } else if (id == R.id.iv_share) {
            try {
                Intent intent3 = new Intent("android.intent.action.SEND");
                intent3.setType("video/*");
                intent3.putExtra("android.intent.extra.STREAM", Uri.parse(this.filePath));
                StringBuilder sb3 = new StringBuilder();
                sb3.append("I’ve use this Application. Download on Google Play..\n\nhttps://play.google.com/store/apps/details?id=");
                sb3.append(getPackageName());
                intent3.putExtra("android.intent.extra.TEXT", sb3.toString());
                intent3.addFlags(1);
                // No package restriction applies here, so there is no installed check. Any failure
                // is swallowed without feedback.
                startActivity(Intent.createChooser(intent3, "Share Your Image!"));
            } catch (Exception unused3) {
            }
        } else if (id == R.id.iv_wa) {
            try {
                Intent intent4 = new Intent("android.intent.action.SEND");
                intent4.setType("video/*");
                intent4.putExtra("android.intent.extra.STREAM", Uri.parse(this.filePath));
                StringBuilder sb4 = new StringBuilder();
                sb4.append("I’ve use this Application. Download on Google Play..\n\nhttps://play.google.com/store/apps/details?id=");
                sb4.append(getPackageName());
                intent4.putExtra("android.intent.extra.TEXT", sb4.toString());
                intent4.setPackage("com.whatsapp");
                intent4.addFlags(1);
                if (isPackageInstalled("com.whatsapp")) {
                    startActivity(Intent.createChooser(intent4, "Share images..."));
                } else {
                    Toast.makeText(this, "Please Install WhatsApp", 1).show();
                }
            } catch (ActivityNotFoundException unused4) {
                Toast.makeText(this, "Please Install WhatsApp", 1).show();
            }
        } else if (R.id.rlBack == id) {
            onBackPressed();

        }
    }

    @Override
    public void onBackPressed() {
        finish();
        InterstitialAdManager.getInstance().showInterstitialAd(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_preview);
        // Fullscreen window
        getWindow().setFlags(1024, 1024);
        this.activity = this;
        AdBannerHelper.loadAdaptiveBanner(this, (ViewGroup) findViewById(R.id.ll_ads));
        this.playerView = (PlayerView) findViewById(R.id.exo_player_video_detail);
        this.homeImage = (ImageView) findViewById(R.id.home_img);
        this.myVideosButton = (ImageView) findViewById(R.id.my_video);
        this.cardView = (CardView) findViewById(R.id.cv_view);
        this.backButton = (ImageView) findViewById(R.id.ib_back);
        this.facebookButton = (ImageView) findViewById(R.id.iv_fb);
        this.instagramButton = (ImageView) findViewById(R.id.iv_insta);
        this.shareButton = (ImageView) findViewById(R.id.iv_share);
        this.whatsappButton = (ImageView) findViewById(R.id.iv_wa);
        this.aspectRatioLayout = (AspectRatioFrameLayout) findViewById(R.id.layout_aspect_view);
        this.heightLayout = (RelativeLayout) findViewById(R.id.llAvialHeight);
        this.videoParentLayout = (LinearLayout) findViewById(R.id.ll_video_parent);
        this.backLayout = (RelativeLayout) findViewById(R.id.rlBack);

        this.statusBar = (FrameLayout) findViewById(R.id.status_bar);
        this.mainView = findViewById(R.id.view_main);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar_exoplayer);
        // Home finishes this screen after starting StartActivity. My Videos leaves this screen on
        // the back stack.
        this.homeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoPreviewActivity.this.startActivity(new Intent(VideoPreviewActivity.this.getApplicationContext(), StartActivity.class));
                VideoPreviewActivity.this.finish();
            }
        });
        this.myVideosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoPreviewActivity.this.startActivity(new Intent(VideoPreviewActivity.this.getApplicationContext(), MyVideosActivity.class));
            }
        });
        // Extras are read here only when present. onStart repeats the read while videoObject is
        // still null.
        if (getIntent().getExtras() != null) {
            videoObject = new Gson().fromJson(getIntent().getStringExtra("video_object"), VideoItem.class);
            filePath = getIntent().getStringExtra("filePath");
            fileName = getIntent().getStringExtra("fileName");
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() still returns the original intent here, so filePath is not replaced by the
        // new intent's extras.
        player.a();
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePlayer();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs when onCreate saw no extras. getStringExtra returns null for an absent key, so
        // filePath and fileName can become null rather than staying "".
        if (videoObject == null) {
            videoObject = new Gson().fromJson(getIntent().getStringExtra("video_object"), VideoItem.class);
            filePath = getIntent().getStringExtra("filePath");
            fileName = getIntent().getStringExtra("fileName");
        }


        initializePlayer();

    }


    @Override
    public void onStop() {
        super.onStop();
        // Pairs with initializePlayer in onStart, so each start/stop cycle works on its own player
        // instance.
        player.a();
    }

    public void pausePlayer() {
        this.player.T0(false);
        this.player.L();
    }
}
