/*
 * Shows the categories in a single vertical column: it reads the ArrayList of Category passed
 * serialized in the intent and gives it to CategoryAdapter along with this activity.
 */
package com.garlenor.infosoft.miniaturephotoeditor.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.infosoft.miniaturephotoeditor.R;

import app.adapter.CategoryAdapter;
import app.buildinfo.Category;

import java.util.ArrayList;

/**
 * Lists the categories of the "categoryList" extra.
 */
public class CategoryListActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the activity_list layout and its rv_list view with the other list screens.
        setContentView(R.layout.activity_list);
        // The cast is unchecked because of generic erasure, so a list of another element type
        // passes here and fails only when an element is used as a Category.
        ArrayList<Category> categories = (ArrayList<Category>) getIntent().getSerializableExtra("categoryList");
        RecyclerView categoryList = findViewById(R.id.rv_list);
        categoryList.setLayoutManager(new LinearLayoutManager(this));
        categoryList.setAdapter(new CategoryAdapter(this, categories));
    }
}
