package editor.view;

/**
 * Written from its callers (the interface was missing): the cloud photo preview (MyPhotosPreviewActivity, also named listener.PreviewListener), driven by MediaDownloadPresenter.
 */
public interface DownloadView {
}
