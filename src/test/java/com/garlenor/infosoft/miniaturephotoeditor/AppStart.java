/*
 * Starts the test server, then runs the app from its launcher screen under Robolectric and follows
 * every screen it opens. System properties can turn the network off, tap views in turn and add
 * fake videos. Between steps, follow runs the main looper until two seconds pass with no new
 * screen. The final screen's visible texts, any showing dialog and the latest toast are printed,
 * and the screen is drawn to target/screen.png.
 */
package com.garlenor.infosoft.miniaturephotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlenor.infosoft.miniaturephotoeditor.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app (README): the stub server, then the launcher activity in Robolectric, followed to
 * the home screen. -Dtap=id,id,... taps those views in turn ("back" presses back) and follows each
 * screen they open; -Doffline=true starts without a network; -Dvideos=a.mp4:640x360,... puts made
 * videos of those sizes in the app's Created folder. Prints what the last screen shows and
 * draws it to target/screen.png. Its name keeps it out of the test run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Must run before any activity starts, so the app's base URL points at the test server.
        Support.startServer();
        if (Boolean.getBoolean("offline")) {
            Context app = RuntimeEnvironment.getApplication();
            // A null active network makes the app see itself as offline from its first screen.
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        File created = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name) + "/Created");
        // An unset property gives one empty string, which the check below skips.
        for (String video : System.getProperty("videos", "").split(",")) {
            if (video.isEmpty()) {
                continue;
            }
            // name:WIDTHxHEIGHT, a made video with that size in its metadata (the shadow supplies it)
            String[] part = video.split("[:x]");
            // "a.mp4:640x360" splits on ':' and 'x' into a.mp4, 640 and 360.
            File file = new File(created, part[0]);
            created.mkdirs();
            // An empty file is enough; the size comes only from the metadata registered below for
            // its absolute path.
            new FileOutputStream(file).close();
            ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, part[1]);
            ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, part[2]);
        }
        Activity screen = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        for (String name : System.getProperty("tap", "").split(",")) {
            if (name.isEmpty()) {
                continue;
            }
            System.out.println("tap " + name);
            if (name.equals("back")) {
                screen.onBackPressed();
            } else {
                // The id name is resolved at run time; a name with no matching id gives id 0, no
                // view is found and the tap fails with an exception.
                screen.findViewById(screen.getResources().getIdentifier(name, "id", screen.getPackageName())).performClick();
            }
            // A tap may open a new screen; follow returns it, and later taps go to it.
            screen = follow(screen);
        }
        System.out.println("screen: " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (finishing)" : ""));
        printTexts(screen.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may belong to an earlier screen, so it is printed only while still
        // showing.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        View root = screen.getWindow().getDecorView();
        // The picture has the decor view's laid-out size, as set by the qualifiers in @Config.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which is the project folder under Maven.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/screen.png");
    }

    /** Runs the looper (its clock too) for two quiet seconds; a screen of the app that opens meanwhile is started and followed. */
    private static Activity follow(Activity screen) throws InterruptedException {
        // A wall-clock window: each new screen restarts it, so the method returns only after two
        // seconds with nothing opened.
        long quietUntil = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < quietUntil) {
            // Moves the looper's clock 10 ms, running delayed posts such as splash timers that are
            // due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // Each started intent is read once; only intents started by the current screen are
            // seen.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("opens " + next.getComponent().getShortClassName());
                // The new screen is built with the same intent, so it sees its extras, and becomes
                // the one watched.
                screen = Robolectric.buildActivity(classOf(next), next).setup().get();
                quietUntil = System.currentTimeMillis() + 2000;
            } else if (next != null) {
                // Intents with no component, such as a share chooser, are only printed, with any
                // intent wrapped in EXTRA_INTENT.
                System.out.println("hands on: " + next + (next.hasExtra(Intent.EXTRA_INTENT) ? " " + next.getParcelableExtra(Intent.EXTRA_INTENT) : ""));
            }
            // Real time passes too, so work on background threads can finish.
            Thread.sleep(10);
        }
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // A component naming a class that cannot be loaded ends the run with an
            // IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void printTexts(View view) {
        // A hidden view or one under a hidden parent is skipped with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their labels print; empty texts are left
        // out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
