// Stand-in for the video player library (ExoPlayer): timeline (empty value type).
package h.e.b.b;

public class b3 {}
