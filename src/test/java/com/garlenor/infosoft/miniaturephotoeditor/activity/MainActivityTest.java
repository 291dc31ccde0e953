/*
 * Tests the template list and the screens it leads to, against the test server. The helpers start
 * an activity, wait for the list to load, scroll a RecyclerView to a position and wait for its
 * row, and tap a view while checking which activity it starts. The returned intent is used to
 * start the next screen, so a test walks from the list to categories or to making a video. Tests
 * that take the server down or bind its port to another server restore it before they end.
 */
package com.garlenor.infosoft.miniaturephotoeditor.activity;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlenor.infosoft.miniaturephotoeditor.R;
import com.garlenor.infosoft.miniaturephotoeditor.Support;

import app.util.AppHelper;

import com.sun.net.httpserver.HttpServer;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static <T extends Activity> T start(Class<T> c, Intent i) {
        // Builds, creates, starts, resumes and lays out the activity; a null intent gives the
        // default launch intent.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static MainActivity loaded() throws Exception {
        // With adStatus 0 the ad setup is left out of the list loads.
        AppHelper.adStatus = 0;
        Support.startServer();
        MainActivity a = start(MainActivity.class, null);
        // The adapter field stays null until the template list has arrived.
        Support.waitFor(() -> a.adapter);
        return a;
    }

    static View row(Activity a, int list, int p) throws Exception {
        RecyclerView rv = a.findViewById(list);
        // Scrolling makes the row laid out; waitFor then idles the looper until a holder is bound
        // at that position.
        rv.scrollToPosition(p);
        return Support.waitFor(() -> rv.findViewHolderForAdapterPosition(p)).itemView;
    }

    static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_video_name)).getText().toString();
    }

    static Intent tap(Activity a, View v, Class<?> opens) {
        v.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        // Checks the started screen and returns the intent, so the caller can start it with its
        // extras.
        assertEquals(opens.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void gridShowsTemplatesAndAdRowsAndOpensOne() throws Exception {
        MainActivity a = loaded();
        int rv = R.id.rv_video_list, w = a.videoList.getWidth();
        View r0 = row(a, rv, 0), r1 = row(a, rv, 1);
        assertEquals("Toy Harbour", name(r1));
        // Rows 0 and 1 share a top, so templates sit two to a line, each half the list's width.
        assertEquals(r0.getTop(), r1.getTop());
        assertEquals(w / 2, r0.getWidth());
        assertNotNull(Support.waitFor(() -> ((ImageView) r0.findViewById(R.id.video_list_thumb)).getDrawable()));
        // Position 6 is an ad row spanning the full width.
        View ad = row(a, rv, 6);
        assertEquals(w, ad.getWidth());
        assertNotNull(ad.findViewById(R.id.rlAdvertisement));
        GridLayoutManager.SpanSizeLookup s = a.gridLayoutManager.getSpanSizeLookup();
        // Position 13 takes twice the span of position 12, the same ratio as the full-width ad row
        // against a template cell.
        assertEquals(8, s.getSpanSize(13));
        assertEquals(4, s.getSpanSize(12));
        View r5 = row(a, rv, 5);
        assertEquals("Small City", name(r5));
        // The template is passed on as the string extra video_object, which must contain its name.
        assertTrue(tap(a, r5, VideoMakingActivity.class).getStringExtra("video_object").contains("Small City"));
        a.findViewById(R.id.rlBack).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void pullToRefreshLoadsAgain() throws Exception {
        MainActivity a = loaded();
        Object old = a.adapter;
        // SwipeRefreshLayout keeps its listener in a private field; calling it directly acts as a
        // finished pull.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(a.swipeRefresh)).onRefresh();
        assertTrue(a.swipeRefresh.isRefreshing());
        // A reload puts a new adapter in place, so the wait ends when the field no longer holds
        // the old one.
        Support.waitFor(() -> a.adapter != old);
        assertFalse(a.swipeRefresh.isRefreshing());
    }

    @Test
    public void failedFirstLoadOffersTryAgain() throws Exception {
        Support.startServer();
        // With the server down the first load fails, and the screen must offer try again with the
        // spinner hidden.
        Support.stopServer();
        HttpServer error = null;
        try {
            MainActivity a = start(MainActivity.class, null);
            Support.waitFor(() -> a.tryAgainLayout.getVisibility() == VISIBLE);
            assertEquals(GONE, a.progressBar.getVisibility());
            a.categoryButton.performClick();
            // Before the list has loaded, the category button must not open anything.
            assertNull(shadowOf(a).getNextStartedActivity());
            // a server that answers with an error status
            int port = Uri.parse(a.getString(R.string.base_url)).getPort();
            // Bound to the freed port of base_url, so the app's requests reach this server.
            error = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            // Each request gets status 500 with no body; length -1 means no response body.
            error.createContext("/", ex -> { ex.sendResponseHeaders(500, -1); ex.close(); });
            error.start();
            a.tryAgainButton.performClick();
            // Try again hides its layout at once and loads again; the error then makes it show
            // once more.
            assertEquals(GONE, a.tryAgainLayout.getVisibility());
            Support.waitFor(() -> a.tryAgainLayout.getVisibility() == VISIBLE);
            // After a failed load the window must not be left blocking touches.
            assertEquals(0, a.getWindow().getAttributes().flags & FLAG_NOT_TOUCHABLE);
            // Stopped first, so the test server can bind the same port again.
            error.stop(0);
            Support.startServer();
            a.tryAgainButton.performClick();
            assertEquals(GONE, a.tryAgainLayout.getVisibility());
            Support.waitFor(() -> a.adapter);
        } finally {
            if (error != null) error.stop(0);
            // Runs even when an assertion fails, so later tests find the test server up and the
            // port free.
            Support.startServer();
        }
    }

    @Test
    public void offlineStartOffersTryAgain() throws Exception {
        Support.startServer();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Offline, try again must be visible right after setup, with no wait for a request.
        assertEquals(VISIBLE, start(MainActivity.class, null).tryAgainLayout.getVisibility());
    }

    @Test
    public void categoriesListTheirTemplates() throws Exception {
        MainActivity a = loaded();
        // The category button's intent is used to start the category list.
        CategoryListActivity c = start(CategoryListActivity.class, tap(a, a.categoryButton, CategoryListActivity.class));
        View town = row(c, R.id.rv_list, 1);
        assertEquals("Town", ((TextView) town.findViewById(R.id.text_category_title)).getText().toString());
        CategoryDataActivity d = start(CategoryDataActivity.class, tap(c, town, CategoryDataActivity.class));
        // The Town category lists four templates, and the last, at position 3, is Small City.
        assertEquals(4, ((RecyclerView) d.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        View r = row(d, R.id.rv_list, 3);
        assertEquals("Small City", name(r));
        assertTrue(tap(d, r, VideoMakingActivity.class).getStringExtra("video_object").contains("Small City"));
    }

    @Test
    public void pickedImageFillsTheTappedSlot() throws Exception {
        MainActivity a = loaded();
        // Row 1 is the Toy Harbour template; its making screen shows one slot per image, three
        // here.
        VideoMakingActivity m = start(VideoMakingActivity.class, tap(a, row(a, R.id.rv_video_list, 1), VideoMakingActivity.class));
        View s0 = row(m, R.id.rv_list, 0), s2 = row(m, R.id.rv_list, 2);
        assertEquals(3, m.adapter.getItemCount());
        // An empty slot shows the plus sign.
        assertEquals(VISIBLE, s2.findViewById(R.id.iv_plus).getVisibility());
        s2.performClick();
        Intent pick = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // Hands the picked image back as if the picker returned it; the tapped slot must store its
        // Uri and lose its plus, while slot 0 keeps its own.
        shadowOf(m).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(uri.toString(), m.videoObject.getImages().get(2).getVideoUrl());
        assertEquals(GONE, row(m, R.id.rv_list, 2).findViewById(R.id.iv_plus).getVisibility());
        assertEquals(VISIBLE, s0.findViewById(R.id.iv_plus).getVisibility());
    }
}
