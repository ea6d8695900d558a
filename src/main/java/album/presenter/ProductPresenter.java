/*
 * Manages the album draft held in DraftDataLiveData: background autosave, change detection against
 * a snapshot, explicit saves, and the commit that turns the draft into an album. A commit runs as
 * a chain. First saveDraft(false) ensures a cover exists and uploads the draft through
 * SaveDraftCallback. Its listener then calls filterAndCommit, which starts MediaFilterTask, and
 * CommitAlbumCallback finally sets committed. Asynchronous saves go through DraftSaveRunnable and
 * DraftSaveCallback instead, which toggle the static saveCompleted flag.
 */
package album.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import app.rx2.RequestHelper;
import app.rx2.Task;
import cn.garbevel.common.base.LifecycleHolder;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.utils.BeanCloneUtil;
import cn.garbevel.common.utils.ClassCompareUtil;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import app.draft.dao.DataSourceChecker;
import app.draft2.AlbumNetApi;
import app.draft2.DraftDataManager;
import app.draft2.DraftRepository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ProductPresenter extends LifecycleHolder {
    /**
     * Set by CommitAlbumCallback once the album is accepted; while it is true, autoSave does
     * nothing.
     */
    boolean committed = false;
    /**
     * Static, so it is shared by every instance. It is false while an asynchronous draft save is
     * in flight and true otherwise, including after a failed save.
     */
    public static AtomicBoolean saveCompleted = new AtomicBoolean(true);
    /**
     * Deep copy taken by snapshot and compared by isModified; it stays null until snapshot(true)
     * is called.
     */
    private FetchDraftData.DraftData draftSnapshot;

    public ProductPresenter(Context context, Lifecycle lifecycleable) {
        super(context, lifecycleable);
    }

    /**
     * Acts only when z is true and the draft lacks a cover with a positive id. It then looks up
     * the locally stored cover media for this draft id and applies it through DraftRepository.
     * With z false the draft is left as it is, so DraftSaveRunnable's later check sees only a
     * cover that already exists.
     */
    static void ensureCover(ProductPresenter presenter, FetchDraftData.DraftData draftData, boolean z) {
        presenter.getClass();
        if (z && (draftData.getCover() == null || draftData.getCover().getId() <= 0)) {
            FetchDraftData.DraftData.MediaBean coverMedia = DataSourceChecker.getInstance().getCoverMedia(draftData.getId());
            ArrayList<FetchDraftData.DraftData.MediaBean> arrayList = new ArrayList<>();
            arrayList.add(coverMedia);
            DraftRepository.applyCover(draftData, arrayList);
        }
    }

    /**
     * Runs after the draft save succeeds. A missing draft or an empty media list ends the commit
     * by closing the loading dialog. Otherwise the media are filtered and committed by a
     * lifecycle-bound I/O task.
     */
    private void filterAndCommit(long albumId, int type, FetchDraftData.DraftData draftData, String title, String description, ProductSubmitPresenter.ProductSubmitListener listener) {
        if (draftData == null || Util.isEmpty(draftData.getMedia())) {
            ToastProgressDialog.dismissInstance();
        } else {
            RequestHelper.subscribeEmitter(lifecycle, new MediaFilterTask(type, albumId, draftData, this, listener, title, description));
        }
    }

    /**
     * Skipped after a commit, and while any upload has failed or is still running. The remaining
     * check runs on a background task: any native photo in the media list prevents the save.
     * Otherwise an asynchronous save with no callback follows, so its result shows only through
     * saveCompleted and the live data.
     */
    public final void autoSave() {
        if (!committed && !DraftDataManager.getInstance().hasFailedUploads() && !DraftDataManager.getInstance().hasUploadingTasks()) {
            RequestHelper.subscribe(new Task() {
                @Override
                public final void run() {
                    FetchDraftData.DraftData value = DraftDataLiveData.getInstance().getValue();
                    if (value == null) {
                        return;
                    }
                    boolean z = false;
                    Iterator<FetchDraftData.DraftData.MediaBean> it = value.getMedia().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        } else if (it.next().isNativePhoto()) {
                            z = true;
                            break;
                        }
                    }
                    if (!z) {
                        ProductPresenter.this.saveDraft(true, null);
                    }
                }
            });
        }
    }

    /**
     * Reports a change when exactly one of the snapshot and the current draft exists; otherwise
     * ClassCompareUtil compares the two. Both null counts as unchanged, and a comparison exception
     * is logged and also counts as unchanged.
     */
    public final boolean isModified() {
        FetchDraftData.DraftData value = DraftDataLiveData.getInstance().getValue();
        FetchDraftData.DraftData snapshot = draftSnapshot;
        if (snapshot == null && value != null) {
            return true;
        }
        if (value == null && snapshot != null) {
            return true;
        }
        if (value != null) {
            try {
                return ClassCompareUtil.packageModifyContent(snapshot, value);
            } catch (Exception e) {
                android.support.v4.media.MediaLogger.error(e, new StringBuilder("isModify error:"), "ProductPresenter");
                return false;
            }
        }
        return false;
    }

    /**
     * Copies only when z is true, replacing any earlier snapshot with a clone of the current
     * draft.
     */
    public final void snapshot(boolean z) {
        if (z) {
            draftSnapshot = BeanCloneUtil.cloneTo(DraftDataLiveData.getInstance().getValue());
        }
    }

    /**
     * Returns without showing anything when no draft is loaded. Otherwise it shows the loading
     * dialog, which the callbacks further down the chain dismiss.
     */
    public final void commitAlbum(long albumId, int type, String title, String description, ProductSubmitPresenter.ProductSubmitListener listener) {
        if (DraftDataLiveData.getInstance().getValue() == null) {
            return;
        }
        ToastProgressDialog.showLoading(context);
        saveDraft(false, new RequestListener2() {
            @Override
            public final void onSuccess(Object data) {
                FetchDraftData.DraftData value = (FetchDraftData.DraftData) data;
                filterAndCommit(albumId, type, value, title, description, listener);
            }

            @Override
            public final void onError(String errorMsg) {
                ToastProgressDialog.dismissInstance();
                ToastUtils2.showShortToast(errorMsg);
                xLog.e("ProductPresenter", "commitAlbum error:" + errorMsg);
            }
        });
    }

    /**
     * With async true the save goes to DraftSaveRunnable and callback is ignored. Otherwise a
     * lifecycle-bound I/O task first fills in a missing cover from local storage. If there is
     * still no cover with a positive id, the callback receives an error message; if there is, the
     * draft is uploaded and SaveDraftCallback reports back.
     */
    public final void saveDraft(boolean async, RequestListener2<FetchDraftData.DraftData> callback) {
        FetchDraftData.DraftData value = DraftDataLiveData.getInstance().getValue();
        if (value == null) {
            return;
        }
        if (async) {
            RequestHelper.subscribe(new DraftSaveRunnable(this, value));
        } else {
            RequestHelper.subscribeEmitter(lifecycle, new kotlinx.coroutines.scheduling.IoTask() {
                @Override
                public final Object doInBackground() {
                    ensureCover(ProductPresenter.this, value, true);
                    return value.getCover() != null && value.getCover().getId() > 0 ? true : false;
                }

                @Override
                public final void onResult(Object data) {
                    if (!((Boolean) data).booleanValue()) {
                        RequestListener2<FetchDraftData.DraftData> listener2 = callback;
                        if (listener2 != null) {
                            listener2.onError("出现异常,请您重新设置封面");
                            return;
                        }
                        return;
                    }
                    AlbumNetApi.saveDraft(value, new SaveDraftCallback(value, callback));
                }
            });
        }
    }

    /**
     * Contract for the product screen: commit requests, loading and result feedback, and display
     * of the cover, music and album id.
     */
    public interface ProductView {
        void commitAlbumRequest(long albumId, int type, String title, String description, ProductSubmitPresenter.ProductSubmitListener productSubmitListener);

        TransmitModel getTransmitModel();

        void hideLoading();

        void showCommitFailure();

        void showCommitSuccess();

        void showLoading();

        void finish();

        Boolean isCommitting();

        void showCover();

        void showMusic();

        void showAlbumId(long albumId);
    }
}
