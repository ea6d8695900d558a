package editor.view;

/**
 * Written from its callers (the interface was missing): the edit-history screen (HistoryRecordActivity, also named listener.RefreshListener), driven by HistoryRecordPresenter.
 */
public interface HistoryRecordView {
}
