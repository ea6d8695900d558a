package editor.view;

/**
 * Stands in for the missing view of DraftPresenter: the draft box page (DraftFragment), which the
 * presenter calls directly.
 */
public interface DraftView {
}
