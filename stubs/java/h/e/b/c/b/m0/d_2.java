// Stand-in for the ad service (AdMob): native ad options and their builder (nothing is kept).
package h.e.b.c.b.m0;

import h.e.b.c.b.b0;

public class d_2 {
    public static class b {
        public b g(b0 videoOptions) {
            return this;
        }

        public d_2 a() {
            return new d_2();
        }
    }
}
