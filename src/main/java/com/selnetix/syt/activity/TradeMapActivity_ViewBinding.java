/*
 * Connects TradeMapActivity's view fields to the views with matching ids under a source view, and
 * routes clicks on iv_left to onViewClick. The single-argument constructor uses the activity
 * window's decor view as that source. unbind nulls every field and detaches the click listener,
 * and it may run only once.
 */
package com.selnetix.syt.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.selnetix.syt.R;
import com.selnetix.syt.views.widget.RoundImageView;

public class TradeMapActivity_ViewBinding implements Unbinder {
  private TradeMapActivity target;

  /**
   * Kept so unbind can remove the click listener it sets.
   */
  private View view7f0700d1;

  @UiThread
  public TradeMapActivity_ViewBinding(TradeMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeMapActivity_ViewBinding(final TradeMapActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is missing or the view has
    // another type, so layout mismatches fail at bind time.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.rv_hor_first = Utils.findRequiredViewAsType(source, R.id.rv_hor_first, "field 'rv_hor_first'", RecyclerView.class);
    target.rv_hor_second = Utils.findRequiredViewAsType(source, R.id.rv_hor_second, "field 'rv_hor_second'", RecyclerView.class);
    target.rl_warehouse_detail = Utils.findRequiredViewAsType(source, R.id.rl_warehouse_detail, "field 'rl_warehouse_detail'", LinearLayout.class);
    target.iv_warehouse = Utils.findRequiredViewAsType(source, R.id.iv_warehouse, "field 'iv_warehouse'", RoundImageView.class);
    target.tv_warehouse_name = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_name, "field 'tv_warehouse_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_daohang = Utils.findRequiredViewAsType(source, R.id.tv_daohang, "field 'tv_daohang'", TextView.class);
    target.rv_button = Utils.findRequiredViewAsType(source, R.id.rv_button, "field 'rv_button'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClick'");
    view7f0700d1 = view;
    // DebouncingOnClickListener drops a click that follows closely on one it has already passed
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeMapActivity target = this.target;
    // A second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.rv_hor_first = null;
    target.rv_hor_second = null;
    target.rl_warehouse_detail = null;
    target.iv_warehouse = null;
    target.tv_warehouse_name = null;
    target.tv_address = null;
    target.tv_daohang = null;
    target.rv_button = null;

    // Removing the listener drops the reference to the activity that it holds from a view that may
    // outlive the binding.
    view7f0700d1.setOnClickListener(null);
    view7f0700d1 = null;
  }
}
