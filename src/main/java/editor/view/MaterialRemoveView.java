package editor.view;

/**
 * Written from its callers (the interface was missing): the remove-materials screen (MaterialRemoveActivity), driven by MaterialRemovePresenter.
 */
public interface MaterialRemoveView {
}
