// Stand-in for the ad service (AdMob): the ad size in dp.
package h.e.b.c.b;

import android.content.Context;

public class h_2 {
    public static final h_2 k = new h_2(320, 50);

    final int width;
    final int height;

    h_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // Adaptive banner of the given width.
    public static h_2 a(Context context, int widthDp) {
        return new h_2(widthDp, 50);
    }
}
