package kotlinx.coroutines.scheduling;

/**
 * A task of the app (not part of kotlinx.coroutines) whose doInBackground() computes a value off
 * the main thread and whose onResult() receives it on the main thread
 * (RequestHelper.subscribeEmitter runs it).
 */
public abstract class IoTask<T> {

    public abstract T doInBackground();

    public abstract void onResult(T result);
}
