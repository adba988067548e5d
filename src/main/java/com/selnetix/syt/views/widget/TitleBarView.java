/*
 * Builds a blue title bar entirely in code: a left text button, a full-width centred title and a
 * right text button, all with white text in one RelativeLayout. The public setters reach the three
 * children directly. Only the left button can be given a click listener here, and the right button
 * starts with no text and has no text setter in this class.
 */
package com.selnetix.syt.views.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏：左按钮（返回）、居中标题、右按钮。子控件在代码里建立。
 */
public class TitleBarView extends RelativeLayout {

    private TextView btnLeft;
    private TextView tvTitle;
    private TextView btnRight;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // 12 dp side padding for both buttons; 48 dp is only a floor, so taller content makes the
        // bar taller.
        int padding = dp2px(12);
        setMinimumHeight(dp2px(48));
        setBackgroundColor(Color.parseColor("#0066CC"));

        btnLeft = new TextView(context);
        // Fixed label; this class has no setter to change it.
        btnLeft.setText("返回");
        btnLeft.setTextColor(Color.WHITE);
        btnLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        btnLeft.setGravity(Gravity.CENTER);
        btnLeft.setPadding(padding, dp2px(8), padding, dp2px(8));
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(btnLeft, leftParams);

        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setSingleLine(true);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        // 64 dp on each side keeps the text clear of the buttons that overlap its ends; text still
        // too long ends in an ellipsis.
        tvTitle.setPadding(dp2px(64), 0, dp2px(64), 0);
        // Full width makes centring independent of the button widths.
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_VERTICAL);
        addView(tvTitle, titleParams);

        btnRight = new TextView(context);
        btnRight.setTextColor(Color.WHITE);
        btnRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        btnRight.setGravity(Gravity.CENTER);
        btnRight.setPadding(padding, dp2px(8), padding, dp2px(8));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(btnRight, rightParams);

        // 左右按钮叠在标题之上
        btnLeft.bringToFront();
        btnRight.bringToFront();
    }

    /**
     * 分别设置左按钮、标题、右按钮的 visibility（View.VISIBLE / INVISIBLE / GONE）
     */
    public void setTitleVisibility(int left, int title, int right) {
        // Each value goes straight to setVisibility; hiding a button never shifts the title, which
        // spans the full width.
        btnLeft.setVisibility(left);
        tvTitle.setVisibility(title);
        btnRight.setVisibility(right);
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    public void setBtnLeftOnclickListener(OnClickListener listener) {
        btnLeft.setOnClickListener(listener);
    }

    /**
     * Replaces the blue set in init.
     */
    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    private int dp2px(int dp) {
        // Same rounding as elsewhere: 48 dp at density 1.5 gives 72.5, truncated to 72.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
