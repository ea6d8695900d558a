package app.account;

import app.album.api.PublicAlbumSubjectRequest;
import app.net.task.AnchorIdentityTask;
import app.net.task.BatchIdsTask;
import app.net.task.CollectAlbumTask;
import app.net.task.FetchDraftTask;
import app.net.task.FollowUserTask;
import app.net.task.IdsOperationTask;
import app.net.task.IsCollectAlbumTask;
import app.net.task.MeFavorListTask;
import app.net.task.VisitedUserInfoTask;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The account side of the watch pages: follows, profiles, favourites (collect), likes list, and the
 * owner's album actions (public state, delete, copy as a draft). Each call hands the reply bean to
 * the listener when the server takes it, else the error text.
 */
public final class UserApi {

    private UserApi() {
    }

    public static void followUser(String page, boolean follow, long mid, RequestListener2 callback) {
        new FollowUserTask(page, follow, mid, forward(callback)).runPost();
    }

    public static void getUserInfo(long mid, RequestListener2 callback) {
        new VisitedUserInfoTask(mid, forward(callback)).runPost();
    }

    public static void getAnchorIdentity(long mid, RequestListener2 callback) {
        new AnchorIdentityTask(mid, forward(callback)).runPost();
    }

    public static void getFavorList(long startT, RequestListener2 callback) {
        new MeFavorListTask(startT, forward(callback)).runPost();
    }

    public static void collectAlbum(long albumId, RequestListener2 callback) {
        new CollectAlbumTask(albumId, forward(callback)).runPost();
    }

    public static void isCollectAlbum(long albumId, RequestListener2 callback) {
        new IsCollectAlbumTask(albumId, forward(callback)).runPost();
    }

    /** ids are favourite ids (or album ids) to take out of the collection. */
    public static void cancelCollect(ArrayList<String> ids, RequestListener2 callback) {
        new BatchIdsTask(ids, forward(callback)).runPost();
    }

    /** Deletes the album (moves it to the recycle bin); albumType 2 is a picture album. */
    public static void updateAlbumStatus(long albumId, int albumType, RequestListener2 callback) {
        ArrayList<String> ids = new ArrayList<>();
        ids.add(String.valueOf(albumId));
        new IdsOperationTask(ids, albumType, forward(callback)).runPost();
    }

    public static void setAlbumPublic(boolean toPublic, long id, long albumId, RequestListener2 callback) {
        new PublicAlbumSubjectRequest(0, toPublic, id, albumId, forward(callback)).runPost();
    }

    /** The album's draft, for making a copy of it. */
    public static void getDraft(long id, long albumId, RequestListener2 callback) {
        new FetchDraftTask(id, albumId, forward(callback)).runPost();
    }

    public static void copyRedo(long id, long albumId, RequestListener2 callback) {
        new FetchDraftTask(id, albumId, forward(callback)).runPost();
    }

    /** Carries the album's public state and its topic over to a draft fetched for editing. */
    public static void fillDraft(FetchDraftData.DraftData draft, int s, List<PlayDetailBean.PlayerDetail.TopicBean> subjects) {
        if (draft == null) {
            return;
        }
        if (draft.getAlbum_info() != null) {
            draft.getAlbum_info().setS(s);
        }
        if (subjects != null) {
            ArrayList<FetchDraftData.DraftData.SubjectInfo> infos = new ArrayList<>();
            for (PlayDetailBean.PlayerDetail.TopicBean topic : subjects) {
                if (topic != null) {
                    FetchDraftData.DraftData.SubjectInfo info = new FetchDraftData.DraftData.SubjectInfo();
                    info.setId(topic.getId());
                    info.setName(topic.getName());
                    infos.add(info);
                }
            }
            draft.setSubjects(infos);
        }
    }

    private static NetCallback forward(RequestListener2 callback) {
        return new NetCallback() {
            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.onError(errorMessage.getMessage());
                }
            }

            @Override
            public void onSuccess(Object o) {
                if (callback == null) {
                    return;
                }
                NetResultBase bean = (NetResultBase) o;
                if (bean != null && bean.isSuccess()) {
                    callback.onSuccess(bean);
                } else {
                    callback.onError(bean == null ? "" : String.valueOf(bean.getRet()));
                }
            }
        };
    }
}
