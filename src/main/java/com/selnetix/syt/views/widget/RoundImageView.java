/*
 * Clips image drawing to a rounded rectangle rebuilt on every draw from the view's current size
 * and four corner flags. Only the flags can change after construction, and setting them triggers a
 * redraw.
 */
package com.selnetix.syt.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片。setExcept 中为 true 的角保持直角。
 */
public class RoundImageView extends ImageView {

    private static final int RADIUS_DP = 6;

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;
    private boolean mExceptLeftTop;
    private boolean mExceptRightTop;
    private boolean mExceptLeftBottom;
    private boolean mExceptRightBottom;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6 dp in pixels, e.g. 18 px at density 3; fixed at construction.
        mRadius = RADIUS_DP * getResources().getDisplayMetrics().density;
    }

    /**
     * true 的角不做圆角
     */
    public void setExcept(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        mExceptLeftTop = leftTop;
        mExceptRightTop = rightTop;
        mExceptLeftBottom = leftBottom;
        mExceptRightBottom = rightBottom;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float lt = mExceptLeftTop ? 0 : mRadius;
        float rt = mExceptRightTop ? 0 : mRadius;
        float rb = mExceptRightBottom ? 0 : mRadius;
        float lb = mExceptLeftBottom ? 0 : mRadius;
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        // Radii run clockwise from top-left as x,y pairs, so each corner gets equal radii, or 0
        // when excepted.
        mPath.addRoundRect(mRect, new float[]{lt, lt, rt, rt, rb, rb, lb, lb}, Path.Direction.CW);
        int save = canvas.save();
        // Clipping wraps only super.onDraw, so the background, drawn before onDraw, stays square;
        // restoreToCount removes the clip afterwards.
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
