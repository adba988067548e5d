/*
 * Lists the user's menu entries as icon, title, optional count badge and divider, appending
 * batches to a list it owns. append picks a range update or a full redraw, and binding hides the
 * divider only on the last row. The badge shows only when the entry has a non-empty count. Tapping
 * any row opens the web screen with the entry's url.
 */
package com.selnetix.syt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selnetix.syt.R;
import com.selnetix.syt.activity.WebviewActivity;
import com.selnetix.syt.bean.MineMenuBean;

import java.util.ArrayList;
import java.util.List;

public class MineMenusAdapter extends RecyclerView.Adapter<MineMenusAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Owned by the adapter; append copies incoming items into it instead of keeping the caller's
     * list.
     */
    private List<MineMenuBean> menuList;

    public MineMenusAdapter(Context context) {
        this.mContext = context;
        menuList = new ArrayList<>();
    }

    /**
     * 向List追加数据
     */
    public void append(List<MineMenuBean> mlist) {
        // Sizes are taken before addAll, so oldSize is the index of the first new row. When the
        // list was empty or nothing was added, the else branch redraws everything.
        int oldSize = this.menuList.size();
        int newDataSize = mlist.size();

        menuList.addAll(mlist);
        //刷新指定集合位置开始的元素
        if (oldSize > 0 && newDataSize > 0) {
            // Example: 4 rows plus 1 new one reports an insert at 4, then a change at 3, which
            // must show its divider again.
            notifyItemRangeInserted(oldSize, newDataSize);
            // The former last item gets its divider back.
            notifyItemChanged(oldSize - 1);
        } else
            notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_mine_child_menus, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Marks the holder non-recyclable, so RecyclerView does not reuse it for another position.
        holder.setIsRecyclable(false);

        LinearLayout content = holder.content;
        ImageView iv_menu_icon = holder.iv_menu_icon;
        TextView tv_menu_name = holder.tv_menu_name;
        TextView tv_msgcount = holder.tv_msgcount;

        View v_divide = holder.v_divide;

        final MineMenuBean bean = menuList.get(position);

        Glide.with(mContext).load(bean.getImg()).into(iv_menu_icon);
        tv_menu_name.setText(bean.getTitle());

        // TextUtils.isEmpty treats both null and "" as empty, so either hides the badge.
        if (TextUtils.isEmpty(bean.getMsgcount())) {
            tv_msgcount.setVisibility(View.GONE);
        } else {
            tv_msgcount.setVisibility(View.VISIBLE);
            tv_msgcount.setText(bean.getMsgcount());

        }

        // The last-row test uses the list size at bind time, which is why a row must be rebound
        // when rows are added after it.
        if (position == menuList.size() - 1) {
            v_divide.setVisibility(View.GONE);
        } else {
            v_divide.setVisibility(View.VISIBLE);
        }

        content.setOnClickListener(v -> {
            WebviewActivity.start(mContext, bean.getUrl());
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
        TextView tv_msgcount;

        View v_divide;

        ViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            iv_menu_icon = itemView.findViewById(R.id.iv_menu_icon);
            tv_menu_name = itemView.findViewById(R.id.tv_menu_name);
            tv_msgcount = itemView.findViewById(R.id.tv_msgcount);

            v_divide = itemView.findViewById(R.id.v_divide);
        }
    }

}
