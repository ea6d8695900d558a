package storage;

/** Stands in for the missing storage.KeyValueStore: the app's key-value settings, analytics.Analytics. */
public final class KeyValueStore extends analytics.Analytics {
}
