/*
 * Shows a row of SortBean titles with one selectable item, keeping the selection in the beans
 * themselves. A tap selects that position, redraws all items, then passes the position to the
 * listener. The selected item's text is marked selected and drawn bold. getSelectTitle and
 * getSelectId read back the first selected bean, or an empty string when none is.
 */
package com.selnetix.syt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnetix.syt.R;
import com.selnetix.syt.bean.SortBean;

import java.util.List;

public class SortHorAdapter extends RecyclerView.Adapter<SortHorAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private final Context context;
    /**
     * Used as passed, so selection flags are written into the caller's beans.
     */
    private final List<SortBean> list;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TextView tv_value = holder.tv_value;

        tv_value.setText(list.get(position).getTitle());


        // The selected state lets state-based backgrounds or text colours in the layout reflect
        // the choice.
        tv_value.setSelected(list.get(position).isSelect());

        if (list.get(position).isSelect()) {
            // 选中项文字加粗
            tv_value.getPaint().setFakeBoldText(true);
        } else {
            tv_value.getPaint().setFakeBoldText(false);
        }
        // The listener is called without a null check, so setOnItemClickListener must be called
        // before items can be tapped.
        tv_value.setOnClickListener(v -> {
            setSelectPosition(position);
            mOnItemClickListener.clickItem(position);
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public SortHorAdapter(Context context, List<SortBean> list) {
        this.context = context;
        this.list = list;
    }


    // 设置选中的position,并且刷新界面
    public void setSelectPosition(int position) {
        // Example: 3 items and position 1 leave flags false, true, false; a position outside the
        // range clears them all.
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(i).setSelect(true);
            } else {
                list.get(i).setSelect(false);
            }

        }
        // A full redraw is used because both the old and new selected rows change.
        notifyDataSetChanged();
    }


    public String getSelectTitle() {
        // Returns the first selected title found.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                return list.get(i).getTitle();
            }
        }
        return "";
    }

    public String getSelectId() {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                return list.get(i).getId();
            }
        }
        return "";
    }




    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_value;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_value = itemView.findViewById(R.id.tv_value);
        }
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_sort_hor, parent, false);
        return new ViewHolder(view);
    }


    public interface OnItemClickListener {
        void clickItem(int position);
    }


    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

}
