// Stand-in for the ad service (AdMob): the ad listener.
package h.e.b.c.b;

public abstract class d_2 {
    // Load failed.
    public void l(n error) {}

    // Loaded.
    public void o() {}
}
