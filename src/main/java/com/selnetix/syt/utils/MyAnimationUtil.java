/*
 * Builds a new rotation animation on every call: one full turn about the view's own centre at
 * constant speed.
 */
package com.selnetix.syt.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * 动画工具类
 */
public class MyAnimationUtil {

    /**
     * 绕中心旋转一圈
     */
    public static Animation getRotateAnimation(Context context) {
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // 500 ms per turn; no repeat count is set, so it plays once unless the caller sets one.
        animation.setDuration(500);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }
}
