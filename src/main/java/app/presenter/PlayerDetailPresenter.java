/*
 * Drives a player detail screen. The load and action methods each build one network task for the
 * current owner, user and item, post it, and mostly report the outcome to PlayerDetailView,
 * checking the view for null first. Comment paging lives in nextCursor, the loaded detail in
 * playerDetail, and the collection list in playerList, which PlayerListCallback writes. playId
 * keys locally cached NPS answers, which uploadCachedNpsAnswers resubmits through
 * AnswerSubmitRequest and ClearCacheCallback.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import app.account.UserSession;
import app.discover.request.AlbumPlayInfoRequest;
import app.discover.request.AnswerSubmitRequest;
import app.discover.request.CommentDetailTask;
import app.discover.request.PlayDetailTask;
import app.discover.request.PlayerListDetailTask;
import app.discover.request.ShareCommentTask;
import app.home.util.ViewUtil2;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lib.emoji.bean.AddCommentBean;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.discover.bean.CommentDeatilBean;
import cn.garbevel.lanvabex.discover.bean.NPSInfoBean;
import cn.garbevel.lanvabex.discover.bean.PlayerListDetailBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import analytics.Analytics;

public final class PlayerDetailPresenter {
    private Context context;
    private long ownerId;
    /**
     * Package-visible so the callbacks can build the userId_playId cache key.
     */
    long userId;
    private long itemId;
    private long itemType;
    private String source;
    /**
     * May be null; the callbacks here and in PlayerListCallback test it before use, so results
     * that arrive with no view attached are dropped.
     */
    PlayerDetailView view;
    // 评论下一页偏移量
    // 传 0 即可拉取第一页；
    // 只要评论接口返回的 next 值 > 0，表示下次还有数据
    // -99：表示没有更多评论
    private long nextCursor = 0;
    /**
     * Set only by a successful loadPlayDetail while a view is attached; getPlayerDetail returns
     * null until then.
     */
    private PlayDetailBean.PlayerDetail playerDetail;
    // 这个视频（合辑）列表
    List<PlayerListDetailBean.TypePlayerDetail> playerList;
    // NPS提交时使用
    String playId;

    public PlayerDetailPresenter(Context context, long ownerId, long userId, long itemId, long itemType, String source, PlayerDetailView playerDetailView) {
        this.context = context;
        this.ownerId = ownerId;
        this.userId = userId;
        this.itemId = itemId;
        this.itemType = itemType;
        this.source = source;
        view = playerDetailView;
    }

    /**
     * Rejects ids of zero or less before any request is made. Otherwise it shows a loading dialog,
     * which both callbacks dismiss, and reports true only when the returned AddCommentBean says
     * success.
     */
    public final void deleteComment(long commentId) {
        if (commentId <= 0L) {
            xLog.v("PlayerDetailPresenter", "delete comment paramter error");
            return;
        }
        ToastProgressDialog.showLoading(context);
        new ShareCommentTask(ownerId, userId, commentId, new NetCallback() {
            public final void onFailure(HttpTask task, ErrorMessage message) {
                ToastProgressDialog.dismissInstance();
                if (view != null)
                    view.onDeleteResult(false);
            }

            public final void onSuccess(Object result) {
                AddCommentBean commentBean = (AddCommentBean) result;
                ToastProgressDialog.dismissInstance();
                if (commentBean.isSuccess()) {
                    if (view != null)
                        view.onDeleteResult(true);
                } else if (view != null)
                    view.onDeleteResult(false);
            }
        }).runPost();
    }

    /**
     * Uses cursor paging: refresh restarts at 0, and once nextCursor is -99 any non-refresh call
     * returns with no request and no view callback. For example, a reply with next_t 120 and a
     * non-empty list stores 120 and reports hasMore. A next_t of 0, or a positive one with an
     * empty list, stores -99.
     */
    public final void loadComments(final boolean refresh) {
        if (refresh)
            nextCursor = 0;
        if (nextCursor == -99L)
            return;
        new CommentDetailTask(ownerId, userId, nextCursor, new NetCallback() {
            public final void onFailure(HttpTask task, ErrorMessage message) {
                xLog.v("PlayerDetailPresenter", "fetch comment error:" + message.toString());
                if (view != null)
                    view.onCommentsLoaded(false, refresh, false, new ArrayList<>());
            }

            public final void onSuccess(Object result) {
                CommentDeatilBean commentDeatilBean = (CommentDeatilBean) result;
                boolean hasMore = false;
                // A failed or data-less reply still reports success=true to the view, but with an
                // empty list and hasMore false, and it leaves nextCursor unchanged.
                if (commentDeatilBean.isSuccess() && commentDeatilBean.getData() != null) {
                    nextCursor = commentDeatilBean.getData().getNext_t();
                    if (nextCursor > 0) {
                        List<CommentDeatilBean.DataBean.CommentDetail> comments = commentDeatilBean.getData().getList();
                        int mode = ViewUtil2.NONE;
                        if (Util.isEmpty(comments))
                            nextCursor = -99;
                        else
                            hasMore = true;
                    } else
                        nextCursor = -99;
                    // The reply's list is passed on even when nextCursor has just become -99, so
                    // the last page is still shown.
                    if (view != null)
                        view.onCommentsLoaded(true, refresh, hasMore, commentDeatilBean.getData().getList());
                } else {
                    if (view != null)
                        view.onCommentsLoaded(true, refresh, false, new ArrayList<>());
                }
            }
        }).runPost();
    }

    /**
     * params, extra and dataBean reach PlayDetailTask unchanged, and the result is cached in
     * playerDetail before the view is told.
     */
    public final void loadPlayDetail(HashMap params, String extra, String dataBean) {
        new PlayDetailTask(ownerId, userId, itemId, itemType, source, extra, dataBean, params, new NetCallback() {
            public final void onFailure(HttpTask task, ErrorMessage message) {
                xLog.v("PlayerDetailPresenter", "fetch playdetail error:" + message.toString());
                if (view != null)
                    view.onPlayDetailLoaded(null, false);
            }

            public final void onSuccess(Object result) {
                PlayDetailBean playDetailBean = (PlayDetailBean) result;
                if (playDetailBean.isSuccess() && playDetailBean.getData() != null) {
                    if (view != null) {
                        playerDetail = playDetailBean.getData();
                        view.onPlayDetailLoaded(playerDetail, true);
                    }
                } else if (view != null)
                    view.onPlayDetailLoaded(null, false);
            }
        }).runPost();
    }

    /**
     * Loads the collection list for listId through PlayerListDetailTask, forwarding every
     * argument; PlayerListCallback then stores the list in playerList and informs the view.
     */
    public final void addComment(final HashMap params, final String extra, final String extraData, final String listKey, final long firstTime, final long listId, final long lastTime, final boolean flag, final int count, final String label, final long offset, final String tag) {
        // A listId of 0 means there is no list: the view gets a failure with an empty list and
        // next 0, and no request is sent.
        if (listId == 0L) {
            if (view != null)
                view.onPlayerListLoaded(false, new ArrayList<>(), 0, null);
            return;
        }
        new PlayerListDetailTask(ownerId, userId, itemId, itemType, source, extra, extraData, params, listId, listKey, firstTime, lastTime, flag, count, label, offset, tag, new PlayerListCallback(this)).runPost();
    }

    public final PlayDetailBean.PlayerDetail getPlayerDetail() {
        return playerDetail;
    }

    public final boolean hasPlayId() {
        return !TextUtils.isEmpty(playId);
    }

    /**
     * StringResultCallback ignores both outcomes, so the report result never reaches the view.
     */
    public final void sendReport(String reason) {
        new AlbumPlayInfoRequest(itemId, userId, reason, new StringResultCallback()).runPost();
    }

    /**
     * Changes only the owner and the item. Later requests use the new pair, while nextCursor,
     * playerDetail and playerList keep their old values.
     */
    final public void setTarget(long _ownerId, long _itemId) {
        ownerId = _ownerId;
        itemId = _itemId;
    }

    /**
     * Runs only for the signed-in user (userId equal to UserSession.getMid()) with a non-empty
     * playId. The JSON cached under userId_playId is parsed as NPSInfoBean.DataBean, and its
     * answers are submitted only if the list is non-empty.
     */
    public final void uploadCachedNpsAnswers() {
        if (userId == UserSession.getMid() && !TextUtils.isEmpty(playId)) {
            String key = Analytics.get(userId + "_" + playId);
            if (!TextUtils.isEmpty(key)) {
                List<NPSInfoBean.DataBean.ReplyBean.AnswerBean> answers = new Gson().fromJson(key, NPSInfoBean.DataBean.class).getReply().getAnswers();
                if (answers != null && answers.size() > 0)
                    new AnswerSubmitRequest(playId, answers, new ClearCacheCallback(this)).runPost();
            }
        }
    }

    /**
     * Receives every result the presenter produces; on failure, PlayerListCallback passes null
     * lists.
     */
    public interface PlayerDetailView {

        void onCommentsLoaded(boolean success, boolean isRefresh, boolean hasMore, List<CommentDeatilBean.DataBean.CommentDetail> commentDetails);

        void onDeleteResult(boolean success);

        void onPlayDetailLoaded(PlayDetailBean.PlayerDetail playerDetail, boolean success);

        void onPlayerListLoaded(boolean success, List<PlayerListDetailBean.TypePlayerDetail> playerListDetails, long next, HashMap hashMap);
    }
}
