package editor.view;

/**
 * The cloud material page (MaterialFragment, also named listener.OnRefreshListener), driven by
 * MaterialPresenter.
 */
public interface ItemSelectionListener {
}
