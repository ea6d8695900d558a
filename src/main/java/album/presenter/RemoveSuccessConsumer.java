/*
 * Applies the media left after a selected-media removal to the presenter's draft, stamps its
 * modification time and publishes it through DraftDataLiveData, then decides what the screen shows
 * next.
 */
package album.presenter;

import android.app.Activity;

import cn.garbevel.common.bean.FetchDraftData.DraftData;
import cn.garbevel.common.bean.FetchDraftData.DraftData.MediaBean;
import cn.garbevel.lanvabex.album.MaterialRemoveActivity;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import app.draft.DraftManager;
import app.draft2.DraftDataManager;
import io.reactivex.functions.Consumer;

import java.util.List;

final class RemoveSuccessConsumer implements Consumer<List<MediaBean>> {
    final MaterialRemovePresenter presenter;

    RemoveSuccessConsumer(MaterialRemovePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(List<MediaBean> remaining) throws Exception {
        ToastProgressDialog.dismissInstance();
        this.presenter.draft.setMedia(remaining);
        DraftData draft = this.presenter.draft;
        int defaultId = DraftManager.DEFAULT_ID;
        draft.setMt(System.currentTimeMillis());
        DraftDataLiveData.getInstance().setDraftDataValue(this.presenter.draft);
        // With items left, the list is redrawn from the draft. With none left, the same
        // DraftDataManager cleanup as a full clear runs and the activity finishes. remaining must
        // be non-null, since its size is read.
        if (remaining.size() > 0) {
            ((MaterialRemoveActivity) this.presenter.view)
                    .showMediaList(this.presenter.draft.getMedia());
        } else {
            DraftDataManager.getInstance().cancelRxTasks();
            DraftDataManager.getInstance().clearFailedQetags();
            DraftDataManager.getInstance().clearUploadState();
            ((Activity) this.presenter.context).finish();
        }

    }
}
