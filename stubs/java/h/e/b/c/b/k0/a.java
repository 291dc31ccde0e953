// Stand-in for the ad service (AdMob): the interstitial ad. Shown once, then used up.
package h.e.b.c.b.k0;

import android.app.Activity;
import android.content.Context;

import h.e.b.c.b.g_2;
import h.e.b.c.b.m_2;
import h.e.b.c.b.n;

public class a {
    private m_2 callback;
    private boolean used;

    public static void e(Context context, String unitId, g_2 request, b callback) {
        n error = n.check(context, unitId);
        n.post(error, () -> {
            if (error == null) callback.b(new a());
            else callback.a(error);
        });
    }

    public void f(m_2 callback) {
        this.callback = callback;
    }

    public void i(Activity activity) {
        used = m_2.show(activity, callback, used, null);
    }
}
