package cn.garbevel.lanvabex.me.presenter;

import android.text.TextUtils;

import java.util.ArrayList;

import app.album.api.AlbumListRequest;
import app.album.api.FetchShareAlbumTask;
import app.album.api.IdsByModeRequest;
import app.draft2.DraftRepository;
import cn.garbevel.common.base.NetResultWrap;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.base.ResultCallback;
import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.common.bean.album.PublicBean;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.me.contract.AlbumView;

/**
 * The presenter of the "my works" list: pages of the user's albums (/v1/album/mine), delete,
 * copy-and-redo, public or private, giving up a change, the draft of an album and the questionnaire
 * answers.
 */
public final class AlbumPresenter {
    private final AlbumView view;

    public AlbumPresenter(AlbumView view) {
        this.view = view;
    }

    /** startTime -1 asks for the first page, else the page after that time. */
    public void loadAlbums(long startTime) {
        new FetchShareAlbumTask(startTime, new NetCallback<AlbumBean>() {
            @Override
            public void onSuccess(AlbumBean data) {
                if (data != null && data.isSuccess() && data.getData() != null) {
                    view.onDataLoaded(data);
                } else {
                    view.onLoadFailed();
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                view.onLoadFailed();
            }
        }).runPost();
    }

    /** Sends the answers saved for the questionnaire: submitted, or closed when cancel is true. */
    public void reportQuestionnaire(String qid, boolean submit, boolean cancel) {
        album.presenter.AlbumPresenter.submitNpsAnswers(qid, submit, cancel);
    }

    /** albumType 2 is a graphic album, deleted by its graphic id. */
    public void deleteAlbum(long id, int albumType, NetCallback callback) {
        ArrayList<Long> ids = new ArrayList<>();
        ids.add(id);
        new IdsByModeRequest(ids, albumType, callback).runPost();
    }

    public void copyRedo(long id, long albumId, RequestListener2 callback) {
        DraftRepository.fetchDraftList(id, albumId, callback);
    }

    public void fetchDraft(long id, long albumId, RequestListener2 callback) {
        DraftRepository.fetchDraft(id, albumId, callback);
    }

    public void setAlbumPublic(boolean isPublic, long id, long albumId, AlbumBean.DataBean.ListBean bean) {
        DraftRepository.publishAlbum(0, isPublic, id, albumId, new RequestListener2<PublicBean>() {
            @Override
            public void onSuccess(PublicBean data) {
                if (data != null && data.isSuccess()) {
                    view.onPublicChanged(isPublic, bean);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils2.showShortToast(errorMsg);
                }
            }
        });
    }

    /** Gives up the change being made to the album; the callback gets the album as it was. */
    public void cancelAlbumTask(long albumId, ResultCallback callback) {
        new AlbumListRequest(albumId, new NetCallback<NetResultWrap<AlbumBean.DataBean.ListBean>>() {
            @Override
            public void onSuccess(NetResultWrap<AlbumBean.DataBean.ListBean> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                callback.onFailure(errorMessage == null ? "" : errorMessage.getMessage());
            }
        }).runPost();
    }
}
