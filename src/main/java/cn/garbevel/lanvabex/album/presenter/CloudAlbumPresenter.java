/*
 * Fetches a page of albums, or one album's materials, over the network and passes each reply to
 * the view interface. A reply counts only when its success flag is set, and every other outcome
 * calls the matching fail method on the view. Material failures also toast the error or server
 * message first, while album-list failures show no toast.
 */
package cn.garbevel.lanvabex.album.presenter;

import app.album.api.CloudAlbumMaterialRequest;
import app.album.api.FetchShareAlbumTask;

import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.album.bean.CloudAlbumMaterialResultBean;
import cn.garbevel.lanvabex.album.interfaces.CloudAlbumMaterialInterface;

/**
 * The picker copy's CloudAlbumPresenter (the primary copy's is AlbumMaterialPresenter): loads a
 * page of the user's albums, and one album's materials, for the uploaded-materials page.
 */
public class CloudAlbumPresenter {
    private final CloudAlbumMaterialInterface view;

    public CloudAlbumPresenter(CloudAlbumMaterialInterface view) {
        this.view = view;
    }

    /**
     * runPost starts the task and the callback answers later, so the view held here must still
     * accept calls when the reply arrives.
     */
    public void loadAlbums(long nextToken) {
        new FetchShareAlbumTask(nextToken, new NetCallback<AlbumBean>() {
            @Override
            public void onFailure(HttpTask task, ErrorMessage error) {
                view.showFail();
            }

            @Override
            public void onSuccess(AlbumBean data) {
                // A reply that arrives can still be a failure: only isSuccess true reaches
                // showData, so a server-side error looks the same to the view as a network
                // failure.
                if (data.isSuccess()) {
                    view.showData(data);
                } else {
                    view.showFail();
                }
            }
        }).runPost();
    }

    /** The position travels back with the list, so the page opens that album's row. */
    public void loadAlbumMaterial(long albumKey, int albumType, int position) {
        // The request takes albumType before albumKey; the callback captures albumKey and position
        // and hands them back, so the view can match the reply to the row that asked.
        new CloudAlbumMaterialRequest(albumType, albumKey, new NetCallback<CloudAlbumMaterialResultBean>() {
            @Override
            public void onFailure(HttpTask task, ErrorMessage error) {
                ToastUtils2.showShortToast(error.getMessage());
                view.showAlbumMaterialFail();
            }

            @Override
            public void onSuccess(CloudAlbumMaterialResultBean data) {
                if (data.isSuccess()) {
                    // A successful reply must carry its data body; getData() is read without a
                    // check before its list goes out with the captured key and position.
                    view.showAlbumMaterial(data.getData().getList(), albumKey, position);
                } else {
                    ToastUtils2.showShortToast(data.getMsg());
                    view.showAlbumMaterialFail();
                }
            }
        }).runPost();
    }
}
