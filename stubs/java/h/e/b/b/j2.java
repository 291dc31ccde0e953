// Stand-in for the video player library (ExoPlayer): the Player interface and its nested types.
package h.e.b.b;

import java.util.List;

public interface j2 {
    /** Player listener; every callback defaults to doing nothing. */
    interface f_2 {
        default void B(int value) {}
        default void D(w1 info) {}
        default void G(boolean flag) {}
        default void H(j2 player, g_2 events) {}
        /** Play-when-ready flag and playback state (1 idle, 2 buffering, 3 ready). */
        default void K(boolean playWhenReady, int state) {}
        default void M0(int value) {}
        default void Q(b3 timeline, Object manifest, int reason) {}
        default void S(v1 mediaItem, int reason) {}
        default void c0(boolean flag, int value) {}
        default void e0(h.e.b.b.s3.k1 tracks, h.e.b.b.u3.n selections) {}
        default void g(h2 parameters) {}
        default void j(l_2 previous, l_2 current, int reason) {}
        default void l(int value) {}
        default void m(boolean flag) {}
        default void o0(boolean flag) {}
        default void p(int value) {}
        default void r(List items) {}
        /** Playback error. */
        default void s(i1 error) {}
        default void t(boolean flag) {}
        default void u() {}
        default void v(c_2 commands) {}
        default void x(b3 timeline, int reason) {}
    }

    /** Events. */
    class g_2 {}

    /** Position info. */
    class l_2 {}

    /** Available commands. */
    class c_2 {}
}
