/*
 * Phone-number login page. The user first asks for an SMS code, then sends the phone number and
 * the code. A successful login stores the returned token and the phone number and opens the main
 * page. All taps go through onViewClick, which checks the input before each request made through
 * HttpUtil. The countdown timer is built once in initData, starts only after a code request
 * succeeds, and is cancelled in onDestroy.
 */
package com.selnetix.syt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.selnetix.syt.R;
import com.selnetix.syt.app.AuthPreferences;
import com.selnetix.syt.bean.LoginResBean;
import com.selnetix.syt.constant.ParamCons;
import com.selnetix.syt.listener.CheckEditForButton;
import com.selnetix.syt.retrofit.Api;
import com.selnetix.syt.retrofit.BaseResponse;
import com.selnetix.syt.retrofit.HttpUtil;
import com.selnetix.syt.retrofit.NetCallBack;
import com.selnetix.syt.utils.DataUtils;
import com.selnetix.syt.utils.Md5Util;
import com.selnetix.syt.utils.ViewUtil;

import java.util.LinkedHashMap;

/**
 * 短信验证码登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.tv_reset_password)
    TextView tv_reset_password;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_valid_code)
    EditText edt_valid_code;
    @BindView(R.id.btn_valid_code)
    Button btn_valid_code;
    @BindView(R.id.btn_login)
    Button btn_login;

    /**
     * Set to this activity; toasts and intents use it, including those inside the network
     * callbacks.
     */
    private Context mContext;
    /**
     * One instance serves every code request; onFinish re-enables the button that the success
     * callback disabled.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView because the views are looked up in that layout;
        // initData and setListener both use the bound views.
        ButterKnife.bind(this);
        mContext = this;
        initData();
        setListener();
    }

    private void initData() {
        // Runs for 60000 ms and ticks every 1000 ms. Integer division truncates, so a tick with
        // 59995 ms left shows 59s.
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

    private void setListener() {
        //手机号和验证码都有内容时登录按钮才可点击
        btn_login.setEnabled(false);
        // The login button and both fields are handed to CheckEditForButton, which watches them;
        // the listener passed here has an empty body.
        CheckEditForButton checkEditForButton = new CheckEditForButton(btn_login);
        checkEditForButton.setListener(hasContent -> {
        });
        checkEditForButton.addEditText(edt_phone, edt_valid_code);
    }

    @OnClick({R.id.tv_register, R.id.tv_reset_password, R.id.btn_valid_code, R.id.btn_login})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                toRegisterResetPwd("register");
                break;
            case R.id.tv_reset_password:
                toRegisterResetPwd("reset_password");
                break;
            case R.id.btn_valid_code:
                // The code request needs only a valid phone number, checked on the trimmed text
                // before anything is sent.
                if (!DataUtils.isMobileExact(edt_phone.getText().toString().trim())) {
                    ViewUtil.showCenterToast(mContext, "手机号格式不正确");
                    return;
                }
                user_getsmscode(edt_phone.getText().toString().trim());
                break;
            case R.id.btn_login:
                // A tap that ViewUtil.isFastDoubleClick reports as too quick is ignored before any
                // checks run.
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                if (!DataUtils.isMobileExact(edt_phone.getText().toString().trim())) {
                    ViewUtil.showCenterToast(mContext, "手机号格式不正确");
                    return;
                }
                // Only the trimmed length is checked: "1234" passes and "12345" fails. The content
                // of the code is left to the server.
                if (edt_valid_code.getText().toString().trim().length() != 4) {
                    ViewUtil.showCenterToast(mContext, "验证码格式不正确");
                    return;
                }
                user_smslogin();
                break;
            default:
                break;
        }
    }

    /**
     * RegisterResetPwdActivity serves both links; the string stored under
     * ParamCons.register_or_reset_password tells it which one was tapped.
     */
    private void toRegisterResetPwd(String registerOrResetPassword) {
        Intent intent = new Intent(mContext, RegisterResetPwdActivity.class);
        intent.putExtra(ParamCons.register_or_reset_password, registerOrResetPassword);
        startActivity(intent);
    }

    private void user_getsmscode(String mobile) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("mobile", mobile);
        // mkey is the MD5 of the phone number followed by a fixed suffix. It is sent next to the
        // plain number.
        map.put("mkey", Md5Util.md5(mobile + "MKEY_SALT_PLACEHOLDER"));
        HttpUtil.getInstance().postRequestData(Api.user_getsmscode, map, new NetCallBack() {

            @Override
            public void onSuccess(String resultString) {
                // The button is disabled only after the server accepts the request; a failure
                // leaves it enabled and shows the server's message.
                btn_valid_code.setEnabled(false);
                countDownTimer.start();
            }

            @Override
            public void onFailure(int code, String msg) {
                ViewUtil.showCenterToast(mContext, msg);
            }
        });
    }

    private void user_smslogin() {
        String mobile = edt_phone.getEditableText().toString().trim();
        String validCode = edt_valid_code.getEditableText().toString().trim();
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("mobile", mobile);
        map.put("smscode", validCode);
        // The push service device id is sent with the login request.
        map.put("pushId", PushServiceFactory.getCloudPushService().getDeviceId());
        HttpUtil.getInstance().postRequestData(Api.user_smslogin, map, new NetCallBack() {
            @Override
            public void onSuccess(String resultString) {
                // The TypeToken supplies the generic type BaseResponse<LoginResBean> that Gson
                // needs to parse the nested data object.
                BaseResponse<LoginResBean> responseBean = DataUtils.getGson().fromJson(resultString, new TypeToken<BaseResponse<LoginResBean>>() {
                }.getType());
                // Saves the trimmed number captured before the request was sent, not a fresh read
                // of the field.
                AuthPreferences.saveUsername(mobile);
                AuthPreferences.saveToken(responseBean.getData().getToken());
                MainActivity.start(mContext);
                // Closing the login page keeps Back on the main page from returning here.
                finish();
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
        // Cancelling stops further ticks from writing to the button after the page is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
