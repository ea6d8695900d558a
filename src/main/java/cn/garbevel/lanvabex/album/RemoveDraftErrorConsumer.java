/*
 * Error handler for the media removal request: it logs the failure and closes the loading dialog
 * that onRemoveClick opened, leaving the draft untouched.
 */
package cn.garbevel.lanvabex.album;

import cn.garbevel.common.xlog.xLog;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import io.reactivex.functions.Consumer;

final class RemoveDraftErrorConsumer implements Consumer<Throwable> {

    RemoveDraftErrorConsumer() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        xLog.v("MaterialEditActivity", "removeLocalDraftMaterial error:" + throwable.toString());
        ToastProgressDialog.dismissInstance();
    }
}
