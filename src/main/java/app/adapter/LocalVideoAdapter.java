/*
 * Lays out videos stored on the device in a RecyclerView and puts a native-ad row at every seventh
 * position. getItemViewType picks the row type from position alone and onCreateViewHolder inflates
 * the matching layout. onBindViewHolder either sizes and loads a video thumbnail from its file
 * path or asks AdBannerHelper to fill the ad container. Tapping a video opens VideoPreviewActivity
 * with that file's path. The item count is videos.size(), so ad rows occupy indexes of that list.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.infosoft.miniaturephotoeditor.R;
import com.garlenor.infosoft.miniaturephotoeditor.activity.VideoPreviewActivity;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import app.ads.AdBannerHelper;
import app.common.DpUtils;
import app.buildinfo.LocalVideo;

import java.io.File;
import java.util.ArrayList;

public class LocalVideoAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; the two must stay distinct.
     */
    private int adViewType = 1;
    private int videoViewType = 0;

    public LocalItemClickListener listener;
    public ArrayList<LocalVideo> videos;

    public LocalVideoAdapter(ArrayList<LocalVideo> videos, Activity activity, LocalItemClickListener listener) {
        this.videos = videos;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every seventh slot is an ad: positions 6, 13 and 20 leave remainder 6, while 0 to 5 and
        // 7 to 12 are videos.
        if (position % 7 == 6) {
            return adViewType;
        } else {
            return videoViewType;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position rather than read from the holder, so this
        // relies on getItemViewType depending on position alone.
        int type= getItemViewType(position);
        if(type == videoViewType) {
            LocalVideoViewHolder video_holder = (LocalVideoViewHolder) holder;
            LocalVideo video = videos.get(position);

            // The name row is always hidden in this list, even though the layout has one.
            video_holder.nameLayout.setVisibility(View.GONE);
            // Tiles are half the screen width less 8dp, and the height keeps the video's aspect
            // ratio against that width less 5dp. On a 1080px-wide screen where dpToPx(8) is 16 and
            // dpToPx(5) is 10, the width is 524 and a 1280x720 video gets 720*514/1280 = 289px.
            int finalwidth1 = (Resources.getSystem().getDisplayMetrics().widthPixels / 2) - DpUtils.dpToPx(8);
            // A video whose width reads as zero gets a square tile.
            int finalheight1 = video.getWidth() > 0 ? (video.getHeight() * (finalwidth1 - DpUtils.dpToPx(5))) / video.getWidth() : finalwidth1;
            video_holder.thumbnail.setLayoutParams(new RelativeLayout.LayoutParams(finalwidth1, finalheight1));

            // Glide loads the thumbnail from a file URI built from the stored path.
            Glide.with(activity).load(Uri.fromFile(new File(videos.get(position).getPath()))).into(video_holder.thumbnail);


            video_holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path is passed as the "filePath" extra, read from the item at the
                    // holder's tap-time position.
                    activity.startActivity(new Intent(activity, VideoPreviewActivity.class)
                            .putExtra("filePath", videos.get(video_holder.getAdapterPosition()).getPath())
                    );
                }
            });
        }
        else if(type==adViewType){
            LocalAdViewHolder adViewHolder =(LocalAdViewHolder) holder;
            // The ad container is filled each time this branch runs, including when a recycled ad
            // holder is bound again.
            AdBannerHelper.loadNativeAdFixedHeight(activity,adViewHolder.adContainer);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==videoViewType) {
            return new LocalVideoViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_video_list, parent, false));
        } else if(viewType == adViewType) {
            return new LocalAdViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_ad, parent, false));
        }
        // Reached only for a view type other than the two codes above, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public interface LocalItemClickListener {
        void onItemClick(int position, LocalVideo video);
    }

    public class LocalVideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView background;
        public RelativeLayout container;
        public RelativeLayout imageContainer;
        public ConstraintLayout nameLayout;
        public ImageView newBadge;

        public TextView nameText;
        public ImageView thumbnail;

        public LocalVideoViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.cv_video_list);
            imageContainer = itemView.findViewById(R.id.imageRelative);
            background = itemView.findViewById(R.id.ivBackNewHot);
            newBadge = itemView.findViewById(R.id.ivNew);
            nameLayout = itemView.findViewById(R.id.layout_video_name);
            nameText = itemView.findViewById(R.id.tv_video_name);
            thumbnail = itemView.findViewById(R.id.video_list_thumb);

        }
    }

    public class LocalAdViewHolder extends RecyclerView.ViewHolder {

        public TextView label;
        public RelativeLayout adContainer;

        public LocalAdViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tvLabel);
            adContainer = itemView.findViewById(R.id.rlAdvertisement);
        }
    }
    public Activity activity;
}
