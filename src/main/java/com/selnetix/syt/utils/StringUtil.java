/*
 * One null-safe check that treats whitespace-only text as empty.
 */
package com.selnetix.syt.utils;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * 不为null且含有非空白字符
     */
    public static boolean isNotBlank(String str) {
        return str != null && str.trim().length() > 0;
    }
}
