package com.example.administrator.loancalculate.utils;

public class StringUtils {

    /**
     * Typed numbers; empty or bad input gives 0.
     */
    public static float parseFloat(String str) {
        try {
            return Float.parseFloat(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getFileNameByTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
