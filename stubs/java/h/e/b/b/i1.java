// Stand-in for the video player library (ExoPlayer): a playback error.
package h.e.b.b;

public class i1 extends Exception {
    public i1(String message) {
        super(message);
    }
}
