package com.selnetix.syt.manager;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyLayoutManager extends LinearLayoutManager {
    Context context;
    int itemNum;

    public MyLayoutManager(Context context, int itemNum) {
        super(context);
        this.context = context;
        this.itemNum = itemNum;
    }

    // RecyclerView's auto-measure calls onMeasure before it knows the item count and then sizes the
    // list from its children; onMeasure below sets the size itself whenever itemNum > 0.
    @Override
    public boolean isAutoMeasureEnabled() {
        return itemNum <= 0;
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        // Sizes the list to half the item count times the first item's height. For example, 80 px
        // items with itemNum 6 give 240 px.
        if (itemNum > 0 && state.getItemCount() > 0) {
            View view = recycler.getViewForPosition(0);//获取第一个view
            //需要先测量item，才能取得其测量高度
            measureChild(view, widthSpec, heightSpec);
            int width = View.MeasureSpec.getSize(widthSpec);
            int height = view.getMeasuredHeight() * itemNum / 2;
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }

    }
}
