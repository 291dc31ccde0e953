/*
 * Shows server-provided VideoItem entries in a RecyclerView, putting a native ad at every seventh
 * row. Binding a video row sets its name, resizes the thumbnail when the item reports both
 * dimensions and loads the thumbnail URL through Glide. It also wires a tap that serialises the
 * tapped VideoItem to JSON and opens VideoMakingActivity. The video list and Activity are public
 * fields set in the constructor and read by both the binding code and the tap handler.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.infosoft.miniaturephotoeditor.R;
import com.garlenor.infosoft.miniaturephotoeditor.activity.VideoMakingActivity;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import app.ads.AdBannerHelper;
import app.common.DpUtils;
import app.buildinfo.VideoItem;
import app.util.AppHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RemoteVideoAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Twelve colour ints that rows take in turn by position, so position 14 uses index 14 % 12 =
     * 2.
     */
    private static final List<Integer> colorPalette = Arrays.asList(
            -16732441,
            -589767,
            -539392,
            -5563878,
            -4361542,
            -1012819,
            -566180,
            -40820,
            -11873182,
            -11724117,
            -7202133,
            -18611
    );
    private int adViewType = 1;
    private int videoViewType = 0;


    public RemoteVideoAdapter(ArrayList<VideoItem> videos, Activity activity) {
        this.videos = videos;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // Remainder 6 of 7 marks an ad slot, so positions 6, 13, 20 and so on are ads and the rest
        // are videos.
        if (position % 7 == 6) {
            return adViewType;
        } else {
            return videoViewType;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type= getItemViewType(position);
        if(type == videoViewType) {
            RemoteVideoViewHolder video_holder = (RemoteVideoViewHolder) holder;
            VideoItem video = videos.get(position);

            video_holder.nameText.setText(video.getName());

            int finalwidth = (Resources.getSystem().getDisplayMetrics().widthPixels / 2) - DpUtils.dpToPx(8);
            // When either dimension is zero or negative, the thumbnail keeps the layout params it
            // already has. Otherwise the width is half the screen less 8dp and the height is
            // height*(width-5dp)/width. With width 524, dpToPx(5)=10 and a 720x1280 portrait
            // video, the height is 1280*514/720 = 913px.
            if (video.getHeight() > 0 && video.getWidth() > 0) {
                int finalheight = (video.getHeight() * (finalwidth - DpUtils.dpToPx(5))) / video.getWidth();
                video_holder.thumbnail.setLayoutParams(new RelativeLayout.LayoutParams(finalwidth, finalheight));
            }
            List<Integer> currentColorPalette = colorPalette;
            int colorIndex = position % currentColorPalette.size();
            // Both branches hide the badge views; only new or hot items also get a palette tint
            // set on the background view.
            if (video.isNew() || video.isHot()) {
                video_holder.background.setVisibility(View.GONE);
                video_holder.newBadge.setVisibility(View.GONE);
                video_holder.background.setColorFilter(currentColorPalette.get(colorIndex));
            } else {
                video_holder.background.setVisibility(View.GONE);
                video_holder.newBadge.setVisibility(View.GONE);
            }


            Glide.with(activity).load(video.getThumbnail()).into(video_holder.thumbnail);


            // The tapped item is looked up through video_holder.getAdapterPosition() when the tap happens.
            video_holder.container.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {
                    // The shared AppHelper.loadingFlag counter is raised before the next screen
                    // starts.
                    AppHelper.loadingFlag++;
                    Intent video_intent = new Intent(activity, VideoMakingActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing
                    // VideoMakingActivity in the task instead of stacking another copy on top.
                    video_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The whole VideoItem travels as a Gson JSON string under "video_object", so
                    // the receiving screen must parse it back with the same field names.
                    video_intent.putExtra("video_object", new Gson().toJson(videos.get(video_holder.getAdapterPosition())));
                    activity.startActivity(video_intent);
                }
            });
        }
        else if(type==adViewType){
            RemoteAdViewHolder adViewHolder =(RemoteAdViewHolder) holder;
            // Ad rows are filled by AdBannerHelper into the holder's container on each bind.
            AdBannerHelper.loadNativeAdFixedHeight(activity,adViewHolder.adContainer);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType==videoViewType) {
            return new RemoteVideoViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_video_list, parent, false));
        } else if(viewType == adViewType) {
            return new RemoteAdViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_ad, parent, false));
        }
        // Reached only for a view type other than the two codes, which getItemViewType does not
        // produce.
        return null;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public interface RemoteItemClickListener {
        void onItemClick(int position, VideoItem video);
    }

    public class RemoteVideoViewHolder extends RecyclerView.ViewHolder {


        public RelativeLayout container;
        public RelativeLayout imageContainer;
        public ConstraintLayout nameLayout;
        public ImageView newBadge;
        public ImageView background;
        public TextView nameText;
        public ImageView thumbnail;

        public RemoteVideoViewHolder(View itemView) {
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

    public class RemoteAdViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public RelativeLayout adContainer;


        public RemoteAdViewHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.rlAdvertisement);
            label = itemView.findViewById(R.id.tvLabel);

        }
    }


    public Activity activity;
    public ArrayList<VideoItem> videos;


}
