package com.selnetix.syt.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selnetix.syt.activity.LoginActivity;

/**
 * 退出登录：清除token并打开登录页
 */
public class LogoutHelper {

    /**
     * A null or non-Activity context is replaced by the application context, which needs
     * FLAG_ACTIVITY_NEW_TASK to start a page.
     */
    public static void toLogin(Context context) {
        AuthPreferences.saveToken("");
        Intent intent;
        if (context instanceof Activity) {
            intent = new Intent(context, LoginActivity.class);
        } else {
            context = ZdApplication.getContext();
            intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
