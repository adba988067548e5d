/*
 * Drives one screen used both for signing up and for resetting a password, picked by a string
 * extra read in onCreate and switchable later with the two tab labels. onCreate binds views, then
 * initData sets the tab, the button text and a 60-second countdown, and setListener adds watchers
 * that show the clear and visibility icons only while their fields hold non-blank text. All taps
 * go through onViewClick. The code button calls user_getsmscode, which starts the countdown on
 * success. The submit button validates input before user_resetpwd posts to the sign-up or reset
 * endpoint. The selected state of tv_register is the shared flag that picks both the endpoint and
 * how success is handled.
 */
package com.selnetix.syt.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.selnetix.syt.R;
import com.selnetix.syt.app.ActivityStackManager;
import com.selnetix.syt.app.AuthPreferences;
import com.selnetix.syt.bean.LoginResBean;
import com.selnetix.syt.constant.ParamCons;
import com.selnetix.syt.retrofit.Api;
import com.selnetix.syt.retrofit.BaseResponse;
import com.selnetix.syt.retrofit.HttpUtil;
import com.selnetix.syt.retrofit.NetCallBack;
import com.selnetix.syt.utils.DataUtils;
import com.selnetix.syt.utils.Md5Util;
import com.selnetix.syt.utils.StringUtil;
import com.selnetix.syt.utils.ViewUtil;

import java.util.LinkedHashMap;

