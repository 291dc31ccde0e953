/*
 * Shows one category's templates in a two-column grid: it reads the Category passed serialized in
 * the intent and hands its video list to RemoteVideoAdapter.
 */
package com.garlenor.infosoft.miniaturephotoeditor.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.infosoft.miniaturephotoeditor.R;

import app.adapter.RemoteVideoAdapter;
import app.buildinfo.Category;

/**
 * Lists the templates of the "categoryObject" extra.
 */
public class CategoryDataActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // The caller must put a Category under this key; without it category is null and the
        // getVideos call below throws a NullPointerException.
        Category category = (Category) getIntent().getSerializableExtra("categoryObject");
        RecyclerView videoList = findViewById(R.id.rv_list);
        videoList.setLayoutManager(new GridLayoutManager(this, 2));
        videoList.setAdapter(new RemoteVideoAdapter(category.getVideos(), this));
    }
}
