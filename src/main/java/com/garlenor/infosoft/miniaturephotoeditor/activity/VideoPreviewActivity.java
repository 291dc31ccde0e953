/*
 * Plays one video file in a looping player and offers ways to share it or leave the screen.
 * onCreate binds the views and reads the file path, name and JSON-decoded item from the launching
 * intent, and onStart reads them again if the item is still null, then builds the player. onResume
 * and onPause only switch play-when-ready on the player field, so they rely on onStart having
 * built it first, and onStop releases it. handleClick picks an action by view id and builds a SEND
 * intent that carries the file path as a stream.
 */
package com.garlenor.infosoft.miniaturephotoeditor.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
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

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.Gson;
import app.buildinfo.VideoItem;
import app.ads.AdBannerHelper;
import app.ads.InterstitialAdManager;

import java.util.List;

/**
 * Screen that plays the video named by the "filePath" extra and offers share targets. A new player
 * is built on every start, and player.release() is called on every stop.
 */
public class VideoPreviewActivity extends AppCompatActivity {
    public VideoPreviewActivity activity;
    public PlayerView playerView;
    public SimpleExoPlayer player;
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
    /**
     * Decoded from the "video_object" JSON extra; onStart treats null here as the signal to read
     * all three extras again.
     */
    public VideoItem videoObject;
    public CardView cardView;
    /**
     * Starts empty, but the extra reads in onCreate and onStart overwrite it, and getStringExtra
     * yields null when the extra is absent.
     */
    public String fileName = "";
    public String filePath = "";
    public View mainView;

    /**
     * Returns true when the package manager can return info for the name; a missing package throws
     * NameNotFoundException, which maps to false. The returned info, widened by GET_ACTIVITIES, is
     * discarded.
     */
    @SuppressLint("WrongConstant")
    private boolean isPackageInstalled(String str) {
        try {
            getPackageManager().getPackageInfo(str, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    /**
     * Builds a new player for filePath, attaches it to playerView and starts looping playback. It
     * runs on every onStart and overwrites the player field each time.
     */
    @SuppressLint("WrongConstant")
    private void initializePlayer() {
        // The media source factory is given playerView as its ad view provider.
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(this).setAdViewProvider(this.playerView);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
        // Rebuilding the parameters from the current ones leaves the selector at its defaults.
        trackSelector.setParameters(trackSelector.buildUponParameters().build());

        this.player = new SimpleExoPlayer.Builder(this).setMediaSourceFactory(mediaSourceFactory).setTrackSelector(trackSelector).build();
        MediaItem mediaItem = MediaItem.fromUri(this.filePath);
        this.playerView.setPlayer(this.player);
        this.player.setMediaItem(mediaItem);
        // prepare starts loading, and play-when-ready makes playback begin once enough is
        // buffered. REPEAT_MODE_ALL restarts the single item when it ends.
        this.player.prepare();
        this.player.setPlayWhenReady(true);
        this.player.setRepeatMode(Player.REPEAT_MODE_ALL);
        // The view starts with the playback controls hidden.
        this.playerView.hideController();
        // Only the two-argument loading callback changes the UI. The other overrides are empty or
        // forward to the listener interface defaults.
        this.player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int value) {
            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata info) {
                Player.Listener.super.onMediaMetadataChanged(info);
            }

            @Override
            public void onIsLoadingChanged(boolean flag) {
            }

            @Override
            public void onEvents(Player source, Player.Events events) {
            }

            // Shows the progress bar while the player is in state 2, hides it otherwise
            @Override
            public void onPlayerStateChanged(boolean flag, int state) {
                if (state == Player.STATE_BUFFERING) {
                    VideoPreviewActivity.this.progressBar.setVisibility(View.VISIBLE);
                    return;
                }
                // Every other state, including ready and ended, lands here. INVISIBLE keeps the
                // bar's layout space, unlike GONE.
                VideoPreviewActivity.this.progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int value) {
            }

            @Override
            public void onTimelineChanged(Timeline snapshot, Object data, int value) {
            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int value) {
            }

            public void onSkipSilenceEnabledChanged(boolean flag) {
            }

            public void onFlagChanged(boolean flag) {
            }

            @Override
            public void onPlayWhenReadyChanged(boolean flag, int value) {
            }

            @Override
            public void onTracksChanged(TrackGroupArray tracks, TrackSelectionArray selection) {
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters parameters) {
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo previous, Player.PositionInfo current, int value) {
                Player.Listener.super.onPositionDiscontinuity(previous, current, value);
            }

            @Override
            public void onRepeatModeChanged(int value) {
            }

            @Override
            public void onLoadingChanged(boolean flag) {
            }

            @Override
            public void onIsPlayingChanged(boolean flag) {
            }

            @Override
            public void onPositionDiscontinuity(int value) {
            }

            @Override
            public void onStaticMetadataChanged(List items) {
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean flag) {
            }

            @Override
            public void onSeekProcessed() {
            }

            @Override
            public void onAvailableCommandsChanged(Player.Commands commands) {
                Player.Listener.super.onAvailableCommandsChanged(commands);
            }

            @Override
            public void onTimelineChanged(Timeline snapshot, int value) {
            }
        });
    }


