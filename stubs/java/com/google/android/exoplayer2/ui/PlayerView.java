// Stand-in for the video player library (ExoPlayer): the player view, a plain black frame.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import h.e.b.b.j2;

public class PlayerView extends FrameLayout {
    private j2 player;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setPlayer(j2 player) {
        this.player = player;
    }

    /** Hides the controller; there is none here. */
    public void x() {}
}
