package editor.view;

/**
 * The author name screen (ProduceAuthorEditActivity, also named contract.AuthorEditView), driven by
 * ProduceAuthorPresenter.
 */
public interface ProduceAuthorView {
}
