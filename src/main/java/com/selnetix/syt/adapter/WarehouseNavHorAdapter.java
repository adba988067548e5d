package com.selnetix.syt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnetix.syt.R;
import com.selnetix.syt.bean.WarehouseNavBean;

import java.util.List;

/**
 * Horizontal row of page titles. The bean whose select flag is set (in the caller's list) is shown
 * selected. A tap does not move the selection: the entries are pages, and the caller opens the
 * tapped one elsewhere while this page stays the selected one.
 */
public class WarehouseNavHorAdapter extends RecyclerView.Adapter<WarehouseNavHorAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private final Context context;
    private final List<WarehouseNavBean> list;

    public WarehouseNavHorAdapter(Context context, List<WarehouseNavBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TextView tv_title = holder.tv_title;
        tv_title.setText(list.get(position).getTitle());

        boolean select = list.get(position).isSelect();
        tv_title.setSelected(select);
        // Bold and colour are set in both branches because a reused view keeps the previous row's
        // look.
        TextPaint tp_slot = tv_title.getPaint();
        tp_slot.setFakeBoldText(select);
        tv_title.setTextColor(select ? Color.parseColor("#0066CC") : Color.parseColor("#666666"));

        tv_title.setOnClickListener(v -> mOnItemClickListener.clickItem(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_warehouse_nav_hor, parent, false);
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
