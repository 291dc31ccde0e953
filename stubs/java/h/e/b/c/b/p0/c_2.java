// Stand-in for the ad service (AdMob): the rewarded ad. Gives its reward when watched (a tap on
// the shown ad); shown once.
package h.e.b.c.b.p0;

import android.app.Activity;
import android.content.Context;

import h.e.b.c.b.g_2;
import h.e.b.c.b.m_2;
import h.e.b.c.b.n;
import h.e.b.c.b.w;

public class c_2 {
    private m_2 callback;
    private boolean used;

    public static void h(Context context, String unitId, g_2 request, d_2 callback) {
        n error = n.check(context, unitId);
        n.post(error, () -> {
            if (error == null) callback.b(new c_2());
            else callback.a(error);
        });
    }

    public void j(m_2 callback) {
        this.callback = callback;
    }

    public void o(Activity activity, w listener) {
        // Always rewards 10 "coins"; a real rewarded ad gives the reward set for its ad unit.
        used = m_2.show(activity, callback, used, () -> listener.d(new b(10, "coins")));
    }
}
