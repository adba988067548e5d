/*
 * Binds views for ShakeActivity: the constructor looks up each annotated field's view by id and
 * assigns it to the activity, then wires the three error-panel views to forward clicks to
 * onViewClick. unbind reverses this exactly once.
 */
package com.selnetix.syt.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnetix.syt.R;
import com.selnetix.syt.views.widget.TitleBarView;

public class ShakeActivity_ViewBinding implements Unbinder {
  private ShakeActivity target;

  private View ivLoadErrorView;

  private View tvErrorView;

  private View btnRetryView;

  public ShakeActivity_ViewBinding(ShakeActivity target) {
    // Uses the window's decor view as the search root, so it works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ShakeActivity_ViewBinding(final ShakeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted field name goes into
    // the exception message.
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBarView'", TitleBarView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.ll_loadError = Utils.findRequiredViewAsType(source, R.id.ll_loadError, "field 'll_loadError'", LinearLayout.class);
    target.iv_flower = Utils.findRequiredViewAsType(source, R.id.img_flower, "field 'iv_flower'", ImageView.class);
    target.iv_up = Utils.findRequiredViewAsType(source, R.id.img_up, "field 'iv_up'", RelativeLayout.class);
    target.rl_flower = Utils.findRequiredViewAsType(source, R.id.rl_flower, "field 'rl_flower'", RelativeLayout.class);
    target.iv_down = Utils.findRequiredViewAsType(source, R.id.img_down, "field 'iv_down'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_loadError, "method 'onViewClick'");
    // Each clickable view is kept so that unbind can detach its listener later.
    ivLoadErrorView = view;
    // The debouncing listener drops a click that comes too soon after another, so a double tap
    // triggers only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error, "method 'onViewClick'");
    tvErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClick'");
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShakeActivity target = this.target;
    // Clearing target first makes any second call to unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarView = null;
    target.webView = null;
    target.ll_loadError = null;
    target.iv_flower = null;
    target.iv_up = null;
    target.rl_flower = null;
    target.iv_down = null;

    // Removing the listeners drops their captured reference to the activity.
    ivLoadErrorView.setOnClickListener(null);
    ivLoadErrorView = null;
    tvErrorView.setOnClickListener(null);
    tvErrorView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
