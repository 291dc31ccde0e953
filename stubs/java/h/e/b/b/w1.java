// Stand-in for the video player library (ExoPlayer): media metadata (empty value type).
package h.e.b.b;

public class w1 {}
