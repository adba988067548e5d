/*
 * Linear layout manager whose smoothScrollToPosition builds a LinearSmoothScroller with a fixed
 * speed of its own and hands it to startSmoothScroll to move the list to the target position.
 */
package com.selnetix.syt.manager;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager {
    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel, at 15 ms per inch of screen. At 480 dpi that is
                // 15/480 ≈ 0.031 ms per pixel, so a 1000 px scroll takes about 31 ms.
                return 15f/displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
