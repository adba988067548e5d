/*
 * Handles taps on push notifications delivered through a phone maker's channel. The push SDK base
 * class calls onSysNoticeOpened, which reads routing keys from the extras, starts MainActivity
 * with matching extras and then finishes this activity. actionStart can also launch the page from
 * any context.
 */
package com.selnetix.syt.bizactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.selnetix.syt.R;
import com.selnetix.syt.activity.MainActivity;
import com.selnetix.syt.constant.ParamCons;

import java.util.Map;

/**
 * 第三方通道弹托页面
 */
public class ThirdPushPopupActivity extends AndroidPopupActivity {

    /**
     * 打开Activity
     *
     * @param context 上下文
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ThirdPushPopupActivity.class);
        // NEW_TASK lets a non-Activity context, such as an application or service context, start
        // this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_activity_third_push);
    }

    /**
     * 系统样式的通知的点击回调
     */
    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        Log.d("onSysNoticeOpened", "Receive ThirdPush notification, title: " + title + ", content: " + summary + ", extraMap: " + extraMap);
        //处理厂商手机在thirdPush消息点击之后的回调
        Intent intent = new Intent(this, MainActivity.class);

        // A missing key yields null here, so webUrl or tab may be null when forwarded.
        String intentType = extraMap.get("intentType");
        String webUrl = extraMap.get("web_url");
        String tab = extraMap.get("native_main_params_tab");

        // A switch on a null String throws NullPointerException, so a missing intentType is
        // handled first by opening MainActivity with no extras.
        if (intentType == null) {
            startActivity(intent);
            finish();
            return;
        }
        // Any unrecognised intentType falls to default and still opens MainActivity, with no
        // extras.
        switch (intentType) {
            case "native_main":
                //打开指定的tab
                intent = new Intent(this, MainActivity.class);
                intent.putExtra(ParamCons.native_main_params_tab, tab);
                break;
            case "webview":
                //打开推送中携带的web_url
                intent = new Intent(this, MainActivity.class);
                intent.putExtra(ParamCons.targetUrl, webUrl);
                break;
            default:
                break;
        }
        startActivity(intent);
        finish();
    }

}
