/*
 * Keeps a static list of live activities, which BaseActivity adds on create and removes on
 * destroy, so that all of them can be finished at once.
 */
package com.app.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AppManager {
    public static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAllActivities() {
        // Loops over a copy, so the list can change during the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
