// Stand-in for the ad service (AdMob): the native ad loader and its builder.
package h.e.b.c.b;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import h.e.b.c.b.m0.b;

public class f_2 {
    private final Context context;
    private final String unitId;
    private final b.c_2 onAd;
    private final d_2 listener;

    f_2(Context context, String unitId, b.c_2 onAd, d_2 listener) {
        this.context = context;
        this.unitId = unitId;
        this.onAd = onAd;
        this.listener = listener;
    }

    // Loads one native ad made from the unit id.
    public void b(g_2 request) {
        n error = n.check(context, unitId);
        n.post(error, () -> {
            if (error != null) {
                if (listener != null) listener.l(error);
                return;
            }
            if (onAd != null) {
                // The assets are fixed here, with a headline made from the unit id, whereas the
                // service's real loader delivers assets chosen by its server.
                onAd.a(new b("Ad " + unitId, "A stand-in ad.", "Open",
                        new ColorDrawable(0xFF3F51B5), 4.0, "Stand-in advertiser"));
            }
            if (listener != null) listener.o();
        });
    }

    public static class a {
        private final Context context;
        private final String unitId;
        private b.c_2 onAd;
        private d_2 listener;

        public a(Context context, String unitId) {
            this.context = context;
            this.unitId = unitId;
        }

        public a e(b.c_2 onAd) {
            this.onAd = onAd;
            return this;
        }

        // Options are taken and ignored: the ads have no video.
        public a j(h.e.b.c.b.m0.d_2 options) {
            return this;
        }

        public a g(d_2 listener) {
            this.listener = listener;
            return this;
        }

        public f_2 a() {
            return new f_2(context, unitId, onAd, listener);
        }
    }
}
