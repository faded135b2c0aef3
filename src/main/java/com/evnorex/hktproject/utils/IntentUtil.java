package com.evnorex.hktproject.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class IntentUtil {

    /**
     * 去应用市场评分，没有应用市场时什么也不做
     */
    public static void givePoints(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only the stack trace is printed, so the caller gets no sign that nothing opened.
            e.printStackTrace();
        }
    }
}
