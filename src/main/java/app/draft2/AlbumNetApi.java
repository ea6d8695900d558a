/*
 * Static entry points that each build one album, music or draft request object, attach a
 * NetCallback, and start it with runPost(). Each callback turns the network outcome into a call on
 * the caller's RequestListener2. Transport failures go to onError with the ErrorMessage text, and
 * a decoded reply goes to onSuccess or onError depending on its isSuccess() flag. The class holds
 * no state, so the calls are independent and may be made in any order, and results arrive only
 * through the listener, never as return values. The methods differ in small ways that matter when
 * editing: which error text is passed, whether the listener or the reply may be null, and whether
 * the reply bean itself reaches onSuccess.
 */
package app.draft2;

import app.album.api.ActivityAlbumRequest;
import app.album.api.FetchCloudPhotosTask;
import app.album.api.FetchHistoryTask;
import app.album.api.FetchMusicByTagTask;
import app.album.api.FetchMusicListTask;
import app.album.api.FetchMusicSuggestTask;
import app.album.api.ItemIdRequest;
import app.album.api.MusicCollectDeleteRequest;
import app.album.api.MusicCollectRequest;
import app.album.api.MusicNameRequest;
import app.album.api.PrivateAlbumRequest;
import app.album.api.SaveDraftRequest;
import app.album.api.SearchMusicTask;
import cn.garbevel.common.base.BaseResultBean;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.album.bean.AlbumPrivateResultBean;
import cn.garbevel.lanvabex.album.bean.CloudPhotoResultBean;
import cn.garbevel.lanvabex.album.bean.HistoryRecordBean;
import cn.garbevel.lanvabex.album.bean.MusicCollectBean;
import cn.garbevel.lanvabex.album.bean.MusicResultBean;
import cn.garbevel.lanvabex.album.bean.MusicSuggestResultBean;
import cn.garbevel.lanvabex.album.bean.SaveDraftBean;

import java.util.ArrayList;

public final class AlbumNetApi {
    /**
     * Posts id and value through ActivityAlbumRequest. The listener must be non-null, because both
     * callback paths call it without a check.
     */
    public static void syncDraft(String id, long value, RequestListener2<BaseResultBean> listener) {
        new ActivityAlbumRequest(id, value, new NetCallback() {
            @Override
            public final void onFailure(final HttpTask httpTask, final ErrorMessage errorMessage) {
                listener.onError(errorMessage.getMessage());
            }

            @Override
            public final void onSuccess(final Object obj) {
                BaseResultBean baseResultBean = (BaseResultBean) obj;
                // A reply that decoded but reports failure still ends in onError with the server's
                // getMsg() text, so callers see one error path for both transport and server-side
                // failures.
                if (baseResultBean.isSuccess()) {
                    listener.onSuccess(baseResultBean);
                } else {
                    listener.onError(baseResultBean.getMsg());
                }
            }
        }).runPost();
    }

    public static void fetchMusicCollect(long id, RequestListener2<MusicCollectBean> listener) {
        new MusicCollectRequest(id, new NetCallback() {
            @Override
            public final void onFailure(final HttpTask httpTask, final ErrorMessage errorMessage) {
                // Unlike syncDraft, transport failures here pass errorMessage.toString() rather
                // than getMessage(), so the text the listener receives may have a different form.
                listener.onError(errorMessage.toString());
            }

            @Override
            public final void onSuccess(final Object obj) {
                MusicCollectBean musicCollectBean = (MusicCollectBean) obj;
                if (musicCollectBean.isSuccess()) {
                    listener.onSuccess(musicCollectBean);
                } else {
                    listener.onError(musicCollectBean.getMsg());
                }
            }
        }).runPost();
    }

    /**
     * Posts the two ids and the name through MusicNameRequest and reports the resulting
     * MusicCollectBean, using the same toString() failure text as fetchMusicCollect.
     */
    public static void addMusicCollect(long first, long second, String name, RequestListener2<MusicCollectBean> listener) {
        new MusicNameRequest(first, second, name, new NetCallback() {
            @Override
            public final void onFailure(final HttpTask httpTask, final ErrorMessage errorMessage) {
                listener.onError(errorMessage.toString());
            }

            @Override
            public final void onSuccess(final Object obj) {
                MusicCollectBean musicCollectBean = (MusicCollectBean) obj;
                if (musicCollectBean.isSuccess()) {
                    listener.onSuccess(musicCollectBean);
                } else {
                    listener.onError(musicCollectBean.getMsg());
                }
            }
        }).runPost();
    }

