package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

/**
 * Stand-in for the Aliyun push SDK's PushServiceFactory: hands out the one CloudPushService.
 * init(Context) starts a fresh service bound to that application (a new app run, e.g. a new test,
 * starts clean); getCloudPushService() before init gives a service that still has a device id.
 */
public class PushServiceFactory {
    private static CloudPushService sService;

    public static void init(Context context) {
        sService = new CloudPushService(context.getApplicationContext());
    }

    public static CloudPushService getCloudPushService() {
        if (sService == null) {
            sService = new CloudPushService(null);
        }
        return sService;
    }
}
