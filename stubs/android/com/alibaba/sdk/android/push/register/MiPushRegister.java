package com.alibaba.sdk.android.push.register;

import android.content.Context;

/**
 * Stand-in for the Aliyun push SDK's Xiaomi channel: register() only records that it was called.
 */
public class MiPushRegister {
    private static boolean sRegistered;

    public static void register(Context context, String appId, String appKey) {
        sRegistered = true;
    }

    public static boolean isRegistered() {
        return sRegistered;
    }
}