    /**
     * Only this method and saveDraft accept a null listener: every callback path checks it, so the
     * request can be fired with no one listening.
     */
    public static void deleteMusicCollect(String itemId, RequestListener2<BaseResultBean> listener) {
        new ItemIdRequest(itemId, new NetCallback() {
            @Override
            public final void onFailure(final HttpTask httpTask, final ErrorMessage errorMessage) {
                RequestListener2 callback = listener;
                if (callback != null) {
                    callback.onError(errorMessage.getMessage());
                }
            }

            @Override
            public final void onSuccess(final Object obj) {
                BaseResultBean baseResultBean = (BaseResultBean) obj;
                if (baseResultBean.isSuccess()) {
                    RequestListener2 callback = listener;
                    if (callback != null) {
                        // On success the listener receives null rather than the reply bean, so
                        // callers can use onSuccess only as a completion signal.
                        callback.onSuccess(null);
                        return;
                    }
                    return;
                }
                // Reached only when isSuccess() is false, because both success paths return above.
                RequestListener2 callback = listener;
                if (callback != null) {
                    callback.onError(baseResultBean.getMsg());
                }
            }
        }).runPost();
    }

    /**
     * Takes no request arguments; the reply type is AlbumPrivateResultBean.
     */
    public static void fetchPrivateAlbum(RequestListener2<AlbumPrivateResultBean> listener) {
        new PrivateAlbumRequest(new NetCallback() {
            @Override
            public final void onFailure(final HttpTask httpTask, final ErrorMessage errorMessage) {
                listener.onError(errorMessage.getMessage());
            }

            @Override
            public final void onSuccess(final Object obj) {
                AlbumPrivateResultBean albumPrivateResultBean = (AlbumPrivateResultBean) obj;
                // The reply may be null here. A null reply is treated as failure and onError gets
                // an empty string, while a non-null failed reply reports getDetail() instead of
                // getMsg().
                if (albumPrivateResultBean != null && albumPrivateResultBean.isSuccess()) {
                    listener.onSuccess(albumPrivateResultBean);
                } else {
                    listener.onError(albumPrivateResultBean != null ? albumPrivateResultBean.getDetail() : "");
                }
            }
        }).runPost();
    }

    /**
     * Fetches cloud photos for id and uses the plain isSuccess()/getMsg() routing, with a non-null
     * listener and reply required.
     */
    public static void fetchCloudPhotos(long id, RequestListener2<CloudPhotoResultBean> listener) {
        new FetchCloudPhotosTask(id, new NetCallback() {
            @Override
            public final void onFailure(final HttpTask httpTask, final ErrorMessage errorMessage) {
                listener.onError(errorMessage.getMessage());
            }

            @Override
            public final void onSuccess(final Object obj) {
                CloudPhotoResultBean cloudPhotoResultBean = (CloudPhotoResultBean) obj;
                if (cloudPhotoResultBean.isSuccess()) {
                    listener.onSuccess(cloudPhotoResultBean);
                } else {
                    listener.onError(cloudPhotoResultBean.getMsg());
                }
            }
        }).runPost();
    }

    /**
     * Passes key and value to FetchHistoryTask and reports a HistoryRecordBean with the same
     * routing as fetchCloudPhotos.
     */
    public static void fetchHistoryRecords(String key, String value, RequestListener2<HistoryRecordBean> listener) {
        new FetchHistoryTask(key, value, new NetCallback() {
            @Override
            public final void onFailure(final HttpTask httpTask, final ErrorMessage errorMessage) {
                listener.onError(errorMessage.getMessage());
            }

            @Override
            public final void onSuccess(final Object obj) {
                HistoryRecordBean historyRecordBean = (HistoryRecordBean) obj;
                if (historyRecordBean.isSuccess()) {
                    listener.onSuccess(historyRecordBean);
                } else {
                    listener.onError(historyRecordBean.getMsg());
                }
            }
        }).runPost();
    }

