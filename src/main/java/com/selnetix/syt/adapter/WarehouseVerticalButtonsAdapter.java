/*
 * RecyclerView adapter that shows each WarehouseButtonBean's title in a row inflated from
 * adapter_warehouse_vertical_buttons. A tapped row passes its position to the OnItemClickListener.
 * The adapter keeps the caller's list itself, so the caller must notify the adapter after changing
 * that list.
 */
package com.selnetix.syt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnetix.syt.R;
import com.selnetix.syt.bean.WarehouseButtonBean;

import java.util.List;

/**
 * Vertical list of button titles; a tap reports the position to the listener.
 */
public class WarehouseVerticalButtonsAdapter extends RecyclerView.Adapter<WarehouseVerticalButtonsAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private final Context context;
    /**
     * The caller's list object is kept, not a copy; every count and bind reads it directly.
     */
    private final List<WarehouseButtonBean> list;

    public WarehouseVerticalButtonsAdapter(Context context, List<WarehouseButtonBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_title.setText(list.get(position).getTitle());
        // The click listener is set anew on each bind, so a reused holder reports the position it
        // was last bound to.
        holder.tv_title.setOnClickListener(v -> mOnItemClickListener.clickItem(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            // The title view is looked up once per holder rather than on every bind.
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params resolve, and attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_warehouse_vertical_buttons, parent, false);
        return new ViewHolder(view);
    }

    public interface OnItemClickListener {
        void clickItem(int position);
    }

    /**
     * Must be set before the first tap.
     */
    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }
}
