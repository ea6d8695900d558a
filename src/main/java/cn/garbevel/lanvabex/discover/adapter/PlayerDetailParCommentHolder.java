/*
 * Renders one parent comment of a play-detail list: avatar, nickname, like state and count, time,
 * emoji-rendered text, and a quoted block when the comment answers another user. Tapping the like
 * widget starts login when no user is logged in. Otherwise it toggles the favor through
 * ThumbUpWidget, and on success it updates the bean's favor, the shown count and a statistics
 * report. Row, long-press, avatar and reply-name clicks go to listener objects built with this
 * binder, and the static forward methods pass comment and user events to
 * PlayerDetailCommentListener. setIds, setExtras and setTrackParams change fields that like clicks
 * read when they happen, so later clicks use the new values.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.account.UserSession;
import app.activity.detail.RankClickListener;
import app.activity.detail.VideoClickListener;
import app.discover.PlayerDetailCommentLongClickListener;
import app.draft.MiscUtils;
import app.home.util.EmojiSpanBuilder;
import statistics.report.StatisticsReporter;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.album.MultiItemClickListener;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.bean.CommentDeatilBean;
import cn.garbevel.lanvabex.me.activity.LoginActivity;
import cn.garbevel.lanvabex.widget.ThumbUpWidget;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

public final class PlayerDetailParCommentHolder extends ItemViewBinder {

    /**
     * dynamicId and userId are passed to addFavor and cancelFavor at click time; setIds replaces
     * both.
     */
    private long dynamicId;
    /**
     * Copied from dynamicId only in the constructor. setIds does not update it, so the statistics
     * report keeps the first dynamicId.
     */
    private long playerId;
    private String fromPage;
    private boolean isChild;
    private String pageSource;
    private long userId;
    private long pid;
    private PlayerDetailCommentListener listener;
    /**
     * extras, trackKey and trackValue are passed only to reportFavorEvent, and they stay null
     * until their setters run.
     */
    private HashMap extras;
    private String trackKey;
    private String trackValue;

    /**
     * The parameter order differs from the field order: userId comes before listener, and pid
     * before isChild.
     */
    public PlayerDetailParCommentHolder(long dynamicId, long userId, PlayerDetailCommentListener listener, long pid,
                                        boolean isChild, String fromPage, String pageSource) {
        this.dynamicId = dynamicId;
        this.userId = userId;
        this.listener = listener;
        this.pid = pid;
        playerId = dynamicId;
        this.isChild = isChild;
        this.fromPage = fromPage;
        this.pageSource = pageSource;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.player_detail_comment_iv)
        ImageView mUserHead;
        @BindView(R.id.player_detail_comment_name_tv)
        TextView mUserName;
        @BindView(R.id.player_detail_comment_thubm)
        ThumbUpWidget mThumbUpWidget;
        @BindView(R.id.player_detail_comment_str_tv)
        TextView mCommentStr;
        @BindView(R.id.player_detail_comment_time_tv)
        TextView mCommentTimeTv;
        @BindView(R.id.player_detail_comment_thubm_count)
        TextView mThumbCount;

        @BindView(R.id.player_detail_comment_deadline)
        View mDeadLineView;

        @BindView(R.id.player_detail_child_comment_name_tv)
        TextView mUserChildName;
        @BindView(R.id.player_detail_child_comment_str_tv)
        TextView mCommentChildStr;

        @BindView(R.id.player_detail_child_comment_ll)
        LinearLayout mChildCommentLl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A null listener turns the comment click into a no-op.
     */
    public static void forwardCommentClick(PlayerDetailParCommentHolder holder,
                                            CommentDeatilBean.DataBean.CommentDetail commentDetail) {
        final PlayerDetailCommentListener listener = holder.listener;
        if (listener != null) {
            listener.onCommentClick(commentDetail);
        }
    }

    /**
     * Reports the replied-to user's mid, read from to_user. The bind code attaches the reply-name
     * listener only when to_user is non-null.
     */
    public static void forwardToUserClick(PlayerDetailParCommentHolder holder,
                                           CommentDeatilBean.DataBean.CommentDetail commentDetail) {
        final PlayerDetailCommentListener listener = holder.listener;
        if (listener != null) {
            listener.onUserClick(commentDetail.getTo_user().getMid());
        }
    }


    /**
     * Reports the comment author's mid, read from getUser.
     */
    public static void forwardUserClick(PlayerDetailParCommentHolder holder,
                                         CommentDeatilBean.DataBean.CommentDetail commentDetail) {
        final PlayerDetailCommentListener listener = holder.listener;
        if (listener != null) {
            listener.onUserClick(commentDetail.getUser().getMid());
        }
    }

    public static void forwardEmptyClick(PlayerDetailParCommentHolder holder) {
        final PlayerDetailCommentListener listener = holder.listener;
    }

    @NonNull
    @Override
    protected final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row; parent is passed only
        // for layout params.
        final View rootView = inflater.inflate(R.layout.player_detail_par_comment_item_layout, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    protected final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {

        // The casts assume holders made by onCreateViewHolder and items that are CommentDetail.
        final ViewHolder vh = (ViewHolder) holder;
        final CommentDeatilBean.DataBean.CommentDetail commentDetail = (CommentDeatilBean.DataBean.CommentDetail) item;

        // Without a user, the avatar and name are cleared.
        if (commentDetail.getUser() != null) {
            GlideUtils.loadCircleImage(vh.mUserHead, commentDetail.getUser().getHurl());
            vh.mUserName.setText(commentDetail.getUser().getNick());
        } else {
            vh.mUserHead.setImageDrawable(null);
            vh.mUserName.setText("");
        }

        // Only has_favor == 1 shows the favored state. A null favor shows "0" and the unfavored
        // state, so a recycled row does not keep an earlier state.
        if (commentDetail.getFavor() != null) {
            vh.mThumbCount.setText(MiscUtils.formatCapped((int) commentDetail.getFavor().getTotal()));
            if (commentDetail.getFavor().getHas_favor() == 1) {
                vh.mThumbUpWidget.showFavored();
            } else {
                vh.mThumbUpWidget.showUnfavored();
            }
        } else {
            vh.mThumbCount.setText("0");
            vh.mThumbUpWidget.showUnfavored();
        }

        vh.mCommentTimeTv.setText(DataUtils.getTimeFormatText(commentDetail.getCt()));
        // The comment text goes through EmojiSpanBuilder, which is given both the target view and
        // the raw text.
        final Spannable spannable = EmojiSpanBuilder.buildEmojiSpannable(vh.mCommentStr, commentDetail.getTxt());
        vh.mCommentStr.setText(spannable);

        // The reply block needs both a non-empty to_txt and a non-null to_user. For example,
        // to_user nick "abc" shows "@abc" above the quoted text.
        if (!TextUtils.isEmpty(commentDetail.getTo_txt()) && commentDetail.getTo_user() != null) {
            vh.mChildCommentLl.setVisibility(View.VISIBLE);
            vh.mUserChildName.setText(String.format("@%s", commentDetail.getTo_user().getNick()));
            vh.mCommentChildStr.setText(commentDetail.getTo_txt());
            vh.mUserChildName.setOnClickListener(new MultiItemClickListener(4, this, commentDetail));

        } else {
            vh.mChildCommentLl.setVisibility(View.GONE);
        }

        vh.mThumbUpWidget.setOnClickListener(v -> {
            // When no user is logged in, the click only opens LoginActivity with the application
            // context; no favor request is made.
            if (!UserSession.isLoggedIn()) {
                LoginActivity.start(BaseApplication.getInstance().getApplicationContext(), "dynamicSharePage", "favor");
            } else {
                final ThumbUpWidget widget = (ThumbUpWidget) v;
                // The widget's own state decides between cancel and add; the bean's has_favor is
                // not consulted here.
                if (widget.isFavored()) {
                    // The bean and count change only when the callback reports success.
                    widget.cancelFavor("dynamicSharePage", dynamicId, userId, commentDetail.getId(), status -> {
                        if (status) {
                            try {
                                // For example, a total of 5 becomes 4, has_favor becomes 0 and "4"
                                // is shown. At a total of 0 the result is -1, so the bean and text
                                // stay unchanged, but the event below is still reported.
                                long total = commentDetail.getFavor().getTotal() - 1;
                                if (total >= 0) {
                                    commentDetail.getFavor().setHas_favor(0);
                                    commentDetail.getFavor().setTotal(total);
                                    vh.mThumbCount.setText(MiscUtils.formatCapped((int) total));
                                }
                                StatisticsReporter.reportFavorEvent("dynamicSharePage", "comment", pid, playerId, fromPage,
                                        pageSource,extras,isChild,false,commentDetail.getId(),trackKey, trackValue);
                            } catch (Exception e) {
                                String tag = "PlayerDetailParCommentHolder";
                                StringBuilder sb = new StringBuilder();
                                sb.append("string to int error:");
                                android.support.v4.media.MediaLogger.error(e, sb, tag);
                            }
                        }
                    });
                } else {
                    widget.addFavor("dynamicSharePage", dynamicId, userId, commentDetail.getId(), status -> {
                        if (status) {
                            try {
                                // Adding has no bound check: a total of 5 becomes 6, has_favor
                                // becomes 1, and the count text updates.
                                long total =commentDetail.getFavor().getTotal() + 1;
                                commentDetail.getFavor().setHas_favor(1);
                                commentDetail.getFavor().setTotal(total);
                                vh.mThumbCount.setText(MiscUtils.formatCapped((int) total));

                                // This call matches the cancel path except for the boolean, which
                                // is true for adding and false for cancelling.
                                StatisticsReporter.reportFavorEvent("dynamicSharePage", "comment", pid, playerId, fromPage,
                                        pageSource,extras,isChild,true,commentDetail.getId(),trackKey, trackValue);
                            } catch (Exception e) {
                                String tag = "PlayerDetailParCommentHolder";
                                StringBuilder sb = new StringBuilder();
                                sb.append("string to int error:");
                                android.support.v4.media.MediaLogger.error(e, sb, tag);
                            }
                        }
                    });
                }
            }
        });

        //点击整个item
        vh.itemView.setOnClickListener(new RankClickListener(2, this, commentDetail));
        //长按整个item
        vh.itemView.setOnLongClickListener(new PlayerDetailCommentLongClickListener(this, commentDetail));
        //点击头像
        vh.mUserHead.setOnClickListener(new VideoClickListener(2, this, commentDetail));
    }

    /**
     * Changes the ids used by later like clicks. playerId and pid are left unchanged.
     */
    public void setIds(long dynamicId,long userId) {
        this.dynamicId = dynamicId;
        this.userId = userId;
    }

    /**
     * Stores the given map reference for later statistics reports; it is not copied.
     */
    public void setExtras(HashMap extras) {
        this.extras = extras;
    }

    /**
     * The key and value are passed with each later favor report.
     */
    public void setTrackParams(String key,String value) {
        this.trackKey = key;
        this.trackValue = value;
    }

    /**
     * Receives user and comment events from the static forward methods; it may be null, in which
     * case those events are dropped.
     */
    public interface PlayerDetailCommentListener {
        void onUserClick(long userId);

        void onCommentClick(CommentDeatilBean.DataBean.CommentDetail commentDetail);
    }
}
