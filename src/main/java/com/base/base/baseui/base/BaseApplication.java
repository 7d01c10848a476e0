/*
 * Application subclass that publishes itself in the static field application and initialises Utils
 * in onCreate. It also keeps the list of live activities that BaseActivity adds to and removes
 * from.
 */
package com.base.base.baseui.base;

import android.app.Activity;
import android.app.Application;

import com.base.base.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application {
    public static BaseApplication application;
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        Utils.init(this);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivities() {
        // Iterates over a copy so that removals made while finishing cannot disturb the loop;
        // clear then drops any entries still listed.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
