/*
 * Holds a category's name and its template list; Serializable, so CategoryDataActivity can read it
 * back from an Intent extra.
 */
package app.buildinfo;

import java.io.Serializable;
import java.util.ArrayList;

public class Category implements Serializable {
    private String name;
    private ArrayList<VideoItem> videos;

    public String getName() { return name; }
    public ArrayList<VideoItem> getVideos() { return videos; }
}
