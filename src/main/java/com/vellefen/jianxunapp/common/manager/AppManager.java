/*
 * Eagerly created singleton that holds a stack of activities. addActivity pushes an activity, and
 * finishActivity removes the given one from the stack and finishes it.
 */
package com.vellefen.jianxunapp.common.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈管理
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // Skips finish when the activity is already finishing, so calling this on a path that
            // is already closing it does nothing more.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
