// Stand-in for the ad service (AdMob): the video controller. The stand-in ads have no video.
package h.e.b.c.b;

public class a0 {
    public boolean c() {
        return false;
    }

    // Never called back: there is no video.
    public void j(a callbacks) {}

    public abstract static class a {
        // Video ended.
        public void a() {}
    }
}
