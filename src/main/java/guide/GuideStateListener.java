package guide;

/**
 * Told by a GuideController whether its guide was left out (onOpen), came up (setDarkStatusBar) or
 * went away (restoreStatusBar).
 */
public interface GuideStateListener {
    void onOpen();

    void setDarkStatusBar();

    void restoreStatusBar();
}
