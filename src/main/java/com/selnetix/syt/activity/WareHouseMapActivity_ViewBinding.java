/*
 * Binds the warehouse map screen's map, two horizontal lists, detail panel, image, name, address,
 * navigation text and button list into fields of the activity, and sends clicks on the iv_left
 * view to its onViewClick method. The one-argument constructor searches the window's decor view,
 * so the activity's layout must already be set. Each required lookup throws if its id is missing
 * or the view has another type. unbind undoes the work by nulling every field and detaching the
 * click listener, and it may run only once.
 */
package com.selnetix.syt.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.selnetix.syt.R;
import com.selnetix.syt.views.widget.RoundImageView;

public class WareHouseMapActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared, which makes a second unbind
   * throw.
   */
  private WareHouseMapActivity target;

  /**
   * Kept only so unbind can remove the click listener attached below.
   */
  private View ivLeftView;

  public WareHouseMapActivity_ViewBinding(WareHouseMapActivity target) {
    // Uses the decor view as the search root, so setContentView must have run or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public WareHouseMapActivity_ViewBinding(final WareHouseMapActivity target, View source) {
    this.target = target;

    View view;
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
    ivLeftView = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick, which passes the
    // clicked view on to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WareHouseMapActivity target = this.target;
    // The field is read into a local so it can be checked, cleared and still used for nulling the
    // activity's fields.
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

    // Removing the listener drops the anonymous class, and with it the view's path back to the
    // activity through target.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
