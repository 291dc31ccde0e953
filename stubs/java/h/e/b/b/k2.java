// Stand-in for the video player library (ExoPlayer): the listener's default bodies, which do nothing.
package h.e.b.b;

public final class k2 {
    public static void g(j2.f_2 listener, w1 info) {}

    public static void o(j2.f_2 listener, j2.l_2 previous, j2.l_2 current, int reason) {}

    public static void a(j2.f_2 listener, j2.c_2 commands) {}
}
