package cn.garbevel.common.task;

/**
 * The lifecycle-bound task: doInBackground (also named load or doWork by its subclasses) runs off
 * the main thread, onResult (also onSuccess or onLoaded) gets its value on the main thread unless
 * the owner has been destroyed.
 */
public abstract class LifecycleCallback<T> {

    public T doInBackground() {
        return load();
    }

    public T load() {
        return doWork();
    }

    public T doWork() {
        return null;
    }

    public void onResult(T result) {
        onSuccess(result);
    }

    public void onSuccess(T result) {
        onLoaded(result);
    }

    public void onLoaded(T result) {
    }
}
