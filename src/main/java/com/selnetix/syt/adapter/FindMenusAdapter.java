/*
 * Lists menu entries as icon, title and divider, appending batches to a list it owns. append picks
 * a range update or a full redraw, and binding hides the divider only on the last row. Tapping a
 * row titled 摇一摇 opens the shake screen; any other row opens the web screen with the entry's url.
 */
package com.selnetix.syt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selnetix.syt.R;
import com.selnetix.syt.activity.ShakeActivity;
import com.selnetix.syt.activity.WebviewActivity;
import com.selnetix.syt.bean.FindMenuBean;

import java.util.ArrayList;
import java.util.List;

public class FindMenusAdapter extends RecyclerView.Adapter<FindMenusAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Owned by the adapter; append copies incoming items into it instead of keeping the caller's
     * list.
     */
    private List<FindMenuBean> menuList;

    public FindMenusAdapter(Context context) {
        this.mContext = context;
        menuList = new ArrayList<>();
    }

    /**
     * 向List追加数据
     */
    public void append(List<FindMenuBean> mlist) {
        // Sizes are taken before addAll, so oldSize is the index of the first new row. When the
        // list was empty or nothing was added, the else branch redraws everything.
        int oldSize = this.menuList.size();
        int newDataSize = mlist.size();

        menuList.addAll(mlist);
        //刷新指定集合位置开始的元素
        if (oldSize > 0 && newDataSize > 0) {
            // Example: 3 rows plus 2 new ones reports inserts at 3 and 4, then a change at 2, the
            // row that loses its last-row status.
            notifyItemRangeInserted(oldSize, newDataSize);
            // The former last item gets its divider back.
            notifyItemChanged(oldSize - 1);
        } else
            notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_find_child_menus, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Marks the holder non-recyclable, so RecyclerView does not reuse it for another position.
        holder.setIsRecyclable(false);

        LinearLayout content = holder.content;
        ImageView iv_menu_icon = holder.iv_menu_icon;
        TextView tv_menu_name = holder.tv_menu_name;
        View v_divide = holder.v_divide;

        final FindMenuBean bean = menuList.get(position);

        Glide.with(mContext).load(bean.getImg()).into(iv_menu_icon);
        tv_menu_name.setText(bean.getTitle());


        // The last-row test uses the list size at bind time, which is why a row must be rebound
        // when rows are added after it.
        if (position == menuList.size() - 1) {
            v_divide.setVisibility(View.GONE);
        } else {
            v_divide.setVisibility(View.VISIBLE);
        }


        content.setOnClickListener(view -> {
            // The title is compared as exact text; a null title would throw here.
            if (bean.getTitle().equals("摇一摇")) {
                ShakeActivity.start(mContext);
            } else {
                WebviewActivity.start(mContext, bean.getUrl());
            }
        });
    }


    @Override
    public int getItemCount() {
        return menuList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout content;
        ImageView iv_menu_icon;
        TextView tv_menu_name;
        View v_divide;

        ViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            iv_menu_icon = itemView.findViewById(R.id.iv_menu_icon);
            tv_menu_name = itemView.findViewById(R.id.tv_menu_name);

            v_divide = itemView.findViewById(R.id.v_divide);
        }
    }

}
