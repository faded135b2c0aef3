/*
 * Passes float parsing and timestamp file-name calls through to the hktproject StringUtils, so
 * this package can call them under its own name.
 */
package com.example.administrator.loancalculate.utils;

public class StringUtils {

    public static float parseFloat(String str) {
        return com.evnorex.hktproject.utils.StringUtils.parseFloat(str);
    }

    public static String getFileNameByTimestamp() {
        return com.evnorex.hktproject.utils.StringUtils.getFileNameByTimestamp();
    }
}
