package editor.view;

/**
 * Written from its callers (the interface was missing): the video editor (VideoEditActivity, also named editor.EditorCallback), driven by VideoEditPresenter.
 */
public interface VideoEditView {
}
