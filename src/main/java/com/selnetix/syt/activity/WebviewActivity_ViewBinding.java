/*
 * Binds the web view screen's title bar, left icon, title text, web view, progress bar and
 * load-error panel into fields of the activity. Clicks from four views, the error icon, error
 * text, retry button and back button, all go to a single onViewClick, which receives the clicked
 * view so it can tell them apart. The one-argument constructor searches the decor view, so the
 * content view must already be set. unbind clears the fields and the four listeners once; a second
 * call throws.
 */
package com.selnetix.syt.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnetix.syt.R;

public class WebviewActivity_ViewBinding implements Unbinder {
  private WebviewActivity target;

  /**
   * One field per click target, each kept only so unbind can detach its listener.
   */
  private View ivLoadErrorView;

  private View tvErrorView;

  private View btnRetryView;

  private View btnBackView;

  public WebviewActivity_ViewBinding(WebviewActivity target) {
    // Binding against the decor view needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public WebviewActivity_ViewBinding(final WebviewActivity target, View source) {
    this.target = target;

    View view;
    // Any id missing from the layout, or bound to a view of another type, throws with the quoted
    // field name in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ll_loadError = Utils.findRequiredViewAsType(source, R.id.ll_loadError, "field 'll_loadError'", LinearLayout.class);
    // The view local is reused for each click target, so each one is saved in its own field before
    // the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.iv_loadError, "method 'onViewClick'");
    ivLoadErrorView = view;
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
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.titleBar = null;
    target.iv_left = null;
    target.title_txt = null;
    target.webView = null;
    target.progressBar = null;
    target.ll_loadError = null;

    // Each listener is removed before its field is nulled, so none of the views still holds a
    // listener that reaches the activity.
    ivLoadErrorView.setOnClickListener(null);
    ivLoadErrorView = null;
    tvErrorView.setOnClickListener(null);
    tvErrorView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
