package editor.view;

/**
 * The view of DraftPresenter: the draft box page (DraftFragment), which the presenter calls
 * directly.
 */
public interface DraftView {
}
