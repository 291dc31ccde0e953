// Stand-in for the ad service (AdMob): the rewarded ad load callback.
package h.e.b.c.b.p0;

import h.e.b.c.b.n;

public abstract class d_2 {
    // Load failed.
    public void a(n error) {}

    // Loaded.
    public void b(c_2 ad) {}
}