    /**
     * Depends on the player created in onStart. It differs from pausePlayer only in the boolean
     * passed to setPlayWhenReady.
     */
    private void resumePlayer() {
        this.player.setPlayWhenReady(true);
        this.player.getPlaybackState();
    }

    /**
     * Dispatches on the clicked view's id. Three icons send the video to a fixed app package, the
     * general share icon opens an unrestricted chooser, and the back layout goes through
     * onBackPressed; any other id does nothing.
     */
    @SuppressLint({"WrongConstant", "NonConstantResourceId"})
    public void handleClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_fb) {
            try {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("video/*");
                // Uri.parse keeps filePath as given, so a bare path with no scheme becomes a URI
                // with no scheme.
                intent.putExtra("android.intent.extra.STREAM", Uri.parse(this.filePath));
                StringBuilder sb = new StringBuilder();
                // The share text is a store link with this app's own package id appended.
                sb.append("I’ve use this Application. Download on Google Play..\n\nhttps://play.google.com/store/apps/details?id=");
                sb.append(getPackageName());
                // This branch and the next put the text in EXTRA_TITLE, while the general and last
                // share branches use EXTRA_TEXT.
                intent.putExtra("android.intent.extra.TITLE", sb.toString());
                // Setting the package limits the chooser to that app's matching activities.
                intent.setPackage("com.facebook.katana");
                // Asks the system to grant the receiving app read access to the shared URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The package is checked before launching, and a long toast is shown if it is
                // missing. The catch shows the same toast if starting the chooser throws
                // ActivityNotFoundException.
                if (isPackageInstalled("com.facebook.katana")) {
                    startActivity(Intent.createChooser(intent, "Share images..."));
                } else {
                    Toast.makeText(this, "Please Install Facebook", Toast.LENGTH_LONG).show();
                }
            } catch (ActivityNotFoundException unused) {
                Toast.makeText(this, "Please Install Facebook", Toast.LENGTH_LONG).show();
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
                intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Same check-then-launch pattern as the first branch, with its own package and
                // message.
                if (isPackageInstalled("com.instagram.android")) {
                    startActivity(Intent.createChooser(intent2, "Share images..."));
                } else {
                    Toast.makeText(this, "Please Install Instagram", Toast.LENGTH_LONG).show();
                }
            } catch (ActivityNotFoundException unused2) {
                Toast.makeText(this, "Please Install Instagram", Toast.LENGTH_LONG).show();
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
                intent3.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // No package is set, so the chooser lists every app that accepts a video SEND. Any
                // exception while starting it is caught and ignored.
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
                intent4.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Same check-then-launch pattern, but with the text in EXTRA_TEXT.
                if (isPackageInstalled("com.whatsapp")) {
                    startActivity(Intent.createChooser(intent4, "Share images..."));
                } else {
                    Toast.makeText(this, "Please Install WhatsApp", Toast.LENGTH_LONG).show();
                }
            } catch (ActivityNotFoundException unused4) {
                Toast.makeText(this, "Please Install WhatsApp", Toast.LENGTH_LONG).show();
            }
        } else if (R.id.rlBack == id) {
            // Routing through onBackPressed makes the back layout also trigger the interstitial
            // call.
            onBackPressed();

        }
    }

    @Override
    public void onBackPressed() {
        // finish() only schedules the close, so this activity is still live when it is passed to
        // the interstitial manager on the next line.
        finish();
        InterstitialAdManager.getInstance().showInterstitialAd(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_preview);
        // Fullscreen window
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.activity = this;
        // Loads an adaptive banner into the ll_ads container.
        AdBannerHelper.loadAdaptiveBanner(this, findViewById(R.id.ll_ads));
        this.playerView = findViewById(R.id.exo_player_video_detail);
        this.homeImage = findViewById(R.id.home_img);
        this.myVideosButton = findViewById(R.id.my_video);
        this.cardView = findViewById(R.id.cv_view);
        this.backButton = findViewById(R.id.ib_back);
        this.facebookButton = findViewById(R.id.iv_fb);
        this.instagramButton = findViewById(R.id.iv_insta);
        this.shareButton = findViewById(R.id.iv_share);
        this.whatsappButton = findViewById(R.id.iv_wa);
        this.aspectRatioLayout = findViewById(R.id.layout_aspect_view);
        this.heightLayout = findViewById(R.id.llAvialHeight);
        this.videoParentLayout = findViewById(R.id.ll_video_parent);
        this.backLayout = findViewById(R.id.rlBack);

        this.statusBar = findViewById(R.id.status_bar);
        this.mainView = findViewById(R.id.view_main);
        this.progressBar = findViewById(R.id.progressBar_exoplayer);
        // Home starts StartActivity and finishes this screen. My Videos starts MyVideosActivity
        // and leaves this one on the back stack.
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
        // Extras are read only when the intent carries some; otherwise the fields keep their
        // defaults (empty strings, null item) until onStart tries again.
        if (getIntent().getExtras() != null) {
            // fromJson returns null for a null string, so a missing video_object extra leaves
            // videoObject null and onStart repeats these reads.
            videoObject = new Gson().fromJson(getIntent().getStringExtra("video_object"), VideoItem.class);
            filePath = getIntent().getStringExtra("filePath");
            fileName = getIntent().getStringExtra("fileName");
        }
    }

    /**
     * Releases the current player without building another. getIntent keeps returning the original
     * intent, because setIntent is not called here.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        player.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only play-when-ready is cleared, so the position and buffer stay in place for onResume.
        pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onStart, which has built the player that this call uses.
        resumePlayer();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The item is still null when onCreate saw no extras or the JSON extra was missing, so all
        // three extras are read again.
        if (videoObject == null) {
            videoObject = new Gson().fromJson(getIntent().getStringExtra("video_object"), VideoItem.class);
            filePath = getIntent().getStringExtra("filePath");
            fileName = getIntent().getStringExtra("fileName");
        }


        // Runs on every start, including a return from the background after onStop released the
        // previous player.
        initializePlayer();

    }


    @Override
    public void onStop() {
        super.onStop();
        // Pairs with initializePlayer in onStart. The released player is not reused; the next
        // start builds a new one.
        player.release();
    }

    /**
     * Counterpart of resumePlayer: clearing play-when-ready pauses playback and keeps the
     * position.
     */
    public void pausePlayer() {
        this.player.setPlayWhenReady(false);
        this.player.getPlaybackState();
    }
}
