/*
 * Shows a grid of remote videos loaded through a Retrofit ApiService and lets the user pick one to
 * edit. onCreate wires the views and, when a network is available, calls loadVideos. Its callbacks
 * store the videos and categories, rebuild the grid in updateVideoList and undo the loading state.
 * Without a network, or when a first load fails, a try-again panel is shown instead.
 * Pull-to-refresh and the try-again button reuse loadVideos, and the category button passes the
 * last loaded categories on. The static instance points at the live activity from onCreate until
 * onDestroy and serves as the adapter's listener and the context for launching the editor.
 */
package com.garlenor.infosoft.miniaturephotoeditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.RemoteVideoAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.buildinfo.Category;
import app.buildinfo.VideoItem;
import app.util.AppHelper;
import com.app.photo.editor.model.VideoResponse;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garlenor.infosoft.miniaturephotoeditor.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements RemoteVideoAdapter.RemoteItemClickListener {
    public SwipeRefreshLayout swipeRefresh;
    public RemoteVideoAdapter adapter;
    public GridLayoutManager gridLayoutManager;
    /**
     * Records the index of the last tapped item and is only written in onItemClick.
     */
    public int selectedPosition = 0;
    public ArrayList<VideoItem> videos = new ArrayList<>();
    public VideoResponse videoResponse;
    public RecyclerView recyclerView,videoList;
    public String sortOrder = "newest";
    public ProgressBar progressBar;
    public RelativeLayout drawerLayout;
    public FloatingActionButton fab;
    public TextView noDataText,connectionProblemText;
    public LinearLayout tryAgainLayout,startCreatingLayout,mainLayout;
    public TextView startCreatingButton;
    public ImageView categoryButton,backButton;
    public ArrayList<Category> categories=new ArrayList<>();
    public FrameLayout statusBar;
    public PopupWindow popupWindow;
    public StaggeredGridLayoutManager staggeredLayoutManager;

    /**
     * Set in onCreate and cleared in onDestroy, so reading it after destruction gives null.
     */
    public static MainActivity instance;

    public LinearLayout tryAgainButton;


    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

    }

    public ApiService apiService;


    // OnCreate() Method will handle the view of activity created
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Here setInstance of MainActivity for future use to call

        instance = this;

        backButton=findViewById(R.id.rlBack);
        statusBar=findViewById(R.id.status_bar);
        videoList=findViewById(R.id.rv_video_list);
        startCreatingButton=findViewById(R.id.btn_start_creating);
        drawerLayout=findViewById(R.id.drawer_layout_home);

        startCreatingLayout=findViewById(R.id.layout_start_creating);
        connectionProblemText=findViewById(R.id.tv_connection_prob);
        mainLayout=findViewById(R.id.main_layout);
        noDataText=findViewById(R.id.text_no_data);
        progressBar=findViewById(R.id.progress_video_list);
        swipeRefresh=findViewById(R.id.swipe_video_list);
        categoryButton=findViewById(R.id.category_btn);
        tryAgainButton=findViewById(R.id.btn_try_again);
        tryAgainLayout=findViewById(R.id.layout_try_again);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });
        // Must be created before loadVideos runs, since loadVideos uses it.
        apiService = ApiClient.getClient().create(ApiService.class);


        if(AppHelper.isNetworkAvailable(MainActivity.this))
        {
            loadVideos(false, sortOrder);
        }
        else
        {
            // videos starts as an empty list, so a first launch without a network always shows the
            // try-again panel.
            if(videos==null||videos.isEmpty())
            {
                tryAgainLayout.setVisibility(View.VISIBLE);
            }
        }
        // add listener for handling refresh happen

        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passing true makes the swipe spinner, not the progress bar, mark the load, and a
                // failed refresh does not show the try-again panel.
                loadVideos(true, sortOrder);
            }
        });

        categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // categories starts empty and is only replaced by a successful load, so the button
                // does nothing until then. A null list from the response is also skipped.
                if (categories!=null&&categories.size() > 0) {
                    Intent intent = new Intent(MainActivity.this, CategoryListActivity.class);
                    intent.putExtra("categoryList", categories);
                    startActivity(intent);
                }

            }
        });

        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the device is still offline, the tap does nothing and the panel stays
                // visible.
                if(AppHelper.isNetworkAvailable(MainActivity.this))
                {
                    tryAgainLayout.setVisibility(View.GONE);
                    loadVideos(false, sortOrder);

                }

            }
        });
    }

    public void handleClick(View v)
    {
        // Only the back view's id is acted on; other views passed here are ignored.
        if(v.getId()==R.id.rlBack)
        {
            onBackPressed();
        }
    }

    // Set touch disable to make sure user can't do anything on screen
    public void setTouchBlocked(boolean block) {
        // FLAG_NOT_TOUCHABLE makes the whole window ignore touches, and both load callbacks clear
        // it again.
        if (block) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    public void loadVideos(final boolean isRefreshCall, String sortOrder) {

        if (isRefreshCall) {
            swipeRefresh.setRefreshing(true);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }

        // Touches are blocked only while nothing is on screen yet. If videos are already shown,
        // the user can keep using the list during a reload.
        if (videos != null && videos.size() > 0) {
            setTouchBlocked(false);
        } else {
            setTouchBlocked(true);
        }

        apiService.getVideoList().enqueue(new Callback<VideoResponse>() {
            @Override
            public void onFailure(Call<VideoResponse> d, Throwable t) {
                // The failed call is cancelled before the loading state is reset.
                d.cancel();

                if (isRefreshCall) {
                    swipeRefresh.setRefreshing(false);
                } else {
                    progressBar.setVisibility(View.GONE);
                }

                // After a failed refresh the current list stays in place and the try-again panel
                // is not shown.
                if (!isRefreshCall){
                    tryAgainLayout.setVisibility(View.VISIBLE);
                }
                setTouchBlocked(false);
            }

            // Called when the API call succeeds
            @Override
            public void onResponse(Call<VideoResponse> d, Response<VideoResponse> response) {
                // An error status carries no body and is handled as a failure.
                videoResponse = response.body();
                if (videoResponse == null) {
                    onFailure(d, new java.io.IOException("HTTP " + response.code()));
                    return;
                }
                // Both lists replace the previous ones entirely, so a refresh shows only the
                // latest reply.
                videos = videoResponse.getData().getVideos();
                categories=videoResponse.getData().getCategories();


                // The grid is rebuilt before the loading indicator is hidden and touches are
                // released.
                updateVideoList();


                if (isRefreshCall) {
                    swipeRefresh.setRefreshing(false);
                } else {
                    progressBar.setVisibility(View.GONE);
                }

                setTouchBlocked(false);

            }
        });
    }



    public void updateVideoList()
    {
        // A null video list leaves the current adapter and grid as they are.
        if(videos==null)
            return;

       // A new adapter and layout manager are made on every successful load, with instance passed
       // as the click listener.
       adapter = new RemoteVideoAdapter(videos,instance);
        gridLayoutManager=new GridLayoutManager(getApplicationContext(),8);
        // every seventh item takes the full row, the others half of it
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // With 8 spans, items 0 to 5 take 4 spans each and pair up into three rows. Item 6
                // takes all 8, items 7 to 12 pair up again, and item 13 fills a row of its own.
                if((i%7)==(7-1))
                {
                    return 8;
                }
                return 4;
            }
        });

        videoList.setLayoutManager(gridLayoutManager);
        videoList.setAdapter(adapter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that the static field no longer refers to a destroyed activity.
        instance = null;
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes this screen.
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onItemClick(int position, VideoItem video) {
        selectedPosition = position;

        // instance is this activity while it is alive. CLEAR_TOP closes any activities above an
        // already running VideoMakingActivity in the task.
        Intent intent = new Intent(instance, VideoMakingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // the selected video is sent as JSON
        intent.putExtra("video_object", new Gson().toJson(video));
        instance.startActivity(intent);
    }

}
