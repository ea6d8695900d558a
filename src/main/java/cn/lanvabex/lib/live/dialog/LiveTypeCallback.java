/*
 * Receives the live-type response for a LiveHostTypeDialog. Only when the envelope succeeded with
 * a non-null topic list does it pass that list to the dialog's typeAdapter.
 */
package cn.lanvabex.lib.live.dialog;

import cn.garbevel.common.base.NetResultWrap;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.lanvabex.lib.live.bean.LiveTypeBean;

/** Fills the type dialog's list from the live types request; a failure leaves it empty. */
class LiveTypeCallback implements NetCallback<NetResultWrap<LiveTypeBean>> {

    private final LiveHostTypeDialog dialog;

    LiveTypeCallback(LiveHostTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(NetResultWrap<LiveTypeBean> result) {
        // A null result, failed envelope, missing data or null list is ignored, leaving whatever
        // list the adapter already had.
        if (result != null && result.isSuccess() && result.getData() != null && result.getData().getTopic_list() != null) {
            dialog.typeAdapter.setList(result.getData().getTopic_list());
        }
    }

    @Override
    public void onFailure(HttpTask task, ErrorMessage errorMessage) {
    }
}
