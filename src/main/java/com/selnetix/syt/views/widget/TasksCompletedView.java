/*
 * Draws a filled circle with a centred label and a ring whose arc sweeps `mProgress` out of
 * `mTotalProgress`. After `startThread`, a worker thread sends a step message about every 15 ms
 * while `add` is true and progress is below 100. `mHandler` applies each step by incrementing
 * `mProgress` and redrawing. At 100 it clears `add`, calls the finish listener and resets to 0.
 * `addProgress` and `stopAddProgress` start and stop the counting. The finish listener is called
 * without a null check, so it has to be set before progress can reach 100.
 */
package com.selnetix.syt.views.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.selnetix.syt.R;

/**
 * 带进度条的自定进度条
 */
public class TasksCompletedView extends View {

    // 画实心圆的画笔
    private Paint mCirclePaint;
    // 画圆环的画笔
    private Paint mRingPaint;
    // 画圆环背景的画笔
    private Paint mRingPaintBg;
    // 画字体的画笔
    private Paint mTextPaint;
    // 圆形颜色
    private int mCircleColor;
    // 圆环颜色
    private int mRingColor;
    // 圆环背景颜色
    private int mRingBgColor;
    // 半径
    private float mRadius;
    // 圆环半径
    private float mRingRadius;
    // 圆环宽度
    private float mStrokeWidth;

    // 中心坐标
    private int mXCenter;
    /**
     * Both centre coordinates are recomputed from the current width and height on every `onDraw`.
     */
    private int mYCenter;
    // 字的长度
    private float mTxtWidth;
    // 字的高度
    private float mTxtHeight;
    // 总进度
    private int mTotalProgress = 100;
    // 当前进度
    private int mProgress = 0;
    /**
     * The label shows this value whenever progress is 0, and the handler switches it to "长按" on
     * each step.
     */
    private String mTxt="结束";
    // 字的颜色
    private int mCircleTextColor;


    /**
     * The `what` code that marks a one-step increment message from the worker thread.
     */
    final int progress_add = 1;


    /**
     * Declared volatile because it is written on the handler's thread and read by the worker loop
     * on another thread.
     */
    private volatile boolean add = false;
    /**
     * 监听计时结束
     */
    private TaskFinshListener taskFinshListener;

    /**
     * 监听计时结束接口
     */
    public interface TaskFinshListener {
        public void tashProgressFinsh();
    }


    /**
     * 增加进度条的线程
     */
    Thread addThread = new Thread(new Runnable() {


        @Override
        public void run() {

            // The loop exits once the thread is interrupted. Between sleeps it checks the
            // interrupt flag, and during a sleep the interrupt arrives as an
            // `InterruptedException`.
            while (!Thread.currentThread().isInterrupted()) {

                if (add) {
                    // This check compares against the literal 100 rather than `mTotalProgress`.
                    if (mProgress < 100) {
                        try {
                            //发送增加标志
                            Message msg = new Message();
                            msg.what = progress_add;
                            // Each message asks the handler for a single increment. At 15 ms
                            // apart, 100 steps take about 1.5 s plus any message-queue delay.
                            mHandler.sendMessage(msg);
                            //每次增加1,休眠15毫秒
                            Thread.sleep(15);

                        } catch (InterruptedException e) {
                            // Interruption during the sleep clears the flag, so the thread returns
                            // here instead of looping again.
                            return;
                        }
                    }
                }

            }

        }
    });


