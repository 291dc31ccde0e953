// Stand-in for the ad service (AdMob): the ad request (carries nothing) and its builder.
package h.e.b.c.b;

public class g_2 {
    public static class a {
        public g_2 e() {
            return new g_2();
        }
    }
}
