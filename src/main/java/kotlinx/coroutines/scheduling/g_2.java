package kotlinx.coroutines.scheduling;

/**
 * Stands in for a missing R8-renamed class of the app (not part of kotlinx.coroutines): a task
 * whose a() computes a value off the main thread and whose b() receives it on the main thread
 * (RequestHelper.subscribeEmitter runs it).
 */
public abstract class g_2<T> {

    public abstract T a();

    public abstract void b(T result);
}
