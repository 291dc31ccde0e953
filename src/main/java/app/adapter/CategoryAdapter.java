/*
 * Binds a list of Category objects to RecyclerView rows that show each name and, on tap, open
 * CategoryDataActivity for that category. The Activity given to the constructor launches that
 * screen. The list is held by reference, so changes the caller makes to it show only after the
 * adapter is notified.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.infosoft.miniaturephotoeditor.R;
import com.garlenor.infosoft.miniaturephotoeditor.activity.CategoryDataActivity;

import app.buildinfo.Category;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    public Activity activity;
    public ArrayList<Category> categories;

    public CategoryAdapter(Activity activity, ArrayList<Category> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.titleText.setText(categories.get(position).getName());
        // The tapped item is looked up through holder.getAdapterPosition() when the tap happens, not through the
        // position captured at bind time.
        holder.layoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // putExtra stores the Category object itself under "categoryObject", so Category
                // must be Serializable or Parcelable for this call to compile. The receiving
                // screen reads it back by that key.
                activity.startActivity(
                        new Intent(activity, CategoryDataActivity.class)
                                .putExtra("categoryObject", categories.get(holder.getAdapterPosition()))
                );
            }
        });
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is ignored.
        return new CategoryViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_category_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(Category category);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layoutMain;
        public TextView titleText;

        /**
         * Looks up the row's tappable container and title once per holder, so binding does not
         * search the view tree again.
         */
        public CategoryViewHolder(View itemView) {
            super(itemView);
            layoutMain = itemView.findViewById(R.id.layout_main);
            titleText = itemView.findViewById(R.id.text_category_title);
        }
    }
}
