package listeners;

/**
 * A rank page that loads its list again.
 */
public interface RetryListener {
    void onRetry();
}
