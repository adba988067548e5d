package com.alibaba.sdk.android.push.register;

import android.content.Context;

/**
 * Stand-in for the Aliyun push SDK's vivo channel: register() only records that it was called.
 */
public class VivoRegister {
    private static boolean sRegistered;

    public static void register(Context context) {
        sRegistered = true;
    }

    public static boolean isRegistered() {
        return sRegistered;
    }
}
