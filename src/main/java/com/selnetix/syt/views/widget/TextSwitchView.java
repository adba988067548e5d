/*
 * Shows a list of strings one at a time in a `TextSwitcher`, animating each change. A `Timer` task
 * posts message 1 at a fixed rate, and `mHandler` advances `index` around the list, sets the text
 * and reports the new position to the listener. `setResources` has to come before
 * `setTextStillTime`, because scheduling depends on the list size. Detaching cancels the timer and
 * drops queued ticks.
 */
package com.selnetix.syt.views.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.selnetix.syt.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 轮播的文字框
 */


public class TextSwitchView extends TextSwitcher implements ViewSwitcher.ViewFactory {

	private Context context;
	/**
	 * Starts at -1 so that the first tick moves to item 0.
	 */
	private int index = -1; // 资源下标索引
	private OnItemSwitchListener mOnItemSwitchListener;
	private List<String> resources = new ArrayList<String>();
	private Timer timer;

	public TextSwitchView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public TextSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public void setOnItemSwitchListener(
			OnItemSwitchListener mOnItemSwitchListener) {
		this.mOnItemSwitchListener = mOnItemSwitchListener;
	}

	private void init() {
		if (timer == null) {
			timer = new Timer();
		}

		setFactory(this);
		setInAnimation(AnimationUtils.loadAnimation(context,
				R.anim.textswitch_in));
		setOutAnimation(AnimationUtils.loadAnimation(context,
				R.anim.textswitch_out));
	}

	/**
	 * The timer's thread ends with the view; a later setTextStillTime makes a new timer.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// Removes ticks already queued, so none change the text after the view is detached.
		mHandler.removeMessages(1);
	}

	public void setResources(List<String> resources) {
		this.resources = resources;
	}

	public void setTextStillTime(long tm) {
		// When there is no timer, this call only creates one and schedules nothing, so after a
		// detach a second call is needed before the text starts rotating.
		if (timer == null) {
			timer = new Timer();
		} else {
			// With a single item, one message shows it once and no repeating task is scheduled.
			if (resources.size() == 1) {
                mHandler.sendEmptyMessage(1);
            } else {
                // The first tick comes after 1 ms and the rest follow every `tm` ms. Each further
                // call adds another task, so the ticks would then interleave.
                timer.scheduleAtFixedRate(new MyTask(), 1, tm);
            }
        }
	}

	private class MyTask extends TimerTask {

		@Override
		public void run() {
            mHandler.sendEmptyMessage(1);
		}

	}

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
                index = next();
                updateText();
                if (mOnItemSwitchListener != null) {
                    mOnItemSwitchListener.onSwitchToPosition(index);
                }
            }
		};

	};

	private int next() {
		int temp = index + 1;
		// Wraps around the list: with 3 items, an index of 2 gives 3, which becomes 0. With an
		// empty list the result is 0, `updateText` skips it, and the listener still receives 0.
		return (temp > resources.size() - 1 ? temp - resources.size() : temp);
	}

	private void updateText() {
		// This guard keeps an empty list, or one replaced by a shorter list, from indexing out of
		// range.
		if (index < resources.size()) {
            setText(resources.get(index));
        }
	}

	@Override
	public View makeView() {
		// Called by the switcher to create each child view. Every item uses a fixed grey colour,
		// 10sp text, and a single centred line that is cut off with an ellipsis at the end.
		TextView textView = new TextView(context);
		textView.setTextColor(Color.parseColor("#ff666666"));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		textView.setGravity(Gravity.CENTER);
		textView.setMaxLines(1);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		return textView;
	}

	public static interface OnItemSwitchListener {
		public void onSwitchToPosition(int position);
	}
}
