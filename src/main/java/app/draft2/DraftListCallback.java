/*
 * Adapts a network callback to a DraftListHandler: a successful response is logged and handed on
 * as the draft list, and a failure is logged and reported as null.
 */
package app.draft2;

import cn.garbevel.common.bean.album.FetchDraftListData;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;

import app.maindata.DraftListHandler;

class DraftListCallback implements NetCallback {
    /**
     * May be null, in which case both callbacks only log.
     */
    final DraftListHandler listener;

    DraftListCallback(DraftListHandler draftListHandler) {
        this.listener = draftListHandler;
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast assumes the request yields FetchDraftListData; any other type throws
        // ClassCastException here.
        FetchDraftListData fetchDraftListData = (FetchDraftListData) obj;
        xLog.v("DraftDataManager", fetchDraftListData.toString());
        DraftListHandler draftListHandler = this.listener;
        if (draftListHandler != null) {
            draftListHandler.handleDraftList(fetchDraftListData);
        }
    }

    @Override
    public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
        xLog.v("DraftDataManager", errorMessage.toString());
        DraftListHandler draftListHandler = this.listener;
        if (draftListHandler != null) {
            // Null signals a failed fetch, so handlers must accept it.
            draftListHandler.handleDraftList(null);
        }
    }
}
