/*
 * Shows an exit screen that offers a return to the start screen or a close, above a grid of other
 * apps fetched from a server. On creation, if a network is reported, fetchAppsList posts a request
 * and hands the JSON reply to loadApps. loadApps fills three parallel lists of image URL, name and
 * link, shuffles them in the same order and binds a grid whose taps open the link at the tapped
 * position. Index i in each of the three lists must describe the same app, and both the read loop
 * and the seeded shuffles keep that true. The back key is ignored, so the screen is left only
 * through its two buttons.
 */
package com.garlenor.infosoft.miniaturephotoeditor.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import app.adapter.AppListAdapter;
import app.ads.InterstitialAdManager;
import com.garlenor.infosoft.miniaturephotoeditor.R;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Exit_Activity extends AppCompatActivity {

    private ImageView noButton,exitButton;
    private GridView appsGrid;
    private ArrayList<String> imageUrls;
    private ArrayList<String> appNames;
    /**
     * The grid's click listener reads this list by position, so its order must match the lists
     * given to the adapter.
     */
    public ArrayList<String> appPaths;


    private void fetchAppsList()
    {
        // The user cannot cancel the dialog. Both callbacks dismiss it, so it goes away only when
        // one of them runs.
        final ProgressDialog dialog=ProgressDialog.show(this,"Please wait...","Fetching data...",false,false);
        // POSTs with a null body to baseUrl plus "acme_appslist.php". On success the whole reply
        // object is passed to loadApps.
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST, SplashActivity.baseUrl +"acme_appslist.php", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject obj) {
                dialog.dismiss();
                loadApps(obj);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                // Every failure, whether a timeout, a server error or an unparsable reply, is
                // reported as no connection, because the kind of error is not checked.
                Toast.makeText(Exit_Activity.this,"No Internet Connection",Toast.LENGTH_LONG).show();
            }
        });

        // A new request queue is built for each fetch, and fetchAppsList is called at most once
        // per onCreate.
        Volley.newRequestQueue(this).add(request);


    }
    @Override
    public void onBackPressed() {
        // The back press is consumed without calling super, so the activity stays open.
        return;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_exit_);

        noButton = findViewById(R.id.iv_no);
        exitButton = findViewById(R.id.iv_exit);
        appsGrid=findViewById(R.id.gridView);

        imageUrls=new ArrayList<String>();
        appNames=new ArrayList<String>();
        appPaths=new ArrayList<String>();

        // Without a network the fetch is skipped, the grid stays empty and nothing retries later.
        if(isNetworkAvailable())
        {
            fetchAppsList();
        }


        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Exit_Activity.this, StartActivity.class);
                startActivity(intent);
                // The start screen is launched and this one finished before the interstitial is
                // shown, with this activity passed as its host.
                finish();
                InterstitialAdManager.getInstance().showInterstitialAd(Exit_Activity.this);
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this activity finishes; anything beneath it in the task stays in place.
                finish();
            }
        });

    }
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean isAvailable = false;
        // getActiveNetworkInfo returns null when no network is active, which yields false. A
        // network that is still connecting already counts as available.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            isAvailable = true;
        }
        return isAvailable;
    }

    public void loadApps(JSONObject object)
    {

        try {

            // Expects a top-level "api" array of objects with string fields "image", "name" and
            // "path". If the array is missing, this throws and all three lists stay empty.
            JSONArray jo=object.getJSONArray("api");



            // Each item's three fields are read before any is appended, so index i refers to the
            // same app in each list.
            for(int i=0;i<jo.length();i++) {
                JSONObject current = jo.getJSONObject(i);
                String image = current.getString("image"), name = current.getString("name"), path = current.getString("path");
                imageUrls.add(image);
                appNames.add(name);
                appPaths.add(path);
            }

        } catch (JSONException e) {
            // A parse error stops the loop at the bad item. Items read before it stay in the lists
            // and are still shuffled and shown.
            e.printStackTrace();
        }

        // the same seed keeps the three lists aligned after shuffling
        long seed = System.nanoTime();

        // Each list gets its own Random built from the same seed, so all three draw the same
        // sequence of swaps. This keeps them aligned only while the lists have equal length.
        Collections.shuffle(imageUrls, new Random(seed));
        Collections.shuffle(appNames, new Random(seed));
        Collections.shuffle(appPaths, new Random(seed));

        // The adapter receives only images and names. Links stay in appPaths and are looked up by
        // position on click.
        appsGrid.setAdapter(new AppListAdapter(Exit_Activity.this,imageUrls,appNames));


        appsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the shuffled appPaths, so it matches the item shown. The path
                // string is opened as a URI by whatever app handles it.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(appPaths.get(position)));
                startActivity(intent);
            }
        });


    }
}
