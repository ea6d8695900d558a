/*
 * Drives the screen that removes media from the current draft. loadDraft copies the draft from
 * DraftDataLiveData into the draft field and shows its media; both removal methods then work on
 * that field through the draft DAO, with subscriptions bound to the lifecycle by AutoDispose so
 * they end with the screen. Results are published back to DraftDataLiveData. The screen finishes
 * after a full clear, after a removal that leaves no media, and after any error.
 */
package album.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.Lifecycle;

import cn.garbevel.common.base.LifecycleHolder;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.FetchDraftData.DraftData;
import cn.garbevel.common.bean.FetchDraftData.DraftData.MediaBean;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.album.MaterialRemoveActivity;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import app.draft.DraftManager;
import app.draft.VideoViewPool;
import app.draft.dao.DataSourceChecker;
import app.draft2.DraftDataManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.SingleSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import editor.view.MaterialRemoveView;
import io.reactivex.functions.Consumer;

import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.single.SingleObserveOn;

import java.util.ArrayList;
import java.util.List;

public final class MaterialRemovePresenter extends LifecycleHolder {
    /**
     * Package-private so RemoveSuccessConsumer and RemoveErrorConsumer can read the view and draft
     * after a removal.
     */
    MaterialRemoveView view;
    FetchDraftData.DraftData draft;

    public MaterialRemovePresenter(Context context, Lifecycle lifecycle, MaterialRemoveView view) {
        super(context, lifecycle);
        this.view = view;
    }

    /**
     * Does nothing without a DAO or before loadDraft has set a draft. On success the draft takes
     * the list clearMedia returns, its video count drops to 0 and its modification time is
     * stamped; DraftDataManager has its tasks cancelled and its failure and upload state cleared;
     * the draft is published before the activity finishes.
     */
    public final void removeLocalMaterials() {
        if (DataSourceChecker.getDraftDao() != null && this.draft != null) {
            ObservableObserveOn observable = DataSourceChecker.getDraftDao().clearMedia(this.draft);
            ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.lifecycle))
                    .apply(observable))
                    .subscribe(new Consumer<List<MediaBean>>() {
                                @Override
                                public final void accept(List<MediaBean> medias) throws Exception {
                                    draft.setMedia(medias);
                                    draft.setVideoNum(0);
                                    DraftData data = draft;
                                    int defaultId = DraftManager.DEFAULT_ID;
                                    data.setMt(System.currentTimeMillis());
                                    DraftDataManager.getInstance().cancelRxTasks();
                                    DraftDataManager.getInstance().clearFailedQetags();
                                    DraftDataManager.getInstance().clearUploadState();
                                    DraftDataLiveData.getInstance().setDraftDataValue(draft);
                                    ((Activity) context).finish();
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public final void accept(Throwable error) throws Exception {
                                    // On failure cancelRxTasks is not called and the draft is not
                                    // republished; only the failure and upload state are cleared,
                                    // a failure toast is shown and the screen still closes.
                                    DraftDataManager.getInstance().clearFailedQetags();
                                    DraftDataManager.getInstance().clearUploadState();
                                    ToastUtils2.showShortToast("清空失败，请重试");
                                    ((Activity) context).finish();
                                }
                            });
        }
    }

    /**
     * An empty list or a missing DAO skips the call without showing the loading dialog; otherwise
     * the dialog shown here is dismissed by whichever consumer runs. The draft used is the one
     * loadDraft set.
     */
    public final void removeSelectedMaterials(ArrayList list) {
        int poolSize = VideoViewPool.POOL_SIZE;
        if (!Util.isEmpty(list) && DataSourceChecker.getDraftDao() != null) {
            ToastProgressDialog.showLoading(this.context);
            SingleObserveOn single = DataSourceChecker.getDraftDao().removeMedia(this.draft, list);
            ((SingleSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.lifecycle))
                    .apply(single))
                    .subscribe(new RemoveSuccessConsumer(this), new RemoveErrorConsumer(this));
        }
    }

    public final void loadDraft() {
        this.draft = DraftDataLiveData.getInstance().getValue();
        if (this.draft != null) {
            List<FetchDraftData.DraftData.MediaBean> medias = this.draft.getMedia();
            int poolSize = VideoViewPool.POOL_SIZE;
            // A draft with no media leaves the list unshown.
            if (!Util.isEmpty(medias)) {
                ((MaterialRemoveActivity) this.view).showMediaList(medias);
            }
        }
    }
}
