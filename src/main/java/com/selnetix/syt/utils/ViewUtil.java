package com.selnetix.syt.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 界面工具类
 */
public class ViewUtil {

    private static long lastClickTime;

    /**
     * 500毫秒内的第二次点击视为重复点击。
     * Only a positive gap below 500 ms counts, so a clock that stands still or goes back never
     * blocks a click.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 屏幕中间显示Toast
     */
    public static void showCenterToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showCenterToast(Context context, int resId) {
        showCenterToast(context, context.getString(resId));
    }
}
