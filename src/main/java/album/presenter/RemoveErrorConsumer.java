/*
 * Handles a failed selected-media removal: it logs the error, dismisses the loading dialog that
 * removeSelectedMaterials showed and finishes the presenter's activity, leaving the draft and
 * DraftDataLiveData unchanged.
 */
package album.presenter;

import android.app.Activity;

import cn.garbevel.common.xlog.xLog;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import io.reactivex.functions.Consumer;

final class RemoveErrorConsumer implements Consumer<Throwable> {
    final MaterialRemovePresenter presenter;

    RemoveErrorConsumer(MaterialRemovePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable error) throws Exception {
        String message = "removeLocalDraftMaterial error:" + error.toString();
        xLog.v("MaterialRemovePresenter", message);
        ToastProgressDialog.dismissInstance();
        ((Activity) this.presenter.context).finish();
    }
}
