package com.alibaba.sdk.android.push.register;

import android.content.Context;

/**
 * Stand-in for the Aliyun push SDK's OPPO channel: register() only records that it was called.
 */
public class OppoRegister {
    private static boolean sRegistered;

    public static void register(Context context, String appKey, String appSecret) {
        sRegistered = true;
    }

    public static boolean isRegistered() {
        return sRegistered;
    }
}
