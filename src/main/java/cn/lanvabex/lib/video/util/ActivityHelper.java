package cn.lanvabex.lib.video.util;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import cn.lanvabex.lib.video.edit.bean.ClipInfo;
import cn.lanvabex.lib.video.service.PublishServiceHost;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the editor screens for the screens they open.
 */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /** The source files of the clips as a JSON list, the publish screen's "resPaths". */
    public static String toResPaths(List<? extends ClipInfo> clips) {
        List<String> paths = new ArrayList<>();
        if (clips != null) {
            for (ClipInfo clip : clips) {
                paths.add(clip.getFilePath());
            }
        }
        return new Gson().toJson(paths);
    }

    /**
     * Lets the video screens close the activity until it is destroyed; the publish service host
     * listens for the publish events from then on.
     */
    public static void attach(Activity activity) {
        PublishServiceHost.getInstance();
        EventBusHelper.getInstance().addActivity(activity);
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    EventBusHelper.getInstance().removeActivity(activity);
                }
            });
        }
    }

    public static String collectResPaths(List<? extends ClipInfo> clips) {
        return toResPaths(clips);
    }
}
