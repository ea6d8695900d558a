/*
 * Loads pages of collected albums and submits batched album id lists over the network, reporting
 * to a list view held through a WeakReference so that pending requests do not keep it reachable.
 * loadAlbumPage passes a paging cursor and, on success, hands the view the next cursor with the
 * items. Every failure path calls onDataLoaded. Batch results are handled by CollectAlbumCallback,
 * which reads viewRef from this presenter. detachView clears and nulls the reference, after which
 * each callback skips the view.
 */
package presenter;

import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.me.bean.CollectAlbumBean;

import app.net.task.BatchIdsTask;
import app.net.task.CollectAlbumListTask;

import view.ListCallbacks;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class CollectAlbumPresenter {
    /**
     * Package-private so that CollectAlbumCallback can read it; it is null after detachView.
     */
    WeakReference<ListCallbacks> viewRef;

    public CollectAlbumPresenter(ListCallbacks listCallbacks) {
        this.viewRef = new WeakReference<>(listCallbacks);
    }

    public void loadAlbumPage(String nextId) {
        new CollectAlbumListTask(nextId, new NetCallback<CollectAlbumBean>() {
            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                ToastUtils2.showShortToast(errorMessage.getMessage());
                if (CollectAlbumPresenter.this.viewRef == null || CollectAlbumPresenter.this.viewRef.get() == null) {
                    return;
                }
                CollectAlbumPresenter.this.viewRef.get().onDataLoaded();
            }

            @Override
            public void onSuccess(CollectAlbumBean collectAlbumBean) {
                // A response counts only if isSuccess is true and data is non-null. Otherwise it
                // ends like a network failure, in onDataLoaded, but without the toast.
                if (collectAlbumBean.isSuccess() && collectAlbumBean.getData() != null) {
                    String next_id = collectAlbumBean.getData().getNext_id();
                    if (CollectAlbumPresenter.this.viewRef == null || CollectAlbumPresenter.this.viewRef.get() == null) {
                        return;
                    }
                    // The view receives the response's next_id together with the list in one call.
                    CollectAlbumPresenter.this.viewRef.get().showItems(next_id, collectAlbumBean.getData().getList());
                    return;
                }
                if (CollectAlbumPresenter.this.viewRef == null || CollectAlbumPresenter.this.viewRef.get() == null) {
                    return;
                }
                CollectAlbumPresenter.this.viewRef.get().onDataLoaded();
            }
        }).runPost();
    }

    /**
     * arrayList becomes the task's id list. collectAlbumListBean and i go to the callback, which
     * keeps only i.
     */
    public void submitAlbumItems(ArrayList arrayList, CollectAlbumBean.DataBean.CollectAlbumListBean collectAlbumListBean, int i) {
        new BatchIdsTask(arrayList, new CollectAlbumCallback(this, collectAlbumListBean, i)).runPost();
    }

    public void detachView() {
        WeakReference<ListCallbacks> weakReference = this.viewRef;
        if (weakReference != null) {
            // clear() drops the referent, and nulling the field makes in-flight callbacks return
            // before touching the view.
            weakReference.clear();
            this.viewRef = null;
        }
    }
}
