/*
 * Turns strings into long or int without throwing. Null, blank, the literal text "null" and
 * anything that fails to parse all come back as 0, so callers cannot tell a real 0 from bad input.
 */
package com.wellelix.vmoiengs.utils;

import android.text.TextUtils;

/**
 * 字符串的类型装换，已经处理过了 安全的
 */
public class DataFilteringUtils {
    /**
     * 转换，无法解析时返回0
     */
    public static long str2long(String str) {
        if (str == null) {
            return 0L;
        }
        str = str.trim();
        if (TextUtils.isEmpty(str) || str.equals("null")) {
            return 0L;
        }
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * 转换，无法解析时返回0
     */
    public static int str2int(String string) {
        if (string == null) {
            return 0;
        }
        string = string.trim();
        if (TextUtils.isEmpty(string) || string.equals("null")) {
            return 0;
        }
        try {
            return Integer.parseInt(string);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