    /**
     * The listener is a raw RequestListener2, so nothing checks that the MusicResultBean given to
     * onSuccess matches the type the caller expects.
     */
    public static void fetchMusicList(int index, final RequestListener2 listener) {
        new FetchMusicListTask(index, new NetCallback() {
            @Override
            public final void onFailure(final HttpTask httpTask, final ErrorMessage errorMessage) {
                listener.onError(errorMessage.getMessage());
            }

            @Override
            public final void onSuccess(final Object obj) {
                MusicResultBean musicResultBean = (MusicResultBean) obj;
                if (musicResultBean.isSuccess()) {
                    listener.onSuccess(musicResultBean);
                } else {
                    listener.onError(musicResultBean.getMsg());
                }
            }
        }).runPost();
    }

    public static void fetchMusicDetail(String key, String value, final RequestListener2 listener) {
        new FetchMusicByTagTask(key, value, new NetCallback() {
            @Override
            public final void onFailure(final HttpTask httpTask, final ErrorMessage errorMessage) {
                listener.onError(errorMessage.getMessage());
            }

            @Override
            public final void onSuccess(final Object obj) {
                MusicResultBean musicResultBean = (MusicResultBean) obj;
                // There is no isSuccess() check, so every decoded reply, including one that
                // reports failure, goes to onSuccess and the caller must inspect the bean itself.
                listener.onSuccess(musicResultBean);
            }
        }).runPost();
    }

    public static void batchSaveMedia(ArrayList list, RequestListener2 listener) {
        // Posts the raw list through MusicCollectDeleteRequest. MusicCollectDelCallback handles
        // the outcome and reports a fixed error text, not a server message, when isSuccess() is
        // false.
        new MusicCollectDeleteRequest(list, new MusicCollectDelCallback(listener)).runPost();
    }

    /**
     * Accepts a null listener in the same way as deleteMusicCollect, but here the successful
     * SaveDraftBean itself is passed to onSuccess.
     */
    public static void saveDraft(FetchDraftData.DraftData draftData, RequestListener2<SaveDraftBean> listener) {
        new SaveDraftRequest(draftData, new NetCallback() {
            @Override
            public final void onFailure(final HttpTask httpTask, final ErrorMessage errorMessage) {
                RequestListener2 callback = listener;
                if (callback != null) {
                    callback.onError(errorMessage.getMessage());
                }
            }

            @Override
            public final void onSuccess(final Object obj) {
                SaveDraftBean saveDraftBean = (SaveDraftBean) obj;
                if (saveDraftBean.isSuccess()) {
                    RequestListener2 callback = listener;
                    if (callback != null) {
                        callback.onSuccess(saveDraftBean);
                        return;
                    }
                    return;
                }
                // Reached only for a reply whose isSuccess() is false, because both success paths
                // return first.
                RequestListener2 callback = listener;
                if (callback != null) {
                    callback.onError(saveDraftBean.getMsg());
                }
            }
        }).runPost();
    }

    /**
     * Searches by query and page index. A null or failed reply follows the same getDetail() and
     * empty-string rule as fetchPrivateAlbum.
     */
    public static void fetchMusicPage(String query, int index, final RequestListener2<MusicResultBean> listener) {
        new SearchMusicTask(query, index, new NetCallback() {
            @Override
            public final void onFailure(final HttpTask httpTask, final ErrorMessage errorMessage) {
                listener.onError(errorMessage.getMessage());
            }

            @Override
            public final void onSuccess(final Object obj) {
                MusicResultBean musicResultBean = (MusicResultBean) obj;
                if (musicResultBean != null && musicResultBean.isSuccess()) {
                    listener.onSuccess(musicResultBean);
                } else {
                    listener.onError(musicResultBean != null ? musicResultBean.getDetail() : "");
                }
            }
        }).runPost();
    }

    /**
     * Uses the same null-reply handling as fetchMusicPage, but for the suggestion results of
     * query.
     */
    public static void fetchMusicSuggestions(String query, final RequestListener2<MusicSuggestResultBean> listener) {
        new FetchMusicSuggestTask(query, new NetCallback() {
            @Override
            public final void onFailure(final HttpTask httpTask, final ErrorMessage errorMessage) {
                listener.onError(errorMessage.getMessage());
            }

            @Override
            public final void onSuccess(final Object obj) {
                MusicSuggestResultBean musicSuggestResultBean = (MusicSuggestResultBean) obj;
                if (musicSuggestResultBean != null && musicSuggestResultBean.isSuccess()) {
                    listener.onSuccess(musicSuggestResultBean);
                } else {
                    listener.onError(musicSuggestResultBean != null ? musicSuggestResultBean.getDetail() : "");
                }
            }
        }).runPost();
    }
}
