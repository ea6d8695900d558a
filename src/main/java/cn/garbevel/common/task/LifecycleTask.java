package cn.garbevel.common.task;

import androidx.lifecycle.Lifecycle;

import java.util.concurrent.TimeUnit;

/**
 * The lifecycle task: doInBackground off the main thread, onResult on it. postDelayed runs work on
 * the main thread after the delay, while the owner lives.
 */
public abstract class LifecycleTask<T> {

    public T doInBackground() {
        return null;
    }

    public void onResult(T result) {
    }

    public static void postDelayed(Lifecycle lifecycle, Runnable work, long delay) {
        LifecycleTaskRunner.onMain(lifecycle, work, delay);
    }

    public static void postDelayed(Lifecycle lifecycle, Runnable work, long delay, TimeUnit unit) {
        LifecycleTaskRunner.onMain(lifecycle, work, unit.toMillis(delay));
    }
}
