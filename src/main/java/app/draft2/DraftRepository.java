package app.draft2;

import android.os.Environment;

import androidx.lifecycle.Lifecycle;

import app.album.api.AlbumIdsTypeRemoveRequest;
import app.album.api.AlbumIdsTypeRequest;
import app.album.api.AlbumPublicListRequest;
import app.album.api.FetchDraftDetailTask;
import app.album.api.FetchDraftTask;
import app.album.api.PhotoIdsBatchRequest;
import app.album.api.PhotoIdsDeleteRequest;
import app.album.api.PhotoIdsRequest;
import app.album.api.PraiseRequest;
import app.album.api.PublicAlbumSubjectRequest;
import app.album.api.RecycleAlbumListRequest;
import app.album.api.RecyclePhotoListRequest;
import app.draft.dao.DataSourceChecker;
import app.rx2.RequestHelper;
import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.album.bean.DownInfoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The draft repository: the local side stores a whole draft (draft, cover, media, music) through
 * the draft DAO; the network side runs the album requests and hands the reply to the listener
 * (onSuccess only when the reply reports success).
 */
public final class DraftRepository {

    /** The cover of draft taken from one of its media. */
    public static FetchDraftData.DraftData.CoverBean buildCover(FetchDraftData.DraftData draft, FetchDraftData.DraftData.MediaBean media) {
        FetchDraftData.DraftData.CoverBean cover = new FetchDraftData.DraftData.CoverBean();
        cover.setDraftId(draft.getId());
        cover.setId(media.getId());
        cover.setLocal_id(media.getLocal_id());
        cover.setAngle(media.getAngle());
        cover.setQetag(media.getQetag());
        cover.setQid(media.getQid());
        cover.setUrl(media.getUrl());
        cover.setThumb_url(media.getThumb_url());
        cover.setCrop_show_recover(media.getCrop_show_recover());
        return cover;
    }

    /** Sets the first of medias, when there is one, as the draft's cover. */
    public static void applyCover(FetchDraftData.DraftData draft, List<FetchDraftData.DraftData.MediaBean> medias) {
        if (medias != null && !medias.isEmpty() && medias.get(0) != null) {
            draft.setCover(buildCover(draft, medias.get(0)));
        }
    }

    /** Public state and topics of a published album, written into the draft made from it. */
    public static void setPublishInfo(FetchDraftData.DraftData draft, int publicState, List<PlayDetailBean.PlayerDetail.TopicBean> topics) {
        FetchDraftData.DraftData.AlbumInfo info = draft.getAlbum_info() != null ? draft.getAlbum_info() : new FetchDraftData.DraftData.AlbumInfo();
        info.setS(publicState);
        draft.setAlbum_info(info);
        ArrayList<FetchDraftData.DraftData.SubjectInfo> subjects = new ArrayList<>();
        for (int i = 0; topics != null && i < topics.size(); i++) {
            FetchDraftData.DraftData.SubjectInfo subject = new FetchDraftData.DraftData.SubjectInfo();
            subject.setId(topics.get(i).getId());
            subject.setName(topics.get(i).getName());
            subjects.add(subject);
        }
        draft.setSubjects(subjects);
    }

    public static void applyAlbumInfo(FetchDraftData.DraftData draft, int publicState, List<PlayDetailBean.PlayerDetail.TopicBean> topics) {
        setPublishInfo(draft, publicState, topics);
    }

    /** Stores the whole draft locally: its row, cover, media and music. */
    public static void saveDraft(FetchDraftData.DraftData draft) {
        DataSourceChecker.getDao().initDraftData(draft);
    }

    public static void prepare(FetchDraftData.DraftData draft) {
        saveDraft(draft);
    }

    public static void copyDraft(FetchDraftData.DraftData draft) {
        saveDraft(draft);
    }

    /** The local draft made from a published album, or null. */
    public static FetchDraftData.DraftData loadLocalDraft(long albumId) {
        return DataSourceChecker.getDao().getFullDraftByAlbumId(albumId);
    }

