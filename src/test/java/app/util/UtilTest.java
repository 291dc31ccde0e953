/*
 * Tests three helpers: CacheManager's singleton and its image loader against the test server,
 * StorageSetup's folder creation, and FileDateComparator's order.
 */
package app.util;

import static android.os.Looper.getMainLooper;
import static java.time.Duration.ofMillis;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.widget.ImageView;
import com.android.volley.toolbox.ImageLoader;
import com.garlenor.infosoft.miniaturephotoeditor.*;
import java.io.File;
import java.util.Arrays;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void cacheManagerLoadsServerImage() throws Exception {
        Support.startServer();
        Context ctx = RuntimeEnvironment.getApplication();
        CacheManager cm = CacheManager.getInstance(ctx);
        // Once the instance exists, a null context still returns the same object.
        assertSame(cm, CacheManager.getInstance(null));
        ImageView iv = new ImageView(ctx);
        // The listener sets the fetched image on iv; the test passes once iv has a drawable.
        cm.getImageLoader().get(ctx.getString(R.string.base_url) + "images/red.png",
                ImageLoader.getImageListener(iv, 0, 0));
        Support.waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(ofMillis(100)); // ImageLoader answers 100 ms later
            return iv.getDrawable();
        });
    }

    @Test
    public void initDirectoriesMakesFolders() {
        StorageSetup.initDirectories();
        File f = new File(Environment.getExternalStorageDirectory(), ".com.example.miniaturephotoeditor/ffmpeg");
        assertTrue(f.isDirectory());
        // initDirectories must also store the folder's absolute path in ffmpegPath.
        assertEquals(f.getAbsolutePath(), StorageSetup.ffmpegPath);
    }

    @Test
    public void comparatorPutsNewestFirst() throws Exception {
        File a = File.createTempFile("old", ""), b = File.createTempFile("new", "");
        // a gets a fixed old modification time, while b keeps the time it was created, so b is
        // newer.
        a.setLastModified(1000000000000L);
        File[] files = {a, b};
        Arrays.sort(files, FileDateComparator.INSTANCE);
        assertArrayEquals(new File[]{b, a}, files);
    }
}
