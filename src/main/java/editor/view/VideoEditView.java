package editor.view;

/**
 * The video editor (VideoEditActivity, also named editor.EditorCallback), driven by
 * VideoEditPresenter.
 */
public interface VideoEditView {
}
