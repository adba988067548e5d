/*
 * Connects RegisterResetPwdActivity to its layout for ButterKnife.bind. The constructor looks up
 * each id in the source view, stores it in the matching activity field, and attaches a
 * DebouncingOnClickListener that forwards clicks to onViewClick. Eleven ids get click listeners,
 * and three of them (agreement, privacy, back) are held only here, not on the activity. Four text
 * fields are bound without listeners. unbind undoes all of this once, clearing the activity fields
 * and the listeners, and a second call throws.
 */
package com.selnetix.syt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnetix.syt.R;

public class RegisterResetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. Setting it to null marks the binding as cleared and makes any later unbind
   * throw.
   */
  private RegisterResetPwdActivity target;

  /**
   * Each ...View field holds a view that got a click listener, so that unbind can detach it. This
   * includes the three views that have no activity field.
   */
  private View tvRegisterView;

  private View tvResetPasswordView;

  private View ivPhoneClearView;

  private View btnValidCodeView;

  private View ivPwdGuanbiXianshiView;

  private View ivPwd2GuanbiXianshiView;

  private View btnResetView;

  private View ivCheckView;

  private View tvAgreementView;

  private View tvPrivacyView;

  private View tvBackView;

  /**
   * Searches the window's decor view, so it must run after setContentView. onCreate calls
   * ButterKnife.bind in that order.
   */
  public RegisterResetPwdActivity_ViewBinding(RegisterResetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterResetPwdActivity_ViewBinding(final RegisterResetPwdActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing, and castView checks
    // the type. A layout that drops or retypes one of these views therefore breaks binding when
    // the screen opens.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onViewClick'");
    target.tv_register = Utils.castView(view, R.id.tv_register, "field 'tv_register'", TextView.class);
    tvRegisterView = view;
    // Each click is passed to the same onViewClick, which branches on the view id. btn_reset also
    // runs its own isFastDoubleClick check inside that handler.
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
    // Bound by type only, with no listener here, because the text watchers are added in
    // setListener.
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_phone_clear, "field 'iv_phone_clear' and method 'onViewClick'");
    target.iv_phone_clear = Utils.castView(view, R.id.iv_phone_clear, "field 'iv_phone_clear'", ImageView.class);
    ivPhoneClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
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
    target.edit_pwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'edit_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_guanbi_xianshi, "field 'iv_pwd_guanbi_xianshi' and method 'onViewClick'");
    target.iv_pwd_guanbi_xianshi = Utils.castView(view, R.id.iv_pwd_guanbi_xianshi, "field 'iv_pwd_guanbi_xianshi'", ImageView.class);
    ivPwdGuanbiXianshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.edit_pwd2 = Utils.findRequiredViewAsType(source, R.id.edit_pwd2, "field 'edit_pwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd2_guanbi_xianshi, "field 'iv_pwd2_guanbi_xianshi' and method 'onViewClick'");
    target.iv_pwd2_guanbi_xianshi = Utils.castView(view, R.id.iv_pwd2_guanbi_xianshi, "field 'iv_pwd2_guanbi_xianshi'", ImageView.class);
    ivPwd2GuanbiXianshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClick'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'iv_check' and method 'onViewClick'");
    target.iv_check = Utils.castView(view, R.id.iv_check, "field 'iv_check'", ImageView.class);
    ivCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // This id and the two after it have no field on the activity; onViewClick handles them by id
    // alone.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClick'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClick'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterResetPwdActivity target = this.target;
    // A second call finds target null and throws, so unbind may be called only once for each
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so no code that still uses them may run
    // later.
    target.tv_register = null;
    target.tv_reset_password = null;
    target.edt_phone = null;
    target.iv_phone_clear = null;
    target.edt_valid_code = null;
    target.btn_valid_code = null;
    target.edit_pwd = null;
    target.iv_pwd_guanbi_xianshi = null;
    target.edit_pwd2 = null;
    target.iv_pwd2_guanbi_xianshi = null;
    target.btnReset = null;
    target.iv_check = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds a
    // listener that points back to the activity.
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvResetPasswordView.setOnClickListener(null);
    tvResetPasswordView = null;
    ivPhoneClearView.setOnClickListener(null);
    ivPhoneClearView = null;
    btnValidCodeView.setOnClickListener(null);
    btnValidCodeView = null;
    ivPwdGuanbiXianshiView.setOnClickListener(null);
    ivPwdGuanbiXianshiView = null;
    ivPwd2GuanbiXianshiView.setOnClickListener(null);
    ivPwd2GuanbiXianshiView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
