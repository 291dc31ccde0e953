/*
 * Shows ImageItem thumbnails and routes taps back to the video-making screen. An item without a
 * video URL is drawn from its image URL with the plus icon visible. An item with one is drawn from
 * the video URL with the icon hidden. Taps call VideoMakingActivity.instance.selectImage with the
 * row's current position, so that static instance must be set while this list is on screen.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.infosoft.miniaturephotoeditor.R;
import com.garlenor.infosoft.miniaturephotoeditor.activity.VideoMakingActivity;

import com.bumptech.glide.Glide;

import app.buildinfo.ImageItem;

import java.util.ArrayList;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {

    private Context context;
    private ArrayList<ImageItem> items;

    public ImageListAdapter(Context context,ArrayList<ImageItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // Both branches set the plus icon's visibility, which matters because a recycled holder
        // keeps the state of the row it showed before.
        if(items.get(position).getVideoUrl()==null){
            Glide.with(context).load(items.get(position).getImageUrl()).into(holder.thumbnail);
            holder.plusIcon.setVisibility(View.VISIBLE);
        }else {
            Glide.with(context).load(items.get(position).getVideoUrl()).into(holder.thumbnail);
            holder.plusIcon.setVisibility(View.GONE);
        }


        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read through holder.getAdapterPosition() at tap time, not taken from the
                // bind-time argument.
                VideoMakingActivity.instance.selectImage(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share one layout whatever the viewType.
        return new ImageViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_layout_image_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView plusIcon;
        public ImageView thumbnail;

        /**
         * Child views are looked up once per holder and reused on every bind.
         */
        public ImageViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cv_parent_layout);
            plusIcon = itemView.findViewById(R.id.iv_plus);
            thumbnail = itemView.findViewById(R.id.iv_video_image);
        }
    }
}
