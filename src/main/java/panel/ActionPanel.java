package panel;

/**
 * A panel whose action button the shared click listener (app.clicks.ClickDispatcher kind 8)
 * presses.
 */
public interface ActionPanel {
    void onActionClick();
}
