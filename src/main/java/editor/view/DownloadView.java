package editor.view;

/**
 * The cloud photo preview (MyPhotosPreviewActivity, also named listener.PreviewListener), driven by
 * MediaDownloadPresenter.
 */
public interface DownloadView {
}
