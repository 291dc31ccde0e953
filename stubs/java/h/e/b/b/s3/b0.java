// Stand-in for the video player library (ExoPlayer): the media source factory (holds nothing).
package h.e.b.b.s3;

import android.content.Context;

import com.google.android.exoplayer2.ui.PlayerView;

public class b0 {
    public b0(Context context) {}

    public b0 m(PlayerView view) {
        return this;
    }
}
