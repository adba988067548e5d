/*
 * Wraps a ViewPager and a row of dot views in one RelativeLayout, building each page through a
 * holder from the caller's creator. setPages copies the data and rebuilds the dots, then
 * applyPages installs a new adapter and jumps to the start item; setCanLoop reruns applyPages too.
 * Auto-advance is one Runnable on a main-thread Handler gated by mIsStarted: start reposts it,
 * touch-down and detaching cancel it, and touch-up and reattaching call start again. The pager's
 * own listener converts positions before recolouring dots and forwarding to the single external
 * listener.
 */
package com.selnetix.syt.views.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selnetix.syt.views.banner.holder.MZHolderCreator;
import com.selnetix.syt.views.banner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播控件：一个 ViewPager 加一排指示点。
 * 可循环时适配器给出 数据条数 * LOOP_MULTIPLE 个虚拟页，从中间开始；对外（点击、翻页监听、指示点）
 * 一律使用真实位置 = 虚拟位置 % 数据条数。start() 之后每 DELAYED_TIME 毫秒翻一页（只在可循环且多于一页时）。
 */
public class MZBannerView<T> extends RelativeLayout {

    /**
     * Virtual pages per item when looping; 4 items give 2000 pages, leaving room to swipe far
     * either way before reaching an end.
     */
    private static final int LOOP_MULTIPLE = 500;
    /**
     * Milliseconds between flips, and also the wait before the first flip after start().
     */
    private static final int DELAYED_TIME = 3000;
    private static final int COLOR_DOT_SELECTED = 0xFFFFFFFF;
    private static final int COLOR_DOT_NORMAL = 0x80FFFFFF;

    private ViewPager mViewPager;
    private LinearLayout mIndicatorContainer;
    private final List<View> mIndicators = new ArrayList<>();
    /**
     * Own copy: setPages clears and refills it, so later changes to the caller's list are not
     * seen.
     */
    private final List<T> mDatas = new ArrayList<>();
    private MZHolderCreator<? extends MZViewHolder<T>> mCreator;
    /**
     * A new adapter on every applyPages; null until the first setPages, which the runnable and
     * setCanLoop check for.
     */
    private BannerPagerAdapter mAdapter;
    private boolean mIsCanLoop = true;
    private boolean mIsIndicatorVisible = true;
    /**
     * start() 已调用：脱离窗口或按下时暂停计时，重新附着或抬起时继续。
     */
    private boolean mIsStarted = false;
    private BannerPageClickListener mBannerPageClickListener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    /**
     * Bound to the main looper so the runnable touches the ViewPager on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            // Rechecked on each run because data, loop setting or started state may change while a
            // post is pending; returning without reposting ends the chain.
            if (!mIsStarted || !isLooping() || mAdapter == null) {
                return;
            }
            int current = mViewPager.getCurrentItem();
            // Example: 3 items give 1500 pages; at page 1499 (real 2) it jumps to 750 + 2 = 752,
            // then animates to 753.
            if (current + 1 >= mAdapter.getCount()) {
                // 走到虚拟页的尽头：无动画地跳回中间同一真实位置，再继续翻页
                current = getStartItem() + toRealPosition(current);
                mViewPager.setCurrentItem(current, false);
            }
            mViewPager.setCurrentItem(current + 1, true);
            mHandler.postDelayed(this, DELAYED_TIME);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mViewPager = new ViewPager(getContext());
        // Added first so the dot row, added later, draws above it.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicatorContainer = new LinearLayout(getContext());
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp2px(8);
        addView(mIndicatorContainer, indicatorParams);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListener != null && !mDatas.isEmpty()) {
                    mOnPageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mDatas.isEmpty()) {
                    return;
                }
                int realPosition = toRealPosition(position);
                updateIndicator(realPosition);
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(realPosition);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * 页面点击，position 为真实位置
     */
    public void setBannerPageClickListener(BannerPageClickListener bannerPageClickListener) {
        mBannerPageClickListener = bannerPageClickListener;
    }

    /**
     * 是否循环（只在多于一页时生效）；在 setPages 之后调用会按新设置重建页面
     */
    public void setCanLoop(boolean canLoop) {
        if (mIsCanLoop == canLoop) {
            return;
        }
        mIsCanLoop = canLoop;
        // With no adapter yet the flag is only stored and takes effect at the first setPages.
        if (mAdapter != null) {
            applyPages();
        }
    }

    public void setIndicatorVisible(boolean visible) {
        mIsIndicatorVisible = visible;
        // Dots stay hidden while there is no data, whatever visibility is asked for.
        mIndicatorContainer.setVisibility(visible && !mDatas.isEmpty() ? VISIBLE : GONE);
    }

