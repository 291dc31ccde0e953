package app.buildinfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One template from the server's video list. Serializable, as Category carries it in Intents.
 */
public class VideoItem implements Serializable {
    private String name;
    private String thumbnail;
    private int width;
    private int height;
    private boolean isNew;
    private boolean isHot;
    /**
     * The template's image slots. VideoMakingActivity writes each picked image into the slot at
     * the tapped adapter position, in place.
     */
    private ArrayList<ImageItem> images;

    public String getName() { return name; }
    public String getThumbnail() { return thumbnail; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public boolean isNew() { return isNew; }
    public boolean isHot() { return isHot; }
    public ArrayList<ImageItem> getImages() { return images; }
}
