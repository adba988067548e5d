/*
 * Static helpers over a single private SharedPreferences file, syt_auth. Each getter reads one key
 * with a default, and each setter writes one key through apply. apply updates the in-memory values
 * at once and writes to disk in the background, so a read right after a save sees the new value.
 */
package com.selnetix.syt.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录信息、隐私协议状态和消息数的本地存储。<br>
 * All values live in one SharedPreferences file of ZdApplication.getContext(), so nothing here
 * works before ZdApplication.onCreate has set the context.
 */
public class AuthPreferences {

    private static final String PREFS_NAME = "syt_auth";

    private static final String KEY_IS_AGREE_YS_AND_XY = "is_agree_ys_and_xy";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_NOT_READ_MSG_NUM = "not_read_msg_num";
    private static final String KEY_MSG_NUM = "msg_num";

    /**
     * The file is requested on every call, not kept in a field.
     */
    private static SharedPreferences getPrefs() {
        return ZdApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 是否已同意隐私政策和用户协议，默认false
     */
    public static boolean getIsAgreeYSAndXY() {
        return getPrefs().getBoolean(KEY_IS_AGREE_YS_AND_XY, false);
    }

    /**
     * 保存已同意隐私政策和用户协议
     */
    public static void saveIsAgreeYSAndXY() {
        // Only ever writes true; no method in this class sets it back to false.
        getPrefs().edit().putBoolean(KEY_IS_AGREE_YS_AND_XY, true).apply();
    }

    /**
     * Returns "" when no token is stored.
     */
    public static String getToken() {
        return getPrefs().getString(KEY_TOKEN, "");
    }

    public static void saveToken(String token) {
        // LoginActivity stores the login token here. Saving "" leaves getToken returning the same
        // value as when nothing was stored.
        getPrefs().edit().putString(KEY_TOKEN, token).apply();
    }

    public static void saveUsername(String username) {
        getPrefs().edit().putString(KEY_USERNAME, username).apply();
    }

    /**
     * 未读推送通知数，默认0
     */
    public static int getNotReadMsgNum() {
        return getPrefs().getInt(KEY_NOT_READ_MSG_NUM, 0);
    }

    public static void saveNotReadMsgNum(int num) {
        // Stored under its own key, apart from the message count saved by saveMsgNum.
        getPrefs().edit().putInt(KEY_NOT_READ_MSG_NUM, num).apply();
    }

    /**
     * 服务端推送的消息数
     */
    public static void saveMsgNum(int num) {
        getPrefs().edit().putInt(KEY_MSG_NUM, num).apply();
    }
}
