package cn.garbevel.lanvabex.album.presenter;

import app.draft2.AlbumNetApi;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.album.bean.CloudPhotoResultBean;
import cn.garbevel.lanvabex.album.interfaces.CloudMaterialInterface;

/**
 * The picker copy's MediaPresenter (the primary copy's is MaterialPresenter): loads one page of the
 * user's uploaded photos from the given cursor and hands it to the page with the next cursor; a
 * failed or empty reply shows its message and fails the page.
 */
public class MediaPresenter {
    private final CloudMaterialInterface view;

    public MediaPresenter(CloudMaterialInterface view) {
        this.view = view;
    }

    public void loadData(long cursor) {
        AlbumNetApi.fetchCloudPhotos(cursor, new RequestListener2<CloudPhotoResultBean>() {
            @Override
            public void onSuccess(CloudPhotoResultBean data) {
                if (data.getData() != null) {
                    view.showData(data.getData().getList(), data.getData().getNext_t());
                    return;
                }
                ToastUtils2.showLongToast(data.getMsg());
                view.showFail();
            }

            @Override
            public void onError(String message) {
                ToastUtils2.showLongToast(message);
                view.showFail();
            }
        });
    }
}
