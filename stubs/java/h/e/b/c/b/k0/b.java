// Stand-in for the ad service (AdMob): the interstitial load callback.
package h.e.b.c.b.k0;

import h.e.b.c.b.n;

public abstract class b {
    // Load failed.
    public void a(n error) {}

    // Loaded.
    public void b(a ad) {}
}
