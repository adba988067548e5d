package cn.jiguang.verifysdk.api;

import android.content.Context;

/**
 * Stand-in for the JVerification (one-tap sign-in) SDK: there is no carrier service here.
 * init and preLogin answer their listener at once with code 0 and a message; there is no
 * sign-in page, so dismissLoginAuthActivity has nothing to close, and no log for setDebugMode.
 */
public class JVerificationInterface {
    public static void setDebugMode(boolean debugMode) {
    }

    public static void init(Context context, RequestCallback<String> callback) {
        callback.onResult(0, "init success (stand-in)");
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        listener.onResult(0, "preLogin success (stand-in)");
    }

    public static void dismissLoginAuthActivity() {
    }
}
