package editor.view;

/**
 * Written from its callers (the interface was missing): the author name screen (ProduceAuthorEditActivity, also named contract.AuthorEditView), driven by ProduceAuthorPresenter.
 */
public interface ProduceAuthorView {
}
