package app.buildinfo;

/**
 * A video file made by the app, with its size from the file's metadata.
 */
public class LocalVideo {
    private final String name;
    private final String path;
    private final int height;
    private final int width;

    /**
     * Note the order: height comes before width, the reverse of VideoItem's fields, and a swap
     * still compiles.
     */
    public LocalVideo(String name, String path, int height, int width) {
        this.name = name;
        this.path = path;
        this.height = height;
        this.width = width;
    }

    public String getPath() { return path; }
    public int getHeight() { return height; }
    public int getWidth() { return width; }
}
