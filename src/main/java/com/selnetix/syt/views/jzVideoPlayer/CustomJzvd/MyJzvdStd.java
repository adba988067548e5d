/*
 * Extends the JZ video player so a caller-supplied ImageView can stand in for the loading spinner.
 * setLoading copies the spinner's current visibility to the image and hides the spinner; the
 * visibility override then sends every later spinner state to the image instead, while the spinner
 * itself stays invisible.
 */
package com.selnetix.syt.views.jzVideoPlayer.CustomJzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

/**
 * 标准播放器，加载中时可用外部的一张图片（setLoading）代替默认的转圈进度条。
 */
public class MyJzvdStd extends JzvdStd {

    /**
     * 封面图。jiaozivideoplayer 7.x 中叫 posterImageView，这里以旧名给出同一个控件。
     * Jzvd 的构造方法里就会调用 init，所以这两个字段都不写初始值（否则会在 init 之后被重置）。
     */
    public ImageView thumbImageView;
    private ImageView loadingView;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Set inside init so the alias exists as soon as the base view is built.
        thumbImageView = posterImageView;
    }

    /**
     * 用 loading 代替默认进度条：它按进度条原本该有的显示状态显示或隐藏，进度条本身一直隐藏。
     */
    public void setLoading(ImageView loading) {
        loadingView = loading;
        if (loadingView != null) {
            // Copying first keeps the image in step if loading is already showing.
            loadingView.setVisibility(loadingProgressBar.getVisibility());
            loadingProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * JzvdStd 的各个 changeUiToXxx 都经由这里设置加载进度条的显示状态。
     */
    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        // Without a replacement image the player behaves exactly like the base class.
        if (loadingView == null) {
            super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, posterImg, bottomPro, retryLayout);
            return;
        }
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, View.INVISIBLE, posterImg, bottomPro, retryLayout);
        loadingView.setVisibility(loadingPro);
    }
}