    public TasksCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read first because `initVariable` builds its paints from the colours and
        // radius they set.
        initAttrs(context, attrs);
        initVariable();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.TasksCompletedView, 0, 0);
        // Dimensions come back in pixels; the default radius is 80.
        mRadius = typedArray.getDimension(R.styleable.TasksCompletedView_radius, 80);
        mStrokeWidth = typedArray.getDimension(R.styleable.TasksCompletedView_strokeWidth, 10);
        mCircleColor = typedArray.getColor(R.styleable.TasksCompletedView_circleColor, Color.WHITE);
        mCircleTextColor = typedArray.getColor(R.styleable.TasksCompletedView_circleTextColor, Color.WHITE);
        mRingColor = typedArray.getColor(R.styleable.TasksCompletedView_ringColor, Color.WHITE);
        mRingBgColor = typedArray.getColor(R.styleable.TasksCompletedView_ringBgColor, Color.WHITE);
        // Puts the ring just outside the circle. With the defaults (radius 80, stroke 10) this
        // gives 80 + 5 + 3 = 88, so the stroke's inner edge sits at 83, 3 px beyond the filled
        // circle.
        mRingRadius = mRadius + mStrokeWidth / 2 + 3;
        typedArray.recycle();
    }

    private void initVariable() {
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStyle(Paint.Style.FILL);

        mRingPaintBg = new Paint();
        mRingPaintBg.setAntiAlias(true);
        mRingPaintBg.setColor(mRingBgColor);
        mRingPaintBg.setStyle(Paint.Style.STROKE);
        mRingPaintBg.setStrokeWidth(mStrokeWidth);

        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mRingColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(mCircleTextColor);
        // The text size is half the radius, 40 px with the default radius, so the label scales
        // with the circle.
        mTextPaint.setTextSize(mRadius / 2);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // The line height runs from ascent to descent and is rounded up; `onDraw` uses a quarter
        // of it to shift the baseline down toward the vertical centre.
        mTxtHeight = (int) Math.ceil(fm.descent - fm.ascent);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        mXCenter = getWidth() / 2;
        mYCenter = getHeight() / 2;

        // 画圆形背景
        canvas.drawCircle(mXCenter, mYCenter, mRadius, mCirclePaint);

        //没有进度时显示结束
        if (mProgress==0){
            mTxt="结束";
        }
        // 画文字
        mTxtWidth = mTextPaint.measureText(mTxt, 0, mTxt.length());
        // The x position is offset by half the measured width to centre the label. The y baseline
        // is moved down by a quarter of the text height, which approximates vertical centring.
        canvas.drawText(mTxt, mXCenter - mTxtWidth / 2, mYCenter + mTxtHeight / 4,
                mTextPaint);

        // 画圆圈背景
        RectF rectBg = new RectF();
        rectBg.left = mXCenter - mRingRadius;
        rectBg.top = mYCenter - mRingRadius;
        // Written as `left + 2r`, which equals `mXCenter + mRingRadius`, so the rectangle bounds
        // the ring circle exactly.
        rectBg.right = mXCenter - mRingRadius + 2 * mRingRadius;
        rectBg.bottom = mYCenter - mRingRadius + 2 * mRingRadius;
        // The background ring is always drawn in full, so the progress arc is painted on top of
        // it.
        canvas.drawArc(rectBg, 0, 360, false, mRingPaintBg);

        if (mProgress > 0) {
            // 画圆圈进度
            RectF rect = new RectF();
            rect.left = mXCenter - mRingRadius;
            rect.top = mYCenter - mRingRadius;
            rect.right = mXCenter - mRingRadius + 2 * mRingRadius;
            rect.bottom = mYCenter - mRingRadius + 2 * mRingRadius;
            // The sweep starts at -90 degrees, the top of the circle, and runs clockwise. For
            // example, 25 of 100 sweeps 90 degrees, to the right-hand side.
            canvas.drawArc(rect, -90,
                    ((float) mProgress / mTotalProgress) * 360, false, mRingPaint);
        }

    }

    /**
     * 设置进度，最后调用此方法
     *
     * @param progress
     */
    public void setProgress(int progress) {
        // The value is not clamped. `postInvalidate` schedules the redraw on the UI thread, so
        // this may be called from any thread.
        mProgress = progress;

        //重新绘制
        postInvalidate();
    }

    /**
     * 开始线程
     */
    public void startThread() {
        // A `Thread` can be started only once: a second call throws `IllegalThreadStateException`,
        // and the thread cannot be restarted after the detach interrupts it.
        addThread.start();
    }

    /**
     * The worker thread ends when the view leaves its window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The interrupt ends the worker loop, so the thread does not outlive the view.
        addThread.interrupt();
    }

    /**
     * 添加进度条
     */
    public void addProgress() {
        add = true;
    }

    /**
     * 停止增加进度条
     * 进度变成0,显示结束
     */
    public void stopAddProgress() {
        add = false;
        // Progress 0 makes `onDraw` show "结束" and skip the progress arc.
        setProgress(0);
    }


    /**
     * The no-argument `Handler` binds to the looper of the thread that constructs the view, so
     * increments and redraws run on that thread rather than on the worker.
     */
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (msg.what == progress_add) {
                // At 100, `add` is cleared before the listener runs, so the `else` branch below
                // resets the ring to 0 right after finishing.
                mProgress++;
                // 通知完成
                if (mProgress == 100) {
                    add = false;
                    taskFinshListener.tashProgressFinsh();
                }

                mTxt = "长按";
                if (add) {
                    setProgress(mProgress);
                } else {
                    // A step message that was already queued when counting stopped still
                    // increments `mProgress`, but the view is then put back to 0.
                    setProgress(0);
                }

            }

        }


    };


    /**
     * 设置计时完成监听
     *
     * @param taskFinshListener
     */
    public void setOnTimerOnFinshListener(TaskFinshListener taskFinshListener) {
        this.taskFinshListener = taskFinshListener;
    }
}