    /** The draft of a published album, to edit it again (/v3/album/edit). */
    public static void fetchDraft(long id, long albumId, RequestListener2 listener) {
        new FetchDraftDetailTask(id, albumId, forward(listener)).runPost();
    }

    /** A new draft copied from a published album (/v3/album/copy_redo). */
    public static void fetchDraftList(long id, long albumId, RequestListener2<FetchDraftData> listener) {
        new FetchDraftTask(id, albumId, forward(listener)).runPost();
    }

    public static void fetchPublicAlbum(long startT, long mid, RequestListener2 listener) {
        new AlbumPublicListRequest(startT, mid, forward(listener)).runPost();
    }

    /** Likes (or unlikes) an album of another user. */
    public static void updatePublicState(boolean favor, long albumId, long mid, RequestListener2 listener) {
        new PraiseRequest(favor, albumId, mid, forward(listener)).runPost();
    }

    public static void publishAlbum(int subject, boolean isAdd, long id, long albumId, RequestListener2 listener) {
        new PublicAlbumSubjectRequest(subject, isAdd, id, albumId, forward(listener)).runPost();
    }

    public static void fetchRecycleAlbum(long startT, RequestListener2 listener) {
        new RecycleAlbumListRequest(startT, forward(listener)).runPost();
    }

    public static void fetchRecyclePhotos(long startT, RequestListener2 listener) {
        new RecyclePhotoListRequest(startT, forward(listener)).runPost();
    }

    public static void restoreAlbums(ArrayList ids, int albumType, RequestListener2 listener) {
        new AlbumIdsTypeRequest(ids, albumType, forward(listener)).runPost();
    }

    public static void deleteAlbums(ArrayList ids, int albumType, RequestListener2 listener) {
        new AlbumIdsTypeRemoveRequest(ids, albumType, forward(listener)).runPost();
    }

    public static void restorePhotos(ArrayList ids, RequestListener2 listener) {
        new PhotoIdsRequest(ids, forward(listener)).runPost();
    }

    public static void deletePhotos(ArrayList ids, RequestListener2 listener) {
        new PhotoIdsBatchRequest(ids, forward(listener)).runPost();
    }

    public static void deleteMaterials(ArrayList ids, RequestListener2 listener) {
        new PhotoIdsDeleteRequest(ids, forward(listener)).runPost();
    }

    /**
     * Saves each media (the video file for ty 6, else the photo) under the public pictures folder
     * off the main thread; the listener gets whether all of them were saved.
     */
    public static void downloadMediaList(Lifecycle lifecycle, List<FetchDraftData.DraftData.MediaBean> medias, RequestListener2<DownInfoBean> listener) {
        RequestHelper.subscribeEmitter(lifecycle, new kotlinx.coroutines.scheduling.IoTask<DownInfoBean>() {
            @Override
            public DownInfoBean doInBackground() {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                dir.mkdirs();
                boolean saved = true;
                for (FetchDraftData.DraftData.MediaBean media : medias) {
                    String url = media.getTy() == 6 ? media.getV_url() : media.getUrl();
                    String name = media.getQetag() + (media.getTy() == 6 ? ".mp4" : ".jpg");
                    saved &= url != null && FileDownloader.downloadFile(url, new File(dir, name).getPath());
                }
                DownInfoBean info = new DownInfoBean();
                info.setSuccess(saved);
                return info;
            }

            @Override
            public void onResult(DownInfoBean info) {
                listener.onSuccess(info);
            }
        });
    }

    private static NetCallback forward(RequestListener2 listener) {
        return new NetCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj instanceof NetResultBase && ((NetResultBase) obj).isSuccess()) {
                    listener.onSuccess(obj);
                } else {
                    listener.onError(message(obj));
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage error) {
                listener.onError(error.getMessage());
            }
        };
    }

    /** The reply's msg (every album reply bean has getMsg), or "" without one. */
    private static String message(Object reply) {
        try {
            return String.valueOf(reply.getClass().getMethod("getMsg").invoke(reply));
        } catch (Exception e) {
            return "";
        }
    }
}
