// Stand-in for the video player library (ExoPlayer): a media item, just its uri.
package h.e.b.b;

public class v1 {
    public final String uri;

    private v1(String uri) {
        this.uri = uri;
    }

    public static v1 e(String uri) {
        return new v1(uri);
    }
}
