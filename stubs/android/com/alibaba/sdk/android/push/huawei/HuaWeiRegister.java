package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

/**
 * Stand-in for the Aliyun push SDK's Huawei channel: register() only records that it was called.
 */
public class HuaWeiRegister {
    private static boolean sRegistered;

    public static void register(Application application) {
        sRegistered = true;
    }

    public static boolean isRegistered() {
        return sRegistered;
    }
}
