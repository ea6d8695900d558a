/*
 * Draws a "commented on you" or "replied to you" notification row in a multitype RecyclerView list
 * and routes its taps. onCreateViewHolder inflates the row, and ViewHolder binds its views.
 * onBindViewHolder then fills the row from a Message and resets the views whose data is missing,
 * so a recycled row does not keep stale content there. Row and reply taps go to
 * DispatchClickListener and ActionClickListener, which receive this binder and the message. The
 * static onPlayClick and onReplyClick take a binder and use its activity to start the player,
 * login or comment-input screens.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import album2.DispatchClickListener;
import app.account.UserSession;
import app.click.ActionClickListener;
import app.home.util.EmojiSpanBuilder;
import app.home.util.EmojiVersionChecker;
import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lib.emoji.EmojiInputActivity;
import cn.garbevel.lib.emoji.bean.CommentExtraInfo;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.activity.PlayerListDetailActivity;
import cn.garbevel.lanvabex.me.activity.LoginActivity;
import cn.garbevel.lanvabex.me.bean.MessageExtension;
import cn.garbevel.lanvabex.me.bean.MessageListBean;
import cn.garbevel.lanvabex.widget.InputCommentwidget;
import me.drakeet.multitype.ItemViewBinder;

public final class MessageCommentViewBinder extends ItemViewBinder<MessageListBean.DataBean.Message, MessageCommentViewBinder.ViewHolder> {

    /**
     * Context for starting login, player and comment-input screens and for reading resource
     * strings in the static handlers.
     */
    private Activity activity;

    public MessageCommentViewBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup parent) {
        final View root = inflater.inflate(R.layout.item_message_comment_holder, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final MessageListBean.DataBean.Message message) {
        MessageExtension extension = message.getExtension();
        // Avatar, name, hint, VIP badge and avatar click are set only when the message carries a
        // user.
        if (message.getUser() != null) {
            long mid = message.getUser().getMid();
            GlideUtils.loadCircleImage(holder.mUserIv, message.getUser().getHurl());
            holder.mUserName.setText(message.getUser().getNick());
            // Type 5 is labelled "commented on you"; every other type is labelled "replied to
            // you".
            if (message.getType() == 5) {
                holder.mUserHintTv.setText("评论了您");
            } else {
                holder.mUserHintTv.setText("回复了您");
            }
            // The badge is hidden when vip is null, so a recycled row does not keep another user's
            // badge.
            if (message.getUser().getVip() != null) {
                holder.mUserVip.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(holder.mUserVip, message.getUser().getVip().getPic_url());
            } else {
                holder.mUserVip.setVisibility(View.GONE);
            }
            holder.mUserIv.setOnClickListener(new MessageAuthorClickListener(holder, mid));
        }
        // Type 5 shows the album thumbnail and hides and clears the quoted parent text. Other
        // types keep the thumbnail's space but make it INVISIBLE, and show the comment's to_text
        // with emoji spans, or an empty string when there is no comment.
        if (message.getType() == 5) {
            holder.mAlbumImg.setVisibility(View.VISIBLE);
            holder.mCommentParent.setVisibility(View.GONE);
            holder.mCommentParent.setText("");
        } else {
            holder.mAlbumImg.setVisibility(View.INVISIBLE);
            holder.mCommentParent.setVisibility(View.VISIBLE);
            if (null != message.getComment()) {
                holder.mCommentParent.setText(EmojiSpanBuilder.buildEmojiSpannable(holder.mCommentParent, message.getComment().getTo_text()));
            } else {
                holder.mCommentParent.setText("");
            }
        }
        // A null extension counts as enabled. When display is disabled, the comment text becomes
        // the server tip, or the comment_close string if the tip is empty, and the reply button is
        // hidden.
        if (extension != null && !extension.isComment_show_enabled()) {
            holder.mCommentTv.setText(TextUtils.isEmpty(extension.getComment_show_tip()) ? BaseApplication.getInstance().getString(R.string.comment_close) : extension.getComment_show_tip());
            holder.mCommentReply.setVisibility(View.GONE);
        } else {
            if (null != message.getComment()) {
                holder.mCommentTv.setText(EmojiSpanBuilder.buildEmojiSpannable(holder.mCommentTv, message.getComment().getText()));
            } else {
                holder.mCommentTv.setText("");
            }
            holder.mCommentReply.setVisibility(View.VISIBLE);
        }

        holder.mCommentTimeTv.setText(DataUtils.getMessageTime(message.getCt()));
        // With a dynamic, the thumbnail is loaded with corner value 5 and a row tap dispatches
        // action 3 with that dynamic. Without one, the image and the click listener are both
        // cleared, so a recycled row cannot open the previous item.
        if (message.getDynamic() != null) {
            MessageListBean.DataBean.Message.DynamicBean dynamic = message.getDynamic();
            GlideUtils.loadRoundImage(holder.mAlbumImg, dynamic.getUrl(), 5);
            holder.itemView.setOnClickListener(new DispatchClickListener(MessageCommentViewBinder.this, message, 3, dynamic));
        } else {
            holder.mAlbumImg.setImageDrawable(null);
            holder.itemView.setOnClickListener(null);
        }
        // Set on every bind, even when the reply view is hidden above.
        holder.mCommentReply.setOnClickListener(new ActionClickListener(4, this, message));
    }

    /**
     * A logged-out user is sent to login. Otherwise the handler does nothing when the message is
     * null or display is disabled. It also does nothing unless user, dynamic and comment are all
     * present. The emoji version check picks the full-screen EmojiInputActivity or the inline
     * InputCommentwidget. Both receive the dynamic id, author mid, the comment's longX, the album
     * id and the hint "Reply " followed by the nick.
     */
    public static void onReplyClick(MessageCommentViewBinder binder, MessageListBean.DataBean.Message message) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(binder.activity, "commentMessagePage", "comment");
        } else if (null != message) {
            MessageExtension extension = message.getExtension();
            if (extension != null && !extension.isComment_show_enabled()) {
                return;
            }
            if (message.getUser() != null && message.getDynamic() != null && message.getComment() != null) {
                long mid = message.getUser().getMid();
                MessageListBean.DataBean.Message.DynamicBean dynamic = message.getDynamic();
                MessageListBean.DataBean.Message.CommentBean comment = message.getComment();
                if (EmojiVersionChecker.isEmojiLatest()) {
                    CommentExtraInfo commentExtraInfo = new CommentExtraInfo(
                            dynamic.getId(),
                            mid,
                            comment.getLongX(),
                            dynamic.getAlbum_id(),
                            "messagePage",
                            false,
                            false,
                            "",
                            null,
                            "",
                            "",
                            "",
                            "",
                            "回复 " + message.getUser().getNick(),
                            ""
                    );
                    // 888 is the request code under which the activity later receives this
                    // screen's result.
                    EmojiInputActivity.start(binder.activity, commentExtraInfo, 888);
                } else {
                    InputCommentwidget inputCommentwidget = InputCommentwidget.show(binder.activity, "", "messagePage");
                    inputCommentwidget.resetCommentData(dynamic.getId(), mid, comment.getLongX(), dynamic.getAlbum_id(), "", false, "", null, "", "");
                    inputCommentwidget.setCommentHint("回复 " + message.getUser().getNick());
                    inputCommentwidget.setCancelListener(new CommentReplyCallback());
                }
            }
        }
    }

    /**
     * Only content_type 1 is playable; any other type, or a missing extension, shows
     * not_support_str. For type 1: with no card the player opens; a card with play_enabled also
     * opens it; otherwise a non-empty play_tip is toasted, else the fixed text "this album cannot
     * be played". Both launches pass the comment's longX, or 0 when there is no comment.
     */
    public static void onPlayClick(MessageCommentViewBinder binder, MessageListBean.DataBean.Message message, MessageListBean.DataBean.Message.DynamicBean dynamicBean) {
        if (null == message.getExtension() || message.getExtension().getContent_type() != 1) {
            ToastUtils2.showToastWithDuration(5, binder.activity.getResources().getString(R.string.not_support_str));
        } else {
            MessageExtension.CardBean cardBean = message.getExtension().getCard();
            if (null == cardBean) {
                PlayerListDetailActivity.launch(binder.activity, dynamicBean.getId(), dynamicBean.getMid(), dynamicBean.getAlbum_id(), dynamicBean.getTpl_id(), "/v1/message/hot", true, "commentMessagePage", "album", message.getComment() != null ?
                        message.getComment().getLongX() : 0);
            } else if (null != message.getExtension().getCard() && message.getExtension().getCard().isPlay_enabled()) {
                PlayerListDetailActivity.launch(binder.activity, dynamicBean.getId(), dynamicBean.getMid(), dynamicBean.getAlbum_id(), dynamicBean.getTpl_id(), "/v1/message/hot", true, "commentMessagePage", "album", message.getComment() != null ?
                        message.getComment().getLongX() : 0);
            } else if (null != message.getExtension().getCard() && !TextUtils.isEmpty(message.getExtension().getCard().getPlay_tip())) {
                ToastUtils2.showToastWithDuration(5, message.getExtension().getCard().getPlay_tip());
            } else {
                ToastUtils2.showToastWithDuration(5, "该影集无法播放");
            }
        }
    }

    /**
     * All fields are filled by ButterKnife in the constructor, and a missing view throws there, so
     * they are set before any bind runs.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_message_user_iv)
        ImageView mUserIv;
        @BindView(R.id.item_message_user_tv)
        TextView mUserName;
        @BindView(R.id.item_message_user_hint_tv)
        TextView mUserHintTv;
        @BindView(R.id.item_message_comment_tv)
        TextView mCommentTv;
        @BindView(R.id.item_message_comment_time_tv)
        TextView mCommentTimeTv;
        @BindView(R.id.item_message_albumpic_iv)
        ImageView mAlbumImg;
        @BindView(R.id.item_message_user_vip)
        ImageView mUserVip;
        @BindView(R.id.item_message_comment_reply)
        TextView mCommentReply;
        @BindView(R.id.item_message_comment_parent)
        TextView mCommentParent;
        @BindView(R.id.vBottomLine)
        View vBottomLine;

        ViewHolder(final View root) {
            super(root);
            // Must run before onBindViewHolder touches any field.
            ButterKnife.bind(this, root);
        }
    }
}
