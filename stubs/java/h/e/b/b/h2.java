// Stand-in for the video player library (ExoPlayer): playback parameters (empty value type).
package h.e.b.b;

public class h2 {}