    /**
     * 设置数据，每页由 creator 新建的 holder 生成：createView(Context) 然后 onBindView(Context, 真实位置, 数据)
     */
    public <VH extends MZViewHolder<T>> void setPages(List<T> datas, MZHolderCreator<VH> creator) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        mCreator = creator;
        // Dots are built before applyPages so its updateIndicator(0) has dots to colour.
        initIndicator();
        applyPages();
    }

    /**
     * 开始自动翻页（只在可循环且多于一页时翻页）
     */
    public void start() {
        mIsStarted = true;
        // Removing first keeps at most one pending post, so repeated calls don't speed up
        // flipping.
        mHandler.removeCallbacks(mLoopRunnable);
        // With one item or looping off nothing is posted, yet mIsStarted stays true, so a later
        // setPages or setCanLoop that enables looping starts flipping through applyPages.
        if (isLooping()) {
            mHandler.postDelayed(mLoopRunnable, DELAYED_TIME);
        }
    }

    /**
     * 翻页监听，收到的 position 为真实位置；后设置的监听替换先前的
     */
    public void addPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
    }

    private void applyPages() {
        // A fresh adapter makes the pager drop old pages and reread getCount, which depends on the
        // loop setting.
        mAdapter = new BannerPagerAdapter();
        mViewPager.setAdapter(mAdapter);
        if (!mDatas.isEmpty()) {
            // Jumps without animation to a page whose real position is 0, matching the dot
            // coloured next.
            mViewPager.setCurrentItem(getStartItem(), false);
            updateIndicator(0);
        }
        if (mIsStarted) {
            start();
        }
    }

    private boolean isLooping() {
        // Needs two or more items, so a single page never scrolls to copies of itself.
        return mIsCanLoop && mDatas.size() > 1;
    }

    /**
     * 循环时从中间开始，且起点是数据条数的整数倍，使其真实位置为 0
     */
    private int getStartItem() {
        if (!isLooping()) {
            return 0;
        }
        // half is size * 250, so the remainder is 0; e.g. 3 items give 750, whose real position is
        // 750 % 3 = 0.
        int half = mDatas.size() * LOOP_MULTIPLE / 2;
        return half - half % mDatas.size();
    }

    private int toRealPosition(int position) {
        // Empty data maps to 0 to avoid dividing by zero; without looping positions are already
        // real, e.g. 2 % 3 = 2.
        return mDatas.isEmpty() ? 0 : position % mDatas.size();
    }

    private void initIndicator() {
        mIndicatorContainer.removeAllViews();
        mIndicators.clear();
        int size = dp2px(6);
        int margin = dp2px(3);
        for (int i = 0; i < mDatas.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(COLOR_DOT_NORMAL);
            dot.setBackground(drawable);
            mIndicatorContainer.addView(dot, params);
            mIndicators.add(dot);
        }
        setIndicatorVisible(mIsIndicatorVisible);
    }

    private void updateIndicator(int realPosition) {
        for (int i = 0; i < mIndicators.size(); i++) {
            // The cast holds because initIndicator gives every dot its own GradientDrawable
            // background.
            GradientDrawable drawable = (GradientDrawable) mIndicators.get(i).getBackground();
            drawable.setColor(i == realPosition ? COLOR_DOT_SELECTED : COLOR_DOT_NORMAL);
        }
    }

    private int dp2px(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 6 dp at density 2.75 is
        // 16.5, giving 17.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时不自动翻页，抬起后重新计时
        switch (ev.getActionMasked()) {
            // Cancels the pending flip so the page cannot move under the finger; mIsStarted is
            // left set.
            case MotionEvent.ACTION_DOWN:
                mHandler.removeCallbacks(mLoopRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resumes only if start() was called, with a full 3-second wait.
                if (mIsStarted) {
                    start();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mIsStarted) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending post so the Handler stops running the runnable after the view leaves
        // the window.
        mHandler.removeCallbacks(mLoopRunnable);
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return isLooping() ? mDatas.size() * LOOP_MULTIPLE : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Computed once and captured by the click listener, so taps report the real item.
            final int realPosition = toRealPosition(position);
            // A new holder per page; destroyItem only detaches the view, nothing is reused.
            MZViewHolder<T> holder = mCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBindView(container.getContext(), realPosition, mDatas.get(realPosition));
            view.setOnClickListener(v -> {
                if (mBannerPageClickListener != null) {
                    mBannerPageClickListener.onPageClick(v, realPosition);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }
}
