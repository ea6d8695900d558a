/*
 * Connects the draft list screen to the local draft store and the album network API. loadDrafts
 * reads drafts from the DAO on a background task bound to the lifecycle, records them in
 * DraftManager and hands them to the view. deleteDraft and renameDraft call the network first and
 * change local state and the list only after the server answers. Every callback casts the view to
 * DraftFragment and skips it when the view is null.
 */
package album.presenter;

import android.util.Log;

import androidx.lifecycle.Lifecycle;

import cn.garbevel.common.base.BaseResultBean;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.FetchDraftData.DraftData;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.album.bean.SaveDraftBean;
import cn.garbevel.lanvabex.album.fragments.DraftFragment;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import app.draft.DraftManager;
import app.draft.DraftUpdateConsumer;
import app.draft.dao.DataSourceChecker;
import app.draft2.AlbumNetApi;
import app.rx2.RequestHelper;
import editor.view.DraftView;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public final class DraftPresenter {
    private DraftView view;
    private Lifecycle lifecycle;

    public DraftPresenter(DraftView view, Lifecycle lifecycle) {
        this.view = view;
        this.lifecycle = lifecycle;
    }

    /**
     * Deletes the draft on the server by its id; position is the row index, passed unchanged to
     * onDraftRemoved so the fragment can drop that row.
     */
    public final void deleteDraft(final DraftData draft, final int position) {
        AlbumNetApi.deleteMusicCollect(draft.getId(), new RequestListener2<BaseResultBean>() {
            @Override
            public final void onSuccess(BaseResultBean resultBean) {
                ToastProgressDialog.dismissInstance();
                int defaultId = DraftManager.DEFAULT_ID;
                // The draft goes to DraftUpdateConsumer on the io scheduler, off the callback
                // thread, and that subscription is kept in RequestHelper.getSubscriptions() rather
                // than tied to this lifecycle.
                RequestHelper.getSubscriptions()
                        .add(Observable.just(draft)
                                .observeOn(Schedulers.io())
                                .subscribe(new DraftUpdateConsumer(draft)));
                if (DraftPresenter.this.view != null) {
                    ((DraftFragment) DraftPresenter.this.view).onDraftRemoved(position);
                }

            }

            @Override
            public final void onError(String message) {
                ToastProgressDialog.dismissInstance();
                ToastUtils2.showShortToast(message);
            }
        });
    }

    /**
     * isLoadMore does not change the query, which reads every draft; it is only forwarded with the
     * result to updateDraftList.
     */
    public final void loadDrafts(final boolean isLoadMore) {
        RequestHelper.subscribeEmitter(this.lifecycle, new kotlinx.coroutines.scheduling.IoTask<List<DraftData>>() {
            @Override
            public final List<DraftData> doInBackground() {
                Log.d(">>>>>", ">>>>>doOnThread>");
                List<DraftData> drafts = null;
                // With no DAO, drafts stays null, and that null is both stored in DraftManager and
                // delivered to the view.
                if (DataSourceChecker.getDraftDao() != null) {
                    drafts = DataSourceChecker.getDraftDao().queryDrafts();
                }
                DraftManager.setDrafts(drafts);
                return drafts;
            }

            @Override
            public final void onResult(List<DraftData> drafts) {
                Log.d(">>>>>", ">>>>>doOnUI>");
                if (DraftPresenter.this.view != null) {
                    ((DraftFragment) DraftPresenter.this.view).updateDraftList(drafts, isLoadMore);
                }
            }
        });
    }

    /**
     * draftName is used only on failure, where it is written back into the draft, so the caller
     * passes the name the draft should keep if the save fails.
     */
    public final void renameDraft(final DraftData draft, final String draftName, final int position) {
        AlbumNetApi.saveDraft(draft, new RequestListener2<SaveDraftBean>() {
            @Override
            public final void onSuccess(SaveDraftBean saveDraftBean) {
                ToastProgressDialog.dismissInstance();
                // The modification time is stamped before DraftManager applies the server
                // response, then the fragment refreshes the row at position.
                draft.setMt(System.currentTimeMillis());
                DraftManager.applyServerDraftId(draft, saveDraftBean);
                if (DraftPresenter.this.view != null) {
                    ((DraftFragment) DraftPresenter.this.view).updateDraft(draft, position);
                }

            }

            @Override
            public final void onError(String message) {
                ToastProgressDialog.dismissInstance();
                draft.setDraft_name(draftName);
                ToastUtils2.showShortToast(message);
            }
        });
    }
}
