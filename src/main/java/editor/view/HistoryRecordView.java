package editor.view;

/**
 * The edit-history screen (HistoryRecordActivity, also named listener.RefreshListener), driven by
 * HistoryRecordPresenter.
 */
public interface HistoryRecordView {
}
