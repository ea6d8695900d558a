package editor.view;

/**
 * The remove-materials screen (MaterialRemoveActivity), driven by MaterialRemovePresenter.
 */
public interface MaterialRemoveView {
}
