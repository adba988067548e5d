/*
 * Binds the fragment's layout to its fields and clicks: the constructor looks up each required
 * view in the inflated root `source` and assigns it to the matching field of `target`. Thirteen of
 * those views get a debounced click listener, and every listener forwards to the single method
 * `target.onViewClick`. Each clickable view is also kept in one of this class's own fields so that
 * `unbind` can detach its listener later. The constructor runs once per view hierarchy, and
 * `unbind` may run only once afterwards; a second call throws.
 */
package com.selnetix.syt.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnetix.syt.R;
import com.selnetix.syt.views.banner.MZBannerView;
import com.selnetix.syt.views.widget.PullToRefreshNestedScrollView;
import com.selnetix.syt.views.widget.TextSwitchView;

public class DataFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until `unbind`; null here is what marks the bindings as already cleared.
   */
  private DataFragment target;

  /**
   * Each `view...` field keeps a view that received a click listener. Some of these views, such as
   * `btn_retry` and `ll_search`, have no field on the fragment, so these fields are the only
   * handle `unbind` has to reach them.
   */
  private View view7f0700f0;

  private View view7f0701af;

  private View view7f0701b4;

  private View view7f0701ca;

  private View view7f0701b3;

  private View view7f0700d8;

  private View view7f070077;

  private View view7f07010d;

  private View view7f0700dc;

  private View view7f0700e2;

  private View view7f0700f3;

  private View view7f0700df;

  private View view7f0701a8;

  /**
   * `Utils.findRequiredView` fails with an exception naming the quoted field or method when the id
   * is not in `source`, so the layout must contain every id listed here.
   */
  public DataFragment_ViewBinding(final DataFragment target, View source) {
    this.target = target;

    // Reused as a scratch reference for each clickable lookup, so the same view object both fills
    // the fragment field and receives the listener.
    View view;
    target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'", PullToRefreshNestedScrollView.class);
    target.ll_loadError = Utils.findRequiredViewAsType(source, R.id.ll_loadError, "field 'll_loadError'", LinearLayout.class);
    target.iv_data_head_bg = Utils.findRequiredViewAsType(source, R.id.iv_data_head_bg, "field 'iv_data_head_bg'", ImageView.class);
    target.mNormalBanner = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'mNormalBanner'", MZBannerView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_img, "field 'iv_top_img' and method 'onViewClick'");
    // `castView` checks the type of the already-found view instead of searching the hierarchy a
    // second time.
    target.iv_top_img = Utils.castView(view, R.id.iv_top_img, "field 'iv_top_img'", ImageView.class);
    view7f0700f0 = view;
    // Butterknife's debouncing listener ignores a second click that arrives before its shared
    // enabled flag is reset on the main thread, so a rapid double tap reaches `onViewClick` only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All listeners call the same method, so `onViewClick` must tell the sources apart by the
        // id of `v`.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dongtai, "field 'tv_dongtai' and method 'onViewClick'");
    target.tv_dongtai = Utils.castView(view, R.id.tv_dongtai, "field 'tv_dongtai'", TextView.class);
    view7f0701af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gongying, "field 'tv_gongying' and method 'onViewClick'");
    target.tv_gongying = Utils.castView(view, R.id.tv_gongying, "field 'tv_gongying'", TextView.class);
    view7f0701b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaohao, "field 'tv_xiaohao' and method 'onViewClick'");
    target.tv_xiaohao = Utils.castView(view, R.id.tv_xiaohao, "field 'tv_xiaohao'", TextView.class);
    view7f0701ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fenxi, "field 'tv_fenxi' and method 'onViewClick'");
    target.tv_fenxi = Utils.castView(view, R.id.tv_fenxi, "field 'tv_fenxi'", TextView.class);
    view7f0701b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // These views are only looked up and assigned; they get no listener and have no entry among
    // the fields that `unbind` detaches.
    target.iv_dongtai_color_poz = Utils.findRequiredViewAsType(source, R.id.iv_dongtai_color_poz, "field 'iv_dongtai_color_poz'", ImageView.class);
    target.iv_gongying_color_poz = Utils.findRequiredViewAsType(source, R.id.iv_gongying_color_poz, "field 'iv_gongying_color_poz'", ImageView.class);
    target.iv_xiaohao_color_poz = Utils.findRequiredViewAsType(source, R.id.iv_xiaohao_color_poz, "field 'iv_xiaohao_color_poz'", ImageView.class);
    target.iv_fenxi_color_poz = Utils.findRequiredViewAsType(source, R.id.iv_fenxi_color_poz, "field 'iv_fenxi_color_poz'", ImageView.class);
    target.ll_hot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'll_hot'", LinearLayout.class);
    target.ts_hot = Utils.findRequiredViewAsType(source, R.id.ts_hot, "field 'ts_hot'", TextSwitchView.class);
    view = Utils.findRequiredView(source, R.id.iv_change_a_batch, "field 'iv_change_a_batch' and method 'onViewClick'");
    target.iv_change_a_batch = Utils.castView(view, R.id.iv_change_a_batch, "field 'iv_change_a_batch'", ImageView.class);
    view7f0700d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Bound only for its click: the fragment gets no field for this view.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClick'");
    view7f070077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClick'");
    view7f07010d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dongtai, "method 'onViewClick'");
    view7f0700dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gongying, "method 'onViewClick'");
    view7f0700e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xiaohao, "method 'onViewClick'");
    view7f0700f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fenxi, "method 'onViewClick'");
    view7f0700df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_a_batch, "method 'onViewClick'");
    view7f0701a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any other work, so a repeated call finds
    // null and throws instead of clearing twice.
    DataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the old view hierarchy be collected once the
    // fragment's view is gone.
    target.pullToRefreshScrollView = null;
    target.ll_loadError = null;
    target.iv_data_head_bg = null;
    target.mNormalBanner = null;
    target.iv_top_img = null;
    target.tv_dongtai = null;
    target.tv_gongying = null;
    target.tv_xiaohao = null;
    target.tv_fenxi = null;
    target.iv_dongtai_color_poz = null;
    target.iv_gongying_color_poz = null;
    target.iv_xiaohao_color_poz = null;
    target.iv_fenxi_color_poz = null;
    target.ll_hot = null;
    target.ts_hot = null;
    target.iv_change_a_batch = null;
    target.recyclerView = null;

    // Each anonymous listener captures `target`, so a listener left on a view would keep the
    // fragment reachable from that view; removing the listener and then the stored view breaks
    // that link.
    view7f0700f0.setOnClickListener(null);
    view7f0700f0 = null;
    view7f0701af.setOnClickListener(null);
    view7f0701af = null;
    view7f0701b4.setOnClickListener(null);
    view7f0701b4 = null;
    view7f0701ca.setOnClickListener(null);
    view7f0701ca = null;
    view7f0701b3.setOnClickListener(null);
    view7f0701b3 = null;
    view7f0700d8.setOnClickListener(null);
    view7f0700d8 = null;
    view7f070077.setOnClickListener(null);
    view7f070077 = null;
    view7f07010d.setOnClickListener(null);
    view7f07010d = null;
    view7f0700dc.setOnClickListener(null);
    view7f0700dc = null;
    view7f0700e2.setOnClickListener(null);
    view7f0700e2 = null;
    view7f0700f3.setOnClickListener(null);
    view7f0700f3 = null;
    view7f0700df.setOnClickListener(null);
    view7f0700df = null;
    view7f0701a8.setOnClickListener(null);
    view7f0701a8 = null;
  }
}
