// Stand-in for the ad service (AdMob): a native ad's media content (no video).
package com.google.android.gms.ads;

import h.e.b.c.b.a0;

public class MediaContent {
    private final a0 videoController = new a0();

    public a0 getVideoController() {
        return videoController;
    }
}
