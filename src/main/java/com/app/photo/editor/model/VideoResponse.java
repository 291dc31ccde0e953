/*
 * Mirrors the nesting of the server reply: the outer object only wraps Data, whose two lists hold
 * the templates and the categories, and each category carries its own templates.
 */
package com.app.photo.editor.model;

import app.buildinfo.Category;
import app.buildinfo.VideoItem;

import java.util.ArrayList;

/**
 * The answer of video_list.php: {"data":{"videos":[..],"categories":[..]}}.
 */
public class VideoResponse {
    private Data data;

    public Data getData() { return data; }

    public static class Data {
        private ArrayList<VideoItem> videos;
        private ArrayList<Category> categories;

        public ArrayList<VideoItem> getVideos() { return videos; }
        public ArrayList<Category> getCategories() { return categories; }
    }
}
