// Stand-in for the ad service (AdMob): the native ad's media view; with content it shows a plain colour.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(MediaContent content) {
        // This only tints the background. AdMob's MediaView shows the ad's image or video.
        setBackgroundColor(content == null ? 0 : 0xFFB0BEC5);
    }
}
