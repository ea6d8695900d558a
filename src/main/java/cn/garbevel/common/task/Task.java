package cn.garbevel.common.task;

/**
 * The task of TaskRunner and LifecycleTaskRunner: doInBackground (or run, or execute) off the main
 * thread, then onResult on the main thread.
 */
public abstract class Task<T> {

    public T doInBackground() {
        run();
        return null;
    }

    public void run() {
        execute();
    }

    public void execute() {
    }

    public void onResult(T result) {
    }
}
