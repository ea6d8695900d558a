package host;

/**
 * The view host that the shared click listener (MultiActionClickListener type 6) hands a click to.
 */
public interface ViewHost {
    void onHostClick();

    static void handleClick(ViewHost host) {
        host.onHostClick();
    }
}
