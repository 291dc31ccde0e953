package app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import f.b.j0;

/**
 * Always reports zero items, so RecyclerView never asks it to create or bind a holder.
 */
public class EmptyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public int getItemCount() {
        return 0;
    }

    @j0
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@j0 ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@j0 RecyclerView.ViewHolder holder, int position) {

    }
}
