// Stand-in for the ad service (AdMob): video options and their builder (the ads have no video,
// so nothing is kept).
package h.e.b.c.b;

public class b0 {
    public static class a {
        public a d(boolean startMuted) {
            return this;
        }

        public b0 a() {
            return new b0();
        }
    }
}
