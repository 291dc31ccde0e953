package app.buildinfo;

import java.io.Serializable;

/**
 * One image slot of a template: imageUrl is the server's sample, videoUrl the image the user picked
 * (null until then).
 */
public class ImageItem implements Serializable {
    private String imageUrl;
    private String videoUrl;

    public String getImageUrl() { return imageUrl; }
    public String getVideoUrl() { return videoUrl; }
    /**
     * Set once the user picks an image; it holds the picker's content Uri as a string.
     */
    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
}
