/*
 * Shows groups of menu entries, one row per group, each row holding a vertical nested list driven
 * by its own FindMenusAdapter. setList replaces all groups and redraws. On each bind a new child
 * adapter is created and filled with that row's group.
 */
package com.selnetix.syt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnetix.syt.R;
import com.selnetix.syt.bean.FindMenuBean;

import java.util.ArrayList;
import java.util.List;

public class FindParentMenusAdapter extends RecyclerView.Adapter<FindParentMenusAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Each inner list is one group; setList copies the outer list, but the inner lists stay shared
     * with the caller.
     */
    private List<List<FindMenuBean>> menu_group;

    public FindParentMenusAdapter(Context context) {
        this.mContext = context;
        menu_group = new ArrayList<>();
    }

    public void setList(List<List<FindMenuBean>> mList) {
        // Clearing before addAll makes repeated setList calls replace the groups rather than add
        // to them.
        menu_group.clear();
        menu_group.addAll(mList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_find_parent_menus, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setIsRecyclable(false);

        LinearLayout content = holder.content;
        RecyclerView rv_menus = holder.rv_menus;


        // A fresh child adapter per bind starts empty, so the append below takes its full-redraw
        // path.
        FindMenusAdapter adapter = new FindMenusAdapter(mContext);


        rv_menus.setLayoutManager(new LinearLayoutManager(mContext));
        rv_menus.setAdapter(adapter);
        // With nested scrolling off, scroll gestures are left to the outer list.
        rv_menus.setNestedScrollingEnabled(false);


        adapter.append(menu_group.get(position));
    }


    @Override
    public int getItemCount() {
        return menu_group.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout content;
        RecyclerView rv_menus;

        ViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            rv_menus = itemView.findViewById(R.id.rv_menus);
        }
    }

}
