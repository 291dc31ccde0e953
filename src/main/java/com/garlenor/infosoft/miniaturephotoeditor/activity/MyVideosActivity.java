/*
 * Lists the videos the app has saved in its Created folder on external storage. Each onResume
 * calls loadVideos, which makes sure the folder exists, reads and sorts its files, and reads
 * height and width for each .mp4 or .3gp file into the shared videos list. setupVideoList then
 * binds a new grid adapter to that list. When nothing is found, the start-creating panel is shown;
 * its button opens StartActivity and closes this screen. The static instance refers to the live
 * activity between onCreate and onDestroy and is passed to the folder lookup and the adapter.
 */
package com.garlenor.infosoft.miniaturephotoeditor.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.LocalVideoAdapter;
import app.buildinfo.LocalVideo;
import app.util.FileDateComparator;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garlenor.infosoft.miniaturephotoeditor.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class MyVideosActivity extends AppCompatActivity implements LocalVideoAdapter.LocalItemClickListener {

    public LinearLayout startCreatingLayout,mainLayout;
    public TextView startCreatingText;
    /**
     * loadVideos clears and refills this same list object, which is also handed to the adapter, so
     * the adapter's list reflects each reload.
     */
    public ArrayList<LocalVideo> videos=new ArrayList<>();
    public FloatingActionButton fab;
    public int videoCountValue=0;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout tryAgainLayout;
    public TextView secondaryText,connectionProblemText;
    public LinearLayout tryAgainButton;
    public ProgressBar progressBar;
    public ImageView backButton;
    public RecyclerView videoList;
    public FrameLayout statusBar;
    public TextView noDataText;
    /**
     * Kept as a field so loadVideos can release the previous retriever before making a new one,
     * and release the last one at the end.
     */
    public MediaMetadataRetriever retriever;

    public StaggeredGridLayoutManager staggeredLayoutManager;

    public static MyVideosActivity instance;

    public LocalVideoAdapter recyclerViewAdapter;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    // OnCreate() Method will handle the view of activity created
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_videos);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        videoList=findViewById(R.id.rv_video_list);
        tryAgainButton=findViewById(R.id.btn_try_again);
        swipeRefresh=findViewById(R.id.swipe_video_list);
        backButton=findViewById(R.id.rlBack);
        connectionProblemText=findViewById(R.id.tv_connection_prob);
        noDataText=findViewById(R.id.text_no_data);
        statusBar=findViewById(R.id.status_bar);
        startCreatingText=findViewById(R.id.btn_start_creating);
        mainLayout=findViewById(R.id.main_layout);
        progressBar=findViewById(R.id.progress_video_list);
        tryAgainLayout=findViewById(R.id.layout_try_again);
        startCreatingLayout=findViewById(R.id.layout_start_creating);
        instance=this;

        // Pull-to-refresh is turned off; the list is reloaded on every onResume instead.
        swipeRefresh.setEnabled(false);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });

        startCreatingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyVideosActivity.this, StartActivity.class));
                // This screen is finished so that backing out of StartActivity does not return
                // here.
                finish();
            }
        });


    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetch all videos from sd card
        videos = loadVideos();
        // Checked after loading; the progress bar is hidden in both branches.
        if (videos.size() > 0) {
            setupVideoList();
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            startCreatingLayout.setVisibility(View.VISIBLE);
            // loadVideos emptied the list an earlier adapter may still show
            if (recyclerViewAdapter != null) recyclerViewAdapter.notifyDataSetChanged();
        }
    }

    public final String getCreatedFolderPath(Activity activity) {
        String folderPath;

        {
            // The folder sits under the external storage root, named after the app_name string,
            // with a Created subfolder. Each level is created only if missing, and loadVideos
            // checks again and calls mkdirs if the Created folder is still absent.
            String path = Environment.getExternalStorageDirectory().toString() + File.separator + getString(R.string.app_name);
            File file = new File(path);
            if (!file.exists()) {
                file.mkdir();
            }

            File newFile = new File(file, "Created");
            if (!newFile.exists()) {
                newFile.mkdir();
            }
            // The returned path ends with a separator, so a file name can be appended directly.
            folderPath = newFile.getAbsolutePath() + File.separator;
        }

        return folderPath;
    }


    /**
     * Loads the created videos from the app's folder on external storage.
     */
    public ArrayList<LocalVideo> loadVideos() {
        // Clearing first means a reload never duplicates entries, and files removed from disk drop
        // out of the list.
        videos.clear();

        File[] fileArray;
        File file = new File(getCreatedFolderPath(instance));
        if (!file.exists()) {
            file.mkdirs();
        }
        // It will take all files from the Created folder
        fileArray = file.listFiles();
        // listFiles returns null when the path is not a readable directory, and the list then
        // stays empty.
        if (fileArray != null) {
            // Sorting with FileDateComparator sets the order in which the videos are displayed.
            Arrays.sort(fileArray, FileDateComparator.INSTANCE);
        }

        if (fileArray != null && fileArray.length > 0) {
            for (File f : fileArray) {
                if (f == null || f.getAbsolutePath() == null || f.getAbsolutePath().isEmpty()) {
                    continue;
                }

                try {
                    // Only names ending exactly in lowercase ".mp4" or ".3gp" are read; every
                    // other file is ignored.
                    if (f.getName().endsWith(".mp4") || f.getName().endsWith(".3gp")) {
                        // A new retriever is made for each file once the one before it is
                        // released; the last is released below.
                        if (retriever != null) try { retriever.release(); } catch (java.io.IOException e) { }
                        retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(f.getAbsolutePath());
                        // Metadata strings are parsed to ints and passed to LocalVideo, height
                        // first and then width. A missing value makes parseInt throw, and the
                        // catch below skips that file silently.
                        videos.add(new LocalVideo(f.getName(), f.getAbsolutePath(),Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)),Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))));
                    }
                } catch (Exception e) {
                }
            }

            if(retriever!=null)
            {
                // release() declares IOException since API 29
                try { retriever.release(); } catch (java.io.IOException e) { }
                // so the next load doesn't release it again
                retriever = null;
            }

        }
        return videos;
    }


    /**
     * Builds a fresh adapter on each call, so every onResume that finds files replaces the
     * previous one.
     */
    public void setupVideoList()
    {
        staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getApplicationContext(),8);
        // every seventh item takes the full row, the others half of it
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Positions where i % 7 is 6 (6, 13, 20 and so on) get all 8 spans. Every other
                // position gets 4, so two items share each of the remaining rows.
                if((i%7)==(7-1))
                {
                    return 8;
                }
                return 4;
            }
        });

        videoList.setLayoutManager(gridLayoutManager);
        recyclerViewAdapter = new LocalVideoAdapter(videos,instance,this);
        videoList.setAdapter(recyclerViewAdapter);
    }

    /**
     * Tapping a saved video has no action on this screen.
     */
    @Override
    public void onItemClick(int position, LocalVideo video) {
    }



}
