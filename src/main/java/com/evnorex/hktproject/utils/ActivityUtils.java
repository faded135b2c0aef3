/*
 * Keeps a static list of registered activities so exit can finish them all at once. It also wraps
 * activity starts and finishes with a slide-in-from-right enter animation and a slide-out-to-right
 * exit animation.
 */
package com.evnorex.hktproject.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evnorex.hktproject.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的 Activity 栈，以及带右侧滑入/滑出动画的跳转
 */
public class ActivityUtils {

    /**
     * Activities added here stay referenced until removeAcyivity or exit. Adding the same one
     * twice keeps two entries, and each remove drops only the first.
     */
    private static List<Activity> activityList = new ArrayList<Activity>();

    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public static void removeAcyivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 关闭所有已登记的 Activity
     */
    public static void exit() {
        // Loops over a copy, so a removeAcyivity call made while activities finish cannot disturb
        // the iteration; clear then empties the list whatever happened.
        for (Activity activity : new ArrayList<Activity>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }

    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
        // 只有 Activity 才能设置切换动画
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.calculate_slide_in_right, 0);
        }
    }

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, new Intent(context, cls));
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
        // The transition override has to follow the start call directly to apply to that switch;
        // the new screen slides in and the old one gets no exit animation.
        activity.overridePendingTransition(R.anim.calculate_slide_in_right, 0);
    }

    public static void closeAnimal(Activity activity) {
        activity.finish();
        // Called straight after finish, so the closing screen slides out to the right while the
        // one below appears without an enter animation.
        activity.overridePendingTransition(0, R.anim.calculate_slide_out_right);
    }
}
