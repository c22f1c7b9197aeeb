/*
 * Keeps one static, process-wide list of activities. Callers add to it with push and drop from it
 * with remove, so that the activities can be finished all together or one at a time.
 */
package com.caldatix.webloan.util;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于记录Activity，可关闭所有activity或关闭单个activity
 */
public class ActivityStack {
    public static List<Activity> activityStack = new ArrayList<>();

    public static void push(Activity activity) {
        activityStack.add(activity);
    }

    public static void remove(Activity activity) {
        activityStack.remove(activity);
    }

    public static void finishAll() {
        Log.d("ActivityStack", "activities" + activityStack.size());
        // Finishes each listed activity that is not already finishing, but leaves the list
        // unchanged, so its entries remain until removed.
        for (Activity activity : activityStack) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static void finishActivity(Activity activity) {
        // A null or already-finishing activity is neither removed from the list nor finished here.
        if (activity != null && !activity.isFinishing()) {
            remove(activity);
            activity.finish();
        }
    }
}
