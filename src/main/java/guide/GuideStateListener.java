package guide;

/**
 * Written from its caller (the interface was missing): told by a GuideController whether its
 * guide was left out (onOpen), came up (setDarkStatusBar) or went away (restoreStatusBar).
 */
public interface GuideStateListener {
    void onOpen();

    void setDarkStatusBar();

    void restoreStatusBar();
}
