/*
 * Tests the AppHelper statics: the progress dialog, preference storage, deleting a video's row
 * through the content resolver, the share screen's toolbar and the network check. The tests share
 * a real ShareActivity built for each test instance. A small in-memory provider registered as
 * "media" answers the video delete.
 */
package app.util;

import static app.util.AppHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.*;
import android.database.sqlite.SQLiteDatabase;
import android.net.*;
import android.provider.MediaStore;
import android.widget.ImageButton;
import androidx.appcompat.widget.Toolbar;
import com.garlenor.infosoft.miniaturephotoeditor.R;
import com.garlenor.infosoft.miniaturephotoeditor.activity.ShareActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {
    Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Built for every test; the progress, delete and toolbar tests use it as their Activity.
     */
    ShareActivity a = Robolectric.buildActivity(ShareActivity.class).setup().get();

    @Test
    public void progressShowsAndCloses() {
        showProgress(a);
        assertTrue(progressDialog.isShowing());
        dismissProgress();
        assertFalse(progressDialog.isShowing());
    }

    @Test
    public void saveObjectUsesAppPref() {
        saveObject(ctx, "x");
        // The value must land in the App_pref file under the key MyObject and not in the default
        // preferences.
        assertEquals("x", ctx.getSharedPreferences("App_pref", 0).getString("MyObject", null));
        assertFalse(getDefaultPrefs(ctx).contains("MyObject"));
    }

    @Test
    public void deleteVideoDataRemovesItsRow() {
        Media m = Robolectric.setupContentProvider(Media.class, "media");
        // Two rows; only the one whose path matches the deleted one may go.
        m.db.execSQL("insert into v values ('/a'), ('/b')");
        deleteVideoData(a, "/a");
        // group_concat joins all rows still left, so "/b" alone means exactly the /a row was
        // removed.
        assertEquals("/b", DatabaseUtils.stringForQuery(m.db, "select group_concat(_data) from v", null));
    }

    @Test
    public void toolbarHasTitleAndBackArrow() {
        Toolbar t = a.findViewById(R.id.toolbar);
        assertEquals("Share App", t.getTitle());
        assertEquals(4, a.getSupportActionBar().getDisplayOptions() & 4); // DISPLAY_HOME_AS_UP
        for (int i = 0; i < t.getChildCount(); i++)
            if (t.getChildAt(i) instanceof ImageButton) t.getChildAt(i).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void networkFollowsActiveNetwork() {
        assertTrue(isNetworkAvailable(ctx));
        // With no active network the check must report false.
        shadowOf(ctx.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(isNetworkAvailable(ctx));
    }

    /** MediaStore's video table: Robolectric's own provider refuses deletes by path. */
    public static class Media extends ContentProvider {
        /**
         * An in-memory database; the table is made in onCreate.
         */
        SQLiteDatabase db = SQLiteDatabase.create(null);

        public boolean onCreate() { db.execSQL("create table v (_data)"); return true; }
        public int delete(Uri u, String w, String[] s) {
            // Deletes only for the external video URI, passing the where clause and its arguments
            // straight to SQLite; any other URI deletes nothing.
            return u.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI) ? db.delete("v", w, s) : 0;
        }
        /**
         * The other operations are inert; none of the tests here use them.
         */
        public Uri insert(Uri u, ContentValues v) { return null; }
        public Cursor query(Uri u, String[] p, String w, String[] s, String o) { return null; }
        public int update(Uri u, ContentValues v, String w, String[] s) { return 0; }
        public String getType(Uri u) { return null; }
    }
}
