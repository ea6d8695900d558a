package listener;

/**
 * Written from its caller TopicDetailActivity (the interface was missing): marks a screen that
 * follows its app bar's offset; the caller declares no member of it.
 */
public interface AppBarOffsetListener {
}
