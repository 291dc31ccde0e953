// Stand-in for the video player library (ExoPlayer): the track selector and its parameters.
package h.e.b.b.u3;

import android.content.Context;

public class g_2 {
    private c parameters = new c();

    public g_2(Context context) {}

    public d m() {
        return new d();
    }

    public void L(c parameters) {
        this.parameters = parameters;
    }

    /** Parameters. */
    public static class c {}

    /** Parameters builder. */
    public static class d {
        public c K() {
            return new c();
        }
    }
}
