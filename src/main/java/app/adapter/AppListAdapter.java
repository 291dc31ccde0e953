/*
 * Feeds a list widget one row per image URL, each row showing a network-loaded icon and an app
 * name from a parallel list. getView inflates a row only when no recycled view is given and caches
 * its two child views in an AppViewHolder tag. On every call it then fetches the shared Volley
 * ImageLoader and points the icon and label at index i.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.NetworkImageView;
import com.garlenor.infosoft.miniaturephotoeditor.R;
import com.garlenor.infosoft.miniaturephotoeditor.utils.MyTextView;

import com.android.volley.toolbox.ImageLoader;

import app.util.CacheManager;

import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter {

    private ArrayList<String> imageUrls;
    private ArrayList<String> appNames;
    private Context context;

    public AppListAdapter(Context context,ArrayList<String> imageUrls,ArrayList<String> appNames) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.appNames = appNames;
    }

    @Override
    public int getCount() {
        // The count comes from imageUrls alone, so appNames must hold at least as many entries or
        // getView throws at the first missing name.
        return imageUrls.size();
    }

    @Override
    public Object getItem(int i) {
        return imageUrls.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AppViewHolder holder;
        if (view == null) {
            // Because of this cast, the Context passed to the constructor must be an Activity.
            view = ((Activity) context).getLayoutInflater().inflate(R.layout.item_app_list, viewGroup, false);
            holder = new AppViewHolder();
            holder.icon = view.findViewById(R.id.iv_app_icon);
            holder.name = view.findViewById(R.id.app_name);
            view.setTag(holder);
        } else {
            holder = (AppViewHolder) view.getTag();
        }

        imageLoader = CacheManager.getInstance(context).getImageLoader();
        imageLoader.get(imageUrls.get(i), ImageLoader.getImageListener(holder.icon, R.drawable.app_icon, android.R.drawable.ic_dialog_alert));
        holder.icon.setImageUrl(imageUrls.get(i), imageLoader);
        holder.name.setText(appNames.get(i));

        return view;
    }
    public  class AppViewHolder {
        public NetworkImageView icon;
        public MyTextView name;
    }
    private ImageLoader imageLoader;
}
