/*
 * Checks the screen that lists the app's created videos, under Robolectric, with Retrievers
 * shadowing MediaMetadataRetriever to record which retrievers read a file and were not released.
 * start empties the created-videos folder, writes the named files with rising modification times
 * and optional size metadata, then launches the activity and drains the main looper; row fetches a
 * laid-out list row. One test checks which files are listed, their order, thumbnail shapes, that
 * every retriever was released and that a tap opens the preview; the other checks the empty-folder
 * screen.
 */
package com.garlenor.infosoft.miniaturephotoeditor.activity;

import static android.media.MediaMetadataRetriever.*;
import static android.os.Environment.getExternalStorageDirectory;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.LocalVideoAdapter.LocalVideoViewHolder;
import com.garlenor.infosoft.miniaturephotoeditor.R;
import java.io.File;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MyVideosActivityTest.Retrievers.class)
public class MyVideosActivityTest {

    /** Keeps the retrievers that read a file and are not released yet. */
    @Implements(MediaMetadataRetriever.class)
    public static class Retrievers extends ShadowMediaMetadataRetriever {
        /**
         * Static, so the test can read it after the activity is done; Robolectric keeps one shadow
         * per retriever object, so the set holds retrievers whose setDataSource ran and whose
         * release did not.
         */
        static Set<Retrievers> open = new HashSet<>();

        @Implementation
        protected void setDataSource(String path) {
            // Added before super, so a retriever still counts as open if super throws.
            open.add(this);
            super.setDataSource(path);
        }

        @Implementation
        protected void release() {
            open.remove(this);
        }
    }

    private MyVideosActivity start(String... files) throws Exception {
        File dir = new File(getExternalStorageDirectory(), getApplication().getString(R.string.app_name) + "/Created");
        dir.mkdirs();
        for (File f : dir.listFiles()) f.delete();
        long t = 1000000;
        for (String s : files) {
            // Each argument is a name or name:width:height; a width without a height makes p[2]
            // out of range.
            String[] p = s.split(":");
            File f = new File(dir, p[0]);
            f.createNewFile();
            // t starts at 1,000,000 ms and gains 60,000 before each file, so the first file gets
            // 1,060,000 and each later argument is newer.
            f.setLastModified(t += 60000);
            if (p.length > 1) {
                addMetadata(f.getPath(), METADATA_KEY_VIDEO_WIDTH, p[1]);
                addMetadata(f.getPath(), METADATA_KEY_VIDEO_HEIGHT, p[2]);
            }
        }
        MyVideosActivity a = Robolectric.buildActivity(MyVideosActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return a;
    }

    private LocalVideoViewHolder row(MyVideosActivity a, int i) {
        return (LocalVideoViewHolder) a.videoList.findViewHolderForAdapterPosition(i);
    }

    @Test
    public void listsVideosNewestFirstAndTapOpensPreview() throws Exception {
        // Newest first, the expected rows are b.3gp (360x640), a.mp4 (640x360) and z.mp4 (0x0);
        // c.mp4, which has no size metadata, and d.txt should be left out.
        MyVideosActivity a = start("z.mp4:0:0", "a.mp4:640:360", "b.3gp:360:640", "c.mp4", "d.txt:9:9");
        assertEquals(3, a.videoList.getAdapter().getItemCount());
        assertTrue(Retrievers.open.isEmpty());
        ViewGroup.LayoutParams p0 = row(a, 0).thumbnail.getLayoutParams(), p1 = row(a, 1).thumbnail.getLayoutParams();
        assertTrue(p0.height > p0.width && p1.height < p1.width);
        // The 0x0 video should get a square thumbnail, as tall as the portrait one is wide.
        assertEquals(p0.width, row(a, 2).thumbnail.getLayoutParams().height);
        row(a, 0).container.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(a.getCreatedFolderPath(a) + "b.3gp", i.getStringExtra("filePath"));
    }

    @Test
    public void emptyFolderOffersStartCreating() throws Exception {
        MyVideosActivity a = start();
        assertEquals(View.VISIBLE, a.startCreatingLayout.getVisibility());
        a.findViewById(R.id.btn_start_creating).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
