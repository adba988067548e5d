/*
 * Static helpers with no mutable state: one shared JSON converter, an exact mobile-number check
 * backed by a precompiled regex, and an installed-package test through the package manager.
 */
package com.selnetix.syt.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.Gson;

import java.util.regex.Pattern;

/**
 * 数据处理工具类
 */
public class DataUtils {

    private static final Gson gson = new Gson();

    /**
     * 中国大陆手机号：1开头，第二位3-9，共11位数字
     */
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * One shared Gson instance; it is thread-safe.
     */
    public static Gson getGson() {
        return gson;
    }

    /**
     * 是否为11位大陆手机号，null返回false
     */
    public static boolean isMobileExact(String mobile) {
        // The null test comes first because Pattern.matcher throws on null; matches() needs the
        // whole string to fit, so surrounding spaces fail.
        return mobile != null && MOBILE_EXACT.matcher(mobile).matches();
    }

    /**
     * 是否安装了该包名的应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            // Only whether the lookup succeeds matters; NameNotFoundException is the not-installed
            // signal.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
