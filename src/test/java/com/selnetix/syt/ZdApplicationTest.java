/*
 * Checks that the application starts its SDKs only once the user has agreed. The first onCreate,
 * run before the test body, leaves behind no notification channel, push intent service, vendor
 * push registration, analytics init or MyApp log. After consent is saved and onCreate runs again,
 * the test checks the notification channel's settings, the push service's intent service and
 * do-not-disturb window, and unread counting on delivery. It also checks vendor registration,
 * crash-report and analytics init, and a single pre-login log.
 */
package com.selnetix.syt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MeizuRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.selnetix.syt.app.AuthPreferences;
import com.selnetix.syt.app.ZdApplication;
import com.selnetix.syt.receive.MyMessageIntentService;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Its own instrumentation config gives this class a sandbox of its own: the SDKs' static state starts as in a
 * new process, not as earlier tests (which consent and start them) left it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.umeng", "com.tencent.bugly"})
public class ZdApplicationTest {

    @Test
    public void sdksStartOnlyOnceConsentIsSaved() {
        ZdApplication app = ZdApplication.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // onCreate has run without consent.
        assertNull(manager.getNotificationChannel("18"));
        // Before init, the factory hands back a bare service with no intent service set.
        assertNull(PushServiceFactory.getCloudPushService().getPushIntentService());
        assertFalse(HuaWeiRegister.isRegistered() || MiPushRegister.isRegistered() || OppoRegister.isRegistered()
                || VivoRegister.isRegistered() || MeizuRegister.isRegistered());
        assertFalse(UMConfigure.getInitStatus());
        // Nothing has been logged under MyApp on the path without consent.
        assertTrue(ShadowLog.getLogsForTag("MyApp").isEmpty());

        AuthPreferences.saveIsAgreeYSAndXY();
        app.onCreate(); // the next launch
        // Channel "18" exists only after the consented onCreate.
        NotificationChannel channel = manager.getNotificationChannel("18");
        assertEquals("不重要", channel.getName());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertEquals("行情/资讯/货源通知", channel.getDescription());
        assertTrue(channel.canShowBadge() && channel.shouldShowLights() && channel.shouldVibrate());
        assertEquals(Color.RED, channel.getLightColor());
        assertArrayEquals(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400}, channel.getVibrationPattern());

        // PushServiceFactory.init installs a new service, so it is fetched again here instead of
        // reusing one from before onCreate.
        CloudPushService push = PushServiceFactory.getCloudPushService();
        assertEquals(MyMessageIntentService.class, push.getPushIntentService());
        // setDoNotDisturb's order is start hour, start minute, end hour, end minute, so the window
        // runs from 3:00 to 4:30.
        assertArrayEquals(new int[]{3, 0, 4, 30}, push.getDoNotDisturb());
        // deliverNotification creates the registered intent service and calls its onNotification
        // directly; an unread count of 1 shows that callback counts the message.
        push.deliverNotification("t", "s", null);
        assertEquals(1, AuthPreferences.getNotReadMsgNum());
        assertTrue(HuaWeiRegister.isRegistered() && MiPushRegister.isRegistered() && OppoRegister.isRegistered()
                && VivoRegister.isRegistered() && MeizuRegister.isRegistered());

        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
        assertTrue(UMConfigure.getInitStatus());
        // JVerification: pre-login runs from init's answer.
        assertEquals(1, ShadowLog.getLogsForTag("WelcomeActivity").size());
    }
}
