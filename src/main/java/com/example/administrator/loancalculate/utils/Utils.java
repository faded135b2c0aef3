/*
 * Reads the status bar height from the hktproject Utils, and reads the screen width in pixels from
 * the display metrics of the context's resources.
 */
package com.example.administrator.loancalculate.utils;

import android.content.Context;

public class Utils {

    public static int getStatusBarHeight(Context context) {
        return com.evnorex.hktproject.utils.Utils.getStatusBarHeight(context);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
