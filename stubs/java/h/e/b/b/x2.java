// Stand-in for the video player library (ExoPlayer): the player. It renders nothing; prepare posts
// buffering (2), then ready (3) if the media exists, else an error and idle (1).
package h.e.b.b;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class x2 implements j2 {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<j2.f_2> listeners = new ArrayList<>();
    private v1 item;
    private boolean playWhenReady;
    private int state = 1;
    private int repeatMode;
    private boolean released;

    private x2(Context context) {
        this.context = context;
    }

    /** Builder. */
    public static class b {
        private final Context context;

        public b(Context context) {
            this.context = context;
        }

        public b I(h.e.b.b.s3.b0 factory) {
            return this;
        }

        public b O(h.e.b.b.u3.g_2 selector) {
            return this;
        }

        public x2 x() {
            return new x2(context);
        }
    }

    public void O(v1 item) {
        this.item = item;
    }

    /** Prepare: each step is a separate post, so listeners added after this call hear them all. */
    public void P() {
        handler.post(() -> {
            setState(2);
            handler.post(() -> {
                if (exists()) {
                    setState(3);
                } else {
                    i1 error = new i1("Source not found: " + (item == null ? null : item.uri));
                    for (j2.f_2 l : new ArrayList<>(listeners)) l.s(error);
                    setState(1);
                }
            });
        });
    }

    public void T0(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        notifyState();
    }

    public void f0(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void v0(j2.f_2 listener) {
        if (!released) listeners.add(listener);
    }

    /** Playback state. */
    public int L() {
        return state;
    }

    /** Release: drops pending steps and listeners. */
    public void a() {
        released = true;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        state = 1;
    }

    private void setState(int state) {
        this.state = state;
        notifyState();
    }

    private void notifyState() {
        for (j2.f_2 l : new ArrayList<>(listeners)) l.K(playWhenReady, state);
    }

    // A plain path or file:// uri exists when the file does; other schemes when they open.
    private boolean exists() {
        if (item == null || item.uri == null || item.uri.isEmpty()) return false;
        Uri uri = Uri.parse(item.uri);
        String scheme = uri.getScheme();
        if (scheme == null) return new File(item.uri).exists();
        if (scheme.equals("file")) return uri.getPath() != null && new File(uri.getPath()).exists();
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in != null;
        } catch (Exception e) {
            return false;
        }
    }
}
