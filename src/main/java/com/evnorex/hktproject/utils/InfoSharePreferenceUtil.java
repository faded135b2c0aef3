/*
 * Static helpers that read and write string and boolean values in the private preferences file
 * named by NAME, reached through the application context.
 */
package com.evnorex.hktproject.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnorex.hktproject.base.BaseApplication;

import java.util.Map;

/**
 * 全局的 SharedPreferences 存取。取不到的字符串返回 ""。
 */
public class InfoSharePreferenceUtil {

    private static final String NAME = "info";

    private static SharedPreferences getPreferences() {
        // Looked up on each call; the platform returns the same SharedPreferences object for the
        // same name.
        return BaseApplication.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getproperty(String key) {
        return getPreferences().getString(key, "");
    }

    public static void setproperty(String key, String value) {
        // commit writes to disk before returning, so the value is saved by the time this call
        // ends.
        getPreferences().edit().putString(key, value).commit();
    }

    public static void setPropertys(Map<String, String> map) {
        SharedPreferences.Editor editor = getPreferences().edit();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        // All entries go into one editor and one commit, so they are saved together; an empty map
        // still commits, with no change.
        editor.commit();
    }

    public static boolean getBoolValue(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void setBoolValue(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).commit();
    }
}
