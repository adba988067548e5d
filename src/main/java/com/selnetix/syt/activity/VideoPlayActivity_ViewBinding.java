/*
 * Binds the views and click handler of VideoPlayActivity. The constructor looks up the player and
 * loading image by id and writes them into the activity's fields. It also routes clicks on the
 * close view to onViewClick. unbind reverses all of this and may run only once.
 */
package com.selnetix.syt.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnetix.syt.R;
import com.selnetix.syt.views.jzVideoPlayer.CustomJzvd.MyJzvdStd;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  private View closeView;

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    // A required lookup throws with the quoted field name when the id is missing or the view has
    // another type.
    target.myJzvdStd = Utils.findRequiredViewAsType(source, R.id.myJzvdStd, "field 'myJzvdStd'", MyJzvdStd.class);
    target.iv_flower = Utils.findRequiredViewAsType(source, R.id.img_flower, "field 'iv_flower'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    closeView = view;
    // The debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second unbind call fails here instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myJzvdStd = null;
    target.iv_flower = null;

    // Detaches the listener so the close view no longer holds the activity.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
