package listeners;

/**
 * Written from its callers (the interface was missing): a rank page that loads its list again.
 */
public interface RetryListener {
    void onRetry();
}
