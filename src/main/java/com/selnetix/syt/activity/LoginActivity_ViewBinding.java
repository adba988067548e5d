/*
 * Looks up LoginActivity's views by id, stores them in its fields, and sends clicks from the four
 * clickable views to onViewClick through DebouncingOnClickListener. The one-argument constructor
 * searches the window's decor view; the two-argument one does the lookups. Each clickable view is
 * also kept in a field here so that unbind can detach its listener. unbind then nulls the target's
 * fields and may succeed only once.
 */
package com.selnetix.syt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnetix.syt.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvRegisterView;

  private View tvResetPasswordView;

  private View btnValidCodeView;

  private View btnLoginView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root searched for every id, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent; castView then checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onViewClick'");
    target.tv_register = Utils.castView(view, R.id.tv_register, "field 'tv_register'", TextView.class);
    tvRegisterView = view;
    // The debouncing listener filters repeated clicks before doClick hands the clicked view to
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_password, "field 'tv_reset_password' and method 'onViewClick'");
    target.tv_reset_password = Utils.castView(view, R.id.tv_reset_password, "field 'tv_reset_password'", TextView.class);
    tvResetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The two fields take no listener, so lookup and type cast are done in one call.
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.edt_valid_code = Utils.findRequiredViewAsType(source, R.id.edt_valid_code, "field 'edt_valid_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_valid_code, "field 'btn_valid_code' and method 'onViewClick'");
    target.btn_valid_code = Utils.castView(view, R.id.btn_valid_code, "field 'btn_valid_code'", Button.class);
    btnValidCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onViewClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_register = null;
    target.tv_reset_password = null;
    target.edt_phone = null;
    target.edt_valid_code = null;
    target.btn_valid_code = null;
    target.btn_login = null;

    // Each listener is an anonymous class holding the activity, so removing it stops the views
    // from keeping the activity reachable.
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvResetPasswordView.setOnClickListener(null);
    tvResetPasswordView = null;
    btnValidCodeView.setOnClickListener(null);
    btnValidCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
