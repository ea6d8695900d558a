/*
 * Loads cloud photos for a tid through AlbumNetApi and passes the list and the next_t value to
 * MaterialFragment. The view is cast to that fragment on every path.
 */
package album.presenter;

import app.draft2.AlbumNetApi;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.album.bean.CloudPhotoResultBean;
import cn.garbevel.lanvabex.album.fragments.MaterialFragment;
import editor.view.ItemSelectionListener;

public final class MaterialPresenter {
    private ItemSelectionListener view;

    public MaterialPresenter(ItemSelectionListener itemSelectionListener) {
        this.view = itemSelectionListener;
    }

    public final void loadCloudPhotos(long tid) {
        AlbumNetApi.fetchCloudPhotos(tid, new RequestListener2<CloudPhotoResultBean>() {
            @Override
            public final void onSuccess(CloudPhotoResultBean data) {
                // Only a reply with non-null data reaches onDataReceived, and the method returns
                // there so onLoadComplete is not also called.
                if (data.getData() != null) {
                    ((MaterialFragment) MaterialPresenter.this.view).onDataReceived(data.getData().getList(), data.getData().getNext_t());
                    return;
                }
                // A reply without data is handled like an error: its msg is shown in a long toast
                // and onLoadComplete is called with no items.
                ToastUtils2.showLongToast(data.getMsg());
                ((MaterialFragment) MaterialPresenter.this.view).onLoadComplete();
            }

            @Override
            public final void onError(String message) {
                ToastUtils2.showLongToast(message);
                ((MaterialFragment) MaterialPresenter.this.view).onLoadComplete();
            }
        });
    }
}
