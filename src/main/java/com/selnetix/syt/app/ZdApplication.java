/*
 * Sets up the process-wide application object: it stores itself in static fields and starts
 * third-party SDKs only after the stored consent flag says the user has agreed. initSdk runs, in
 * order, the Umeng pre-init, Bugly crash reporting, Alibaba cloud push with its notification
 * channel, do-not-disturb window and vendor channels, JVerification with a pre-login, Baidu Map,
 * and finally the full Umeng init. Because initSdk is public, it can also be called later, once
 * consent is given after startup.
 */
package com.selnetix.syt.app;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.multidex.MultiDex;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MeizuRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.selnetix.syt.receive.MyMessageIntentService;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

/**
 * 全局应用程序类<br>
 */

public class ZdApplication extends Application {

    /**
     * Both static references are assigned in onCreate, so they are null until the application has
     * been created.
     */
    public static ZdApplication appApplication;
    // 全局context
    public static Context appContext;
    private static final String TAG = ZdApplication.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        appApplication = this;
        // Without the stored agreement no SDK is started at launch, and initSdk has to be called
        // once the user accepts.
        if (AuthPreferences.getIsAgreeYSAndXY()) {
            initSdk();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load when the SDKs start.
        MultiDex.install(base);
    }

    public static Context getContext() {
        return appContext;
    }

    public static ZdApplication getApplication() {
        return appApplication;
    }

    /**
     * The Umeng pre-init comes first and the full UMConfigure.init comes last, after the other
     * SDKs have started.
     */
    public void initSdk() {
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", "app store");
        initBugly();
        initCloudChannel(this);
        initJG();
        // Baidu's privacy agreement is set before initialize. If initialize throws, the exception
        // is only printed, startup goes on, and the coordinate type is still set to BD09LL.
        SDKInitializer.setAgreePrivacy(this, true);
        try {
            SDKInitializer.initialize(this);
        } catch (BaiduMapSDKException e) {
            e.printStackTrace();
        }
        // 设置百度地图使用的坐标类型
        SDKInitializer.setCoordType(CoordType.BD09LL);
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "app store", UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    private void initBugly() {
        // 初始化Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    private void initJG() {
        // preLogin runs inside the init callback, so it starts only after JVerification reports
        // its init result, whatever that code is, and it waits up to 4000 ms.
        JVerificationInterface.setDebugMode(false);
        JVerificationInterface.init(this, (code, result) -> {
            Log.d("MyApp", "[init] code = " + code + " result = " + result);
            JVerificationInterface.preLogin(this, 4000, (preLoginCode, message) ->
                    Log.d("WelcomeActivity", "极光预取号结果：[" + preLoginCode + "]" + "message=" + message));
        });
    }


    /**
     * 消息推送管理初始化.
     */
    private void initCloudChannel(Context applicationContext) {
        // 通知渠道的创建
        createNotificationChannel();
        // 消息推送初始化
        PushServiceFactory.init(applicationContext);
        //获取消息推送实例
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        //注册消息推送
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.i(TAG, "init cloudchannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                Log.e(TAG, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMsg);
            }
        });
        // Pushed messages and notification events are routed to MyMessageIntentService.
        pushService.setPushIntentService(MyMessageIntentService.class);
        // 设置消息推送免打扰
        pushService.setDoNotDisturb(3, 0, 4, 30, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "设置免打扰成功  3:0~6:59");
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                Log.d(TAG, "设置免打扰失败-- errorcode:" + errorCode + " -- errorMessage:" + errorMsg);
            }
        });
        // The vendor push channels are registered after the main push service. Huawei gets this
        // and the others get applicationContext, which is the same object here because
        // initCloudChannel is called with this.
        HuaWeiRegister.register(this);//华为
        VivoRegister.register(applicationContext);//VIVO
        MiPushRegister.register(applicationContext, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");//小米
        OppoRegister.register(applicationContext, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");//OPPO
        MeizuRegister.register(applicationContext, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");//魅族
    }


    /**
     * Called before PushServiceFactory.init so the channel already exists when push notifications
     * arrive on Android 8.0 and later.
     */
    private void createNotificationChannel() {
        // 仅Android 8.0及以上需要通道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 第三个参数为通道的重要性
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = "18";
            String channelName = "不重要";
            // Calling createNotificationChannel again with the same id does not create a
            // duplicate; Android only updates name and description on an existing channel.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("行情/资讯/货源通知");
            notificationChannel.setShowBadge(true);  // 是否显示角标
            notificationChannel.enableLights(true);  // 是否呼吸灯闪烁
            notificationChannel.setLightColor(Color.RED);  // 呼吸灯颜色
            notificationChannel.enableVibration(true);  // 是否允许震动
            // The pattern alternates off and on durations in milliseconds, starting with a 100 ms
            // pause and then 200 ms of vibration.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});   // 设置震动模式
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

}
