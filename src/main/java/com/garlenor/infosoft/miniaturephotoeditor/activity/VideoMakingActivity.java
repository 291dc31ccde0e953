/*
 * Decodes one template from JSON and shows its image slots in a three-column grid;
 * ImageListAdapter calls selectImage for a tapped slot. The slot index is kept while the system
 * picker is open. The picked content URI is then stored in that slot's ImageItem, and only that
 * cell is redrawn.
 */
package com.garlenor.infosoft.miniaturephotoeditor.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.infosoft.miniaturephotoeditor.R;
import com.google.gson.Gson;

import app.adapter.ImageListAdapter;
import app.buildinfo.VideoItem;

/**
 * The making screen of one template (the "video_object" extra, as JSON): lists its image slots; a
 * tapped slot takes an image from the system picker.
 */
public class VideoMakingActivity extends AppCompatActivity {
    /**
     * Request code that ties the picker's result back to selectImage.
     */
    private static final int PICK_IMAGE = 1;

    /**
     * Holds the most recently created instance; each onCreate overwrites it and nothing here
     * clears it.
     */
    public static VideoMakingActivity instance;
    public VideoItem videoObject;
    public ImageListAdapter adapter;
    /**
     * Not saved in the instance state, so a recreated activity reads 0 here.
     */
    private int selectedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        instance = this;
        // Gson fills the fields by name from the JSON; the images list it builds is indexed by
        // both the grid and the picker result.
        videoObject = new Gson().fromJson(getIntent().getStringExtra("video_object"), VideoItem.class);
        RecyclerView imageList = findViewById(R.id.rv_list);
        imageList.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ImageListAdapter(this, videoObject.getImages());
        imageList.setAdapter(adapter);
    }

    public void selectImage(int position) {
        selectedPosition = position;
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no URI, changes nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The picked URI goes into videoUrl, the user's field, leaving the sample imageUrl as
            // it was.
            videoObject.getImages().get(selectedPosition).setVideoUrl(data.getData().toString());
            adapter.notifyItemChanged(selectedPosition);
        }
    }
}
