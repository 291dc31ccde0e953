// Stand-in for the video player library (ExoPlayer): track selections (empty value type).
package h.e.b.b.u3;

public class n {}
