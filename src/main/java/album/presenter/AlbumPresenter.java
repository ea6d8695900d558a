/*
 * Serves album screens through a DraftActionListener view. It loads a shared album or another
 * user's public album, publishes an item, changes an item's public state, and posts cached NPS
 * survey answers. Successful loads go to view.onData and failed loads go to view.onClear.
 * publishAlbum reports through onItemSelected. submitNpsAnswers and setPublicState are static and
 * touch no view, and setPublicState discards its outcome through PraiseCallback.
 */
package album.presenter;

import android.text.TextUtils;

import analytics.Analytics;
import app.album.api.FetchShareAlbumTask;
import app.album.api.NpsReplyRequest;
import app.draft2.DraftRepository;
import app.user.UserRouter;
import cn.garbevel.common.base.BaseResultBean;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.NpsInfo;
import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.common.bean.album.PublicBean;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.album.bean.PublicAlbumBean;
import editor.view.DraftActionListener;

import com.google.gson.Gson;

import java.util.List;

public final class AlbumPresenter {
    private DraftActionListener view;

    public AlbumPresenter(DraftActionListener draftActionListener) {
        this.view = draftActionListener;
    }

    public final void loadAlbum(long tid) {
        new FetchShareAlbumTask(tid, new NetCallback<AlbumBean>() {
            @Override
            public final void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                AlbumPresenter.this.view.onClear();
            }

            @Override
            public final void onSuccess(AlbumBean data) {
                // The NetCallback is implemented inline here, so isSuccess() is checked directly.
                // Both a false result and a transport failure clear the view, and no message is
                // shown.
                if (data.isSuccess()) {
                    AlbumPresenter.this.view.onData(data);
                } else {
                    AlbumPresenter.this.view.onClear();
                }
            }
        }).runPost();
    }

    /**
     * Reads answers cached under userId + "_" + npsKey; for example, user 42 with key "k1" reads
     * "42_k1". The JSON is parsed as an NpsDataBean and its answers are posted in an
     * NpsReplyRequest.
     */
    public static void submitNpsAnswers(String npsKey, boolean isRecall, boolean isEdit) {
        // No request is sent when npsKey is empty, when the cached JSON is empty, or when the
        // reply holds no answers.
        if (!TextUtils.isEmpty(npsKey)) {
            String jsonString = Analytics.getCachedValue(UserRouter.getUserId() + "_" + npsKey);
            if (!TextUtils.isEmpty(jsonString)) {
                // The cached JSON must contain a reply object, because getReply() is used directly
                // on the parsed bean.
                List<NpsInfo.NpsDataBean.ReplyBean.AnswerBean> answers = new Gson().fromJson(jsonString, NpsInfo.NpsDataBean.class).getReply().getAnswers();
                if (answers != null && answers.size() > 0) {
                    NpsReplyRequest replyRequest = new NpsReplyRequest(npsKey, isRecall, isEdit, answers, new NetCallback<BaseResultBean>() {
                        @Override
                        public final void onSuccess(BaseResultBean response) {
                            // The cache entry is removed only when the server reports success and
                            // isRecall is true. In every other case, including a failed request,
                            // the answers stay cached.
                            if (response.isSuccess() && isRecall) {
                                Analytics.removeCachedValue(UserRouter.getUserId() + "_" + npsKey);
                            }
                        }

                        @Override
                        public final void onFailure(HttpTask task, ErrorMessage error) {
                        }
                    });
                    replyRequest.runPost();
                }
            }
        }
    }

    /**
     * The outcome is handed to PraiseCallback, which ignores it, so the caller learns nothing
     * about success or failure.
     */
    public static void setPublicState(long userId, long tid, boolean isPublic) {
        DraftRepository.updatePublicState(isPublic, userId, tid, new PraiseCallback());
    }

    public final void loadPublicAlbum(long userId, long albumUserId) {
        // The reply goes to onData without an isSuccess() check here; only onError clears the
        // view.
        DraftRepository.fetchPublicAlbum(userId, albumUserId, new RequestListener2<PublicAlbumBean>() {
            @Override
            public final void onSuccess(PublicAlbumBean data) {
                AlbumPresenter.this.view.onData(data);
            }

            @Override
            public final void onError(String message) {
                AlbumPresenter.this.view.onClear();
            }
        });
    }

    /**
     * item is the caller's own list entry and may be changed in place. type, isPublic, tid and
     * resId are passed through to DraftRepository.
     */
    public final void publishAlbum(boolean isPublic, long tid, long resId, AlbumBean.DataBean.ListBean item, int type) {
        DraftRepository.publishAlbum(type, isPublic, tid, resId, new RequestListener2<PublicBean>() {
            @Override
            public final void onSuccess(PublicBean publicBean) {
                // Only a successful publish that makes the item public copies the server's id onto
                // item. A switch to private, or an unsuccessful reply, leaves the id as it was.
                if (isPublic && publicBean.isSuccess()) {
                    if (publicBean.getData() != null) {
                        item.setId(publicBean.getData().getId());
                    }
                }
                // A non-empty sub_msg is passed to the view, and otherwise null is passed.
                // onItemSelected is called even when the reply was not successful.
                if (publicBean != null && publicBean.getData() != null && !TextUtils.isEmpty(publicBean.getData().getSub_msg())) {
                    AlbumPresenter.this.view.onItemSelected(item, publicBean.getData().getSub_msg(), isPublic);
                } else {
                    AlbumPresenter.this.view.onItemSelected(item, null, isPublic);
                }
            }

            @Override
            public final void onError(String message) {
                // Errors only show a toast. The view is not told, and item is left unchanged.
                ToastUtils2.showShortToast(message);
            }
        });
    }
}
