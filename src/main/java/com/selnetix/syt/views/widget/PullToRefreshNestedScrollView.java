package com.selnetix.syt.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 可下拉刷新的 NestedScrollView
 * The children written inside it in a layout are moved into the NestedScrollView once inflated,
 * so, as for any scroll view, the layout gives it exactly one child.
 */
public class PullToRefreshNestedScrollView extends PullToRefreshBase<NestedScrollView> {

    public PullToRefreshNestedScrollView(Context context) {
        super(context);
    }

    public PullToRefreshNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected NestedScrollView createRefreshableView(Context context, AttributeSet attrs) {
        NestedScrollView scrollView = new NestedScrollView(context);
        scrollView.setFillViewport(true);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        NestedScrollView scrollView = getRefreshableView();
        int first = indexOfChild(scrollView) + 1;
        while (getChildCount() > first) {
            View child = getChildAt(first);
            removeViewAt(first);
            scrollView.addView(child);
        }
    }
}
