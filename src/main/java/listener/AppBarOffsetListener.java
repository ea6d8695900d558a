package listener;

/**
 * Marks a screen that follows its app bar's offset; the caller declares no member of it.
 */
public interface AppBarOffsetListener {
}
