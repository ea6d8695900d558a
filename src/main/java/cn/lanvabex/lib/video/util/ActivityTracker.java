/*
 * Keeps a process-wide list of activities behind one eagerly created instance. Callers add and
 * remove entries; duplicates are kept, and remove drops only the first matching entry.
 */
package cn.lanvabex.lib.video.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The open screens of the video module. */
public class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void clear() {
        activities.clear();
    }
}