public class RegisterResetPwdActivity extends BaseActivity {

    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.tv_reset_password)
    TextView tv_reset_password;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.iv_phone_clear)
    ImageView iv_phone_clear;
    @BindView(R.id.edt_valid_code)
    EditText edt_valid_code;
    @BindView(R.id.btn_valid_code)
    Button btn_valid_code;
    @BindView(R.id.edit_pwd)
    EditText edit_pwd;
    @BindView(R.id.iv_pwd_guanbi_xianshi)
    ImageView iv_pwd_guanbi_xianshi;
    @BindView(R.id.edit_pwd2)
    EditText edit_pwd2;
    @BindView(R.id.iv_pwd2_guanbi_xianshi)
    ImageView iv_pwd2_guanbi_xianshi;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.iv_check)
    ImageView iv_check;

    private Context mContext;
    /**
     * Mode extra from the launching intent. initData compares it with "register", so any other
     * non-null value opens the reset tab.
     */
    private String register_or_reset_password;
    /**
     * Created once in initData and reused for every code request. It starts only after a
     * successful SMS request, and onDestroy cancels it so no tick touches the button after the
     * screen is gone.
     */
    private CountDownTimer countDownTimer;

    /**
     * Whether each password field shows plain text. Both start false, matching the masked default,
     * and each click flips the matching flag after swapping the icon and the transformation.
     */
    private boolean pwdIsVisible1;//密码可见
    private boolean pwdIsVisible2;//密码可见

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        setContentView(R.layout.activity_register_reset_pwd);
        ButterKnife.bind(this);
        mContext = this;
        register_or_reset_password = getIntent().getStringExtra(ParamCons.register_or_reset_password);
        // initData and setListener both use bound views, so they must run after ButterKnife.bind
        // above.
        initData();
        setListener();
    }

    private void initData() {
        // Only the exact string "register" selects sign-up. Whichever tab is selected here is what
        // user_resetpwd later reads to choose the endpoint.
        if (register_or_reset_password.equals("register")) {
            tv_register.setSelected(true);
            tv_reset_password.setSelected(false);
            btnReset.setText("注  册");
        } else {
            tv_register.setSelected(false);
            tv_reset_password.setSelected(true);
            btnReset.setText("重  置");
        }
        // The agreement box starts unchecked, so sign-up is refused until the user taps iv_check.
        iv_check.setSelected(false);
        // 60000 ms in total with 1000 ms ticks. onTick shows whole seconds left, so 59999 ms
        // remaining displays 59. onFinish restores the label and re-enables the button that
        // user_getsmscode disabled.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn_valid_code.setText(millisUntilFinished / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                btn_valid_code.setText("获取验证码");
                btn_valid_code.setEnabled(true);
            }
        };
    }

    @OnClick({R.id.tv_register, R.id.tv_reset_password, R.id.btn_reset, R.id.iv_pwd2_guanbi_xianshi,
            R.id.iv_pwd_guanbi_xianshi, R.id.iv_phone_clear, R.id.btn_valid_code, R.id.iv_check, R.id.tv_agreement,
            R.id.tv_privacy, R.id.tv_back})
    public void onViewClick(View view) {
        // One handler for all bound clicks. The tab cases change only selection, button text and
        // hints, and leave typed text and a running countdown as they are.
        switch (view.getId()) {
            case R.id.tv_register:
                tv_register.setSelected(true);
                tv_reset_password.setSelected(false);
                btnReset.setText("注  册");
                edit_pwd.setHint("请输入密码");
                edit_pwd2.setHint("请输入密码");
                break;
            case R.id.tv_reset_password:
                tv_register.setSelected(false);
                tv_reset_password.setSelected(true);
                btnReset.setText("重  置");
                edit_pwd.setHint("请输入新密码");
                edit_pwd2.setHint("请输入新密码");
                break;
            case R.id.btn_reset:
                // Ignores a tap that ViewUtil.isFastDoubleClick reports as too close to the
                // previous one, before any validation runs.
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                if (!DataUtils.isMobileExact(edt_phone.getText().toString().trim())) {
                    ViewUtil.showCenterToast(mContext, "手机号格式不正确");
                    return;
                }
                // Length is checked without trimming and must be exactly 4, so "123 " fails here
                // even though user_resetpwd would trim it.
                if (edt_valid_code.getText().toString().length() != 4) {
                    ViewUtil.showCenterToast(mContext, "验证码格式不正确");
                    return;
                }
                // Both passwords are trimmed before the checks and the comparison. Each needs at
                // least 4 characters and the second must equal the first, so "abcd" and "abcd "
                // match once the space is trimmed.
                String pwd1 = edit_pwd.getText().toString().trim();
                String pwd2 = edit_pwd2.getText().toString().trim();
                if (pwd1.length() < 4) {
                    ViewUtil.showCenterToast(mContext, R.string.password_length_less_than6);
                    return;
                }
                if (pwd2.length() < 4) {
                    ViewUtil.showCenterToast(mContext, R.string.password_length_less_than6);
                    return;
                }
                if (!pwd2.equals(pwd1)) {
                    ViewUtil.showCenterToast(mContext, R.string.confirm_password_error);
                    return;
                }
                // The agreement check is not done here. user_resetpwd does it, only in sign-up
                // mode, after every field check above has passed.
                user_resetpwd();
                break;
            case R.id.iv_pwd_guanbi_xianshi:
                //切换密码明文的显示或隐藏
                if (pwdIsVisible1) {
                    //隐藏密码
                    iv_pwd_guanbi_xianshi.setImageResource(R.drawable.guanbi);
                    // PasswordTransformationMethod masks the characters;
                    // HideReturnsTransformationMethod in the other branch shows them as typed.
                    edit_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    //显示密码
                    iv_pwd_guanbi_xianshi.setImageResource(R.drawable.xianshi);
                    edit_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                pwdIsVisible1 = !pwdIsVisible1;
                break;
            case R.id.iv_pwd2_guanbi_xianshi:
                //切换密码明文的显示或隐藏
                if (pwdIsVisible2) {
                    //隐藏密码
                    iv_pwd2_guanbi_xianshi.setImageResource(R.drawable.guanbi);
                    edit_pwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    //显示密码
                    iv_pwd2_guanbi_xianshi.setImageResource(R.drawable.xianshi);
                    edit_pwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                pwdIsVisible2 = !pwdIsVisible2;
                break;
            case R.id.iv_phone_clear:
                //清除手机号码
                edt_phone.setText("");
                break;
            case R.id.iv_check:
                //复选框
                iv_check.setSelected(!iv_check.isSelected());
                break;
            case R.id.btn_valid_code:
                // Only the phone number is validated before asking for a code. The button is
                // disabled only in the success callback, so it stays tappable while the request is
                // pending.
                if (!DataUtils.isMobileExact(edt_phone.getText().toString().trim())) {
                    ViewUtil.showCenterToast(mContext, "手机号格式不正确");
                    return;
                }
                user_getsmscode(edt_phone.getText().toString().trim());
                break;
            case R.id.tv_agreement:
                //用户协议
                WebviewActivity.start(mContext, "https://app.example/v1/agreement.asp");
                break;
            case R.id.tv_privacy:
                //隐私政策
                WebviewActivity.start(mContext, "https://app.example/v1/privacy.asp");
                break;
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * All three watchers follow one rule: the icon next to the field is VISIBLE only while the
     * trimmed text is not blank, otherwise INVISIBLE, which still keeps its layout space.
     */
    private void setListener() {
        edt_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtil.isNotBlank(s.toString().trim())) {
                    iv_phone_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_phone_clear.setVisibility(View.INVISIBLE);
                }
            }
        });

        edit_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtil.isNotBlank(s.toString().trim())) {
                    iv_pwd_guanbi_xianshi.setVisibility(View.VISIBLE);
                } else {
                    iv_pwd_guanbi_xianshi.setVisibility(View.INVISIBLE);
                }
            }
        });

        edit_pwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtil.isNotBlank(s.toString().trim())) {
                    iv_pwd2_guanbi_xianshi.setVisibility(View.VISIBLE);
                } else {
                    iv_pwd2_guanbi_xianshi.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Posts the mobile number together with mkey, the MD5 of the number followed by a fixed
     * suffix. On success it disables the code button and starts the countdown; on failure it only
     * shows the server message.
     */
    private void user_getsmscode(String mobile) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("mobile", mobile);
        map.put("mkey", Md5Util.md5(mobile + "MKEY_SALT_PLACEHOLDER"));
        HttpUtil.getInstance().postRequestData(Api.user_getsmscode, map, new NetCallBack() {

            @Override
            public void onSuccess(String resultString) {
                btn_valid_code.setEnabled(false);
                countDownTimer.start();
            }

            @Override
            public void onFailure(int code, String msg) {
                ViewUtil.showCenterToast(mContext, msg);
            }
        });
    }

    /**
     * Re-reads the three fields, trimmed, instead of taking values from onViewClick. The password
     * is sent as its MD5, together with the push service device id, the same mkey as for the code
     * request, and the SMS code.
     */
    private void user_resetpwd() {
        String mobile = edt_phone.getEditableText().toString().trim();
        String pwd = edit_pwd.getEditableText().toString().trim();
        String validCode = edt_valid_code.getEditableText().toString().trim();
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("mobile", mobile);
        map.put("mkey", Md5Util.md5(mobile + "MKEY_SALT_PLACEHOLDER"));
        map.put("pwd", Md5Util.md5(pwd));
        map.put("smscode", validCode);
        map.put("pushId", PushServiceFactory.getCloudPushService().getDeviceId());
        String url;
        // Reset mode skips the agreement check. In sign-up mode an unchecked box returns before
        // any request is sent.
        if (tv_register.isSelected()) {
            if (!iv_check.isSelected()) {
                ViewUtil.showCenterToast(mContext, "请阅读和同意《用户协议》和《隐私政策》");
                return;
            }
            url = Api.user_signup;
        } else {
            url = Api.user_resetpwd;
        }

        // The callback reads tv_register.isSelected() again when the reply arrives, so switching
        // tabs while a request is pending changes which branch runs.
        HttpUtil.getInstance().postRequestData(url, map, new NetCallBack() {
            @Override
            public void onSuccess(String resultString) {
                if (tv_register.isSelected()) {
                    //跳转
                    ViewUtil.showCenterToast(mContext, "注册成功");
                    // On sign-up success the body is parsed as BaseResponse<LoginResBean>. The
                    // login screen is closed, the mobile number and the returned token are saved,
                    // and MainActivity starts. This activity itself is not finished here.
                    BaseResponse<LoginResBean> responseBean = DataUtils.getGson().fromJson(resultString, new TypeToken<BaseResponse<LoginResBean>>() {
                    }.getType());
                    ActivityStackManager.getInstance().finishActivity(LoginActivity.class);
                    AuthPreferences.saveUsername(mobile);
                    AuthPreferences.saveToken(responseBean.getData().getToken());
                    MainActivity.start(mContext);
                } else {
                    ViewUtil.showCenterToast(mContext, "重置成功");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ViewUtil.showCenterToast(mContext, msg);
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countDownTimer is assigned in initData, so the null check only matters for a destroy
        // that comes before onCreate reached it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
