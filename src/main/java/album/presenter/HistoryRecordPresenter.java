/*
 * Loads history records through AlbumNetApi and routes them to the history screen, which must be a
 * HistoryRecordActivity. An empty or null recordId asks for the top-level list; any other id asks
 * for the children of that record. cursor is passed to the request unchanged.
 */
package album.presenter;

import android.text.TextUtils;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.album.HistoryRecordActivity;
import cn.garbevel.lanvabex.album.bean.HistoryRecordBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import app.draft2.AlbumNetApi;
import editor.view.HistoryRecordView;

public final class HistoryRecordPresenter {
    private HistoryRecordView view;

    public HistoryRecordPresenter(HistoryRecordView view) {
        this.view = view;
    }

    public final void loadRecord(final String recordId, String cursor) {
        AlbumNetApi.fetchHistoryRecords(recordId, cursor, new RequestListener2<HistoryRecordBean>() {
            @Override
            public final void onSuccess(HistoryRecordBean historyRecordBean) {
                // The same empty-id test picks the outcome on both paths: top-level failures go to
                // onLoadFailed, while child failures only dismiss the progress dialog and show the
                // server message.
                boolean isRecord = TextUtils.isEmpty(recordId);
                if (isRecord) {
                    ((HistoryRecordActivity) view).onRecordsLoaded(historyRecordBean.getData());
                } else {
                    ((HistoryRecordActivity) view).onChildrenLoaded(historyRecordBean.getData());
                }

            }

            @Override
            public final void onError(String message) {
                boolean isRecord = TextUtils.isEmpty(recordId);
                if (isRecord) {
                    ((HistoryRecordActivity) view).onLoadFailed();
                } else {
                    ToastProgressDialog.dismissInstance();
                    ToastUtils2.showShortToast(message);
                }

            }
        });
    }
}
