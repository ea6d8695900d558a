package cn.garbevel.common.task;

/**
 * The background task of AsyncExecutor: doInBackground (or run) off the main thread, then onResult
 * (or onPostExecute) on the main thread.
 */
public abstract class BackgroundTask<T> {

    public T doInBackground() {
        run();
        return null;
    }

    public void run() {
    }

    public void onResult(T result) {
        onPostExecute(result);
    }

    public void onPostExecute(T result) {
    }
}
