package editor.view;

/**
 * Written from its callers (the interface was missing): the cloud material page (MaterialFragment, also named listener.OnRefreshListener), driven by MaterialPresenter.
 */
public interface ItemSelectionListener {
}
