package com.next.fresh.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every open screen (BaseActivity / BaseActivity2 add themselves in onCreate and remove
 * themselves in onDestroy), so that exit() can close them all, e.g. before LoginActivity is opened
 * after a dead session or before MainActivity is reopened on logout.
 */
public class ActivityUtil {

    private static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有打开的界面
     */
    public static void exit() {
        // A copy is walked, since finish() may lead to remove() before the loop is done.
        List<Activity> copy = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : copy) {
            activity.finish();
        }
    }
}
