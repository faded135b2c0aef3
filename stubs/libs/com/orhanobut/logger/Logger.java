// Stand-in for the orhanobut Logger library: hands messages on to android.util.Log, JSON pretty-printed.
package com.orhanobut.logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Logger {
    private static final String TAG = "Logger";
    private static final Settings settings = new Settings();

    public static Settings init() {
        return settings;
    }

    public static void d(String message, Object... args) {
        Log.d(TAG, caller() + (args.length > 0 ? String.format(message, args) : message));
    }

    public static void json(String json) {
        String text = json;
        try {
            String trimmed = json.trim();
            text = trimmed.startsWith("[") ? new JSONArray(trimmed).toString(2) : new JSONObject(trimmed).toString(2);
        } catch (Exception e) {
            // not JSON: logged as it is
        }
        Log.d(TAG, caller() + text);
    }

    /** "(File.java:line) " of the caller, skipping methodOffset wrapper frames. */
    private static String caller() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        StackTraceElement e = trace[Math.min(2 + settings.methodOffset, trace.length - 1)];
        return "(" + e.getFileName() + ":" + e.getLineNumber() + ") ";
    }
}
