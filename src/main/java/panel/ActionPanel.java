package panel;

/**
 * Written from its caller (the class was missing; app.clicks.ClickDispatcher kind 8): a panel
 * whose action button the shared click listener presses.
 */
public interface ActionPanel {
    void onActionClick();
}
