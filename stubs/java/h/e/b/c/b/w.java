// Stand-in for the ad service (AdMob): the listener for an earned reward.
package h.e.b.c.b;

import h.e.b.c.b.p0.b;

public interface w {
    void d(b item);
}
