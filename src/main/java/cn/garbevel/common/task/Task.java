package cn.garbevel.common.task;

/**
 * Stands in for the missing task of TaskRunner and LifecycleTaskRunner: doInBackground (or run, or
 * execute) off the main thread, then onResult on the main thread.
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
