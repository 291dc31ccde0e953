// Stand-in for the video player library (ExoPlayer): track groups (empty value type).
package h.e.b.b.s3;

public class k1 {}
