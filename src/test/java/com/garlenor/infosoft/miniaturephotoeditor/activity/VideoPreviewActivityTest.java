/*
 * Runs the video preview screen under Robolectric with the real ExoPlayer, which plays a short
 * silent WAV written to the app's files folder. start writes that file, turns ads on and moves the
 * activity to resumed, keeping the controller in c so tests can drive the lifecycle and
 * releasePlayer can free the last player. waitFor steps Robolectric's main looper until a
 * condition holds. Tests cover playback and the progress bar, a missing file, sharing, navigation,
 * and back with an interstitial.
 */
package com.garlenor.infosoft.miniaturephotoeditor.activity;

import static android.os.Looper.getMainLooper;
import static android.view.View.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.ViewGroup;

import app.ads.InterstitialAdManager;
import app.util.AppHelper;
import com.garlenor.infosoft.miniaturephotoeditor.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoPreviewActivityTest {
    private final String path = new File(getApplication().getFilesDir(), "v.mp4").getPath();
    private ActivityController<VideoPreviewActivity> c;

    private VideoPreviewActivity start(String file) throws Exception {
        AppHelper.adStatus = 1;
        AppHelper.adaptiveBannerId = "b";
        // a quarter second of silence as a WAV file (16-bit mono PCM at 8 kHz), for the real player
        ByteBuffer wav = ByteBuffer.allocate(44 + 4000).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the file length minus its first 8 bytes: 44 + 4000 - 8 = 4036. One
        // 16-bit channel gives block align 2 and byte rate 8000 x 2 = 16000. The 4000 data bytes
        // are 2000 samples, or 0.25 s, and stay zero from allocate, hence silence.
        wav.put("RIFF".getBytes()).putInt(36 + 4000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(4000);
        Files.write(new File(path).toPath(), wav.array());
        c = Robolectric.buildActivity(VideoPreviewActivity.class,
                new Intent().putExtra("filePath", file)).create().start().resume();
        return c.get();
    }

    private void idle() {
        shadowOf(getMainLooper()).idle();
    }

    // The player works on its own threads but on Robolectric's clock, which only the main looper moves.
    private void waitFor(BooleanSupplier done) throws Exception {
        // Ten seconds of real time, not of Robolectric's clock, bound the wait.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round moves the looper clock 10 ms and runs due tasks, then sleeps 5 ms of real
            // time so the player's threads can catch up.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    @After
    public void releasePlayer() {
        // Releases the player the activity holds last, which after a stop and start is the new
        // one.
        c.get().player.release();
    }

    private String next(VideoPreviewActivity a) {
        // Each call takes the next intent from the started queue, so two calls read two launches
        // in order.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    // Ready hides the progress bar, a restarted player's buffering shows it; a stop releases the player.
    @Test
    public void playsPausesResumesReleasesAndShowsBanner() throws Exception {
        VideoPreviewActivity a = start(path);
        waitFor(() -> a.player.getPlaybackState() == Player.STATE_READY);
        assertEquals(INVISIBLE, a.progressBar.getVisibility());
        // With adStatus 1 from start, the ads holder's first child should be the banner view.
        assertTrue(((ViewGroup) a.findViewById(R.id.ll_ads)).getChildAt(0) instanceof h.e.b.c.b.j_2);
        SimpleExoPlayer p = a.player;
        List<Boolean> plays = new ArrayList<>();
        p.addListener(new Player.Listener() {
            public void onPlayWhenReadyChanged(boolean play, int reason) {
                plays.add(play);
            }
        });
        // Pausing and resuming should turn play-when-ready off and then on, in that order.
        c.pause().resume();
        assertEquals(asList(false, true), plays);
        // Stopping is expected to leave the old player idle; start should then make a new one.
        c.stop();
        assertEquals(Player.STATE_IDLE, p.getPlaybackState());
        c.start();
        assertNotSame(p, a.player);
        // the new player announces its first buffering inside prepare(), before the screen listens:
        // a seek once it is ready makes it buffer again
        waitFor(() -> a.player.getPlaybackState() == Player.STATE_READY);
        a.player.seekTo(0);
        assertEquals(VISIBLE, a.progressBar.getVisibility());
        waitFor(() -> a.player.getPlaybackState() == Player.STATE_READY);
        assertEquals(INVISIBLE, a.progressBar.getVisibility());
    }

    @Test
    public void missingFileHidesProgress() throws Exception {
        // A path with an extra x names no file, so the player should fail and the bar should not
        // stay visible.
        VideoPreviewActivity a = start(path + "x");
        waitFor(() -> a.player.getPlayerError() != null);
        assertEquals(INVISIBLE, a.progressBar.getVisibility());
    }

    @Test
    public void sharesToInstalledAppsOrAsksToInstall() throws Exception {
        VideoPreviewActivity a = start(path);
        // Triples of view id name, package and app name. For iv_fb, the first tap should show
        // "Please Install Facebook"; com.facebook.katana is then installed and the second tap
        // should target it. The last row has no package, so it is tapped once and its send intent
        // targets no app.
        String[] t = {"iv_fb", "com.facebook.katana", "Facebook", "iv_insta", "com.instagram.android", "Instagram",
                "iv_wa", "com.whatsapp", "WhatsApp", "iv_share", null, null};
        for (int i = 0; i < t.length; i += 3) {
            int id = a.getResources().getIdentifier(t[i], "id", a.getPackageName());
            if (t[i + 1] != null) {
                a.findViewById(id).performClick();
                assertEquals("Please Install " + t[i + 2], ShadowToast.getTextOfLatestToast());
                PackageInfo info = new PackageInfo();
                info.packageName = t[i + 1];
                shadowOf(a.getPackageManager()).installPackage(info);
            }
            a.findViewById(id).performClick();
            Intent chooser = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(t[i + 1], send.getPackage());
            // The stream is the plain file path parsed as a URI, with no scheme.
            assertEquals(Uri.parse(path), send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void homeAndMyVideosNavigate() throws Exception {
        VideoPreviewActivity a = start(path);
        a.findViewById(R.id.my_video).performClick();
        assertEquals(MyVideosActivity.class.getName(), next(a));
        a.findViewById(R.id.home_img).performClick();
        assertEquals(StartActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void backFinishesAndShowsLoadedInterstitial() throws Exception {
        AppHelper.primaryInterstitialId = "i";
        VideoPreviewActivity a = start(path);
        // idle lets any main-looper work left by the load run before back is tapped.
        InterstitialAdManager.getInstance().loadFirstInterstitial(a);
        idle();
        a.findViewById(R.id.rlBack).performClick();
        assertTrue(a.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
