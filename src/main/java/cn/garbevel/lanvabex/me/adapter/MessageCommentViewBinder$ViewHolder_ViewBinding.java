/*
 * Wires the views of a comment-message row into a MessageCommentViewBinder.ViewHolder and later
 * releases them. The constructor looks up each view by id under the source view, casts it to the
 * field's declared type and stores it on the holder. unbind clears those fields and the stored
 * target. The two calls must happen in that order, and a second unbind throws.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class MessageCommentViewBinder$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields were filled; null marks the bindings as already cleared, which makes a
     * repeated unbind fail.
     */
    private MessageCommentViewBinder.ViewHolder target;

    @UiThread
    public MessageCommentViewBinder$ViewHolder_ViewBinding(MessageCommentViewBinder.ViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent from the inflated layout, and castView
        // throws when the view is of another type; the quoted field name only labels that error
        // message.
        target.mUserIv = Utils.castView(Utils.findRequiredView(source, R.id.item_message_user_iv, "field 'mUserIv'"), R.id.item_message_user_iv, "field 'mUserIv'", ImageView.class);
        target.mUserName = Utils.castView(Utils.findRequiredView(source, R.id.item_message_user_tv, "field 'mUserName'"), R.id.item_message_user_tv, "field 'mUserName'", TextView.class);
        target.mUserHintTv = Utils.castView(Utils.findRequiredView(source, R.id.item_message_user_hint_tv, "field 'mUserHintTv'"), R.id.item_message_user_hint_tv, "field 'mUserHintTv'", TextView.class);
        target.mCommentTv = Utils.castView(Utils.findRequiredView(source, R.id.item_message_comment_tv, "field 'mCommentTv'"), R.id.item_message_comment_tv, "field 'mCommentTv'", TextView.class);
        target.mCommentTimeTv = Utils.castView(Utils.findRequiredView(source, R.id.item_message_comment_time_tv, "field 'mCommentTimeTv'"), R.id.item_message_comment_time_tv, "field 'mCommentTimeTv'", TextView.class);
        target.mAlbumImg = Utils.castView(Utils.findRequiredView(source, R.id.item_message_albumpic_iv, "field 'mAlbumImg'"), R.id.item_message_albumpic_iv, "field 'mAlbumImg'", ImageView.class);
        target.mUserVip = Utils.castView(Utils.findRequiredView(source, R.id.item_message_user_vip, "field 'mUserVip'"), R.id.item_message_user_vip, "field 'mUserVip'", ImageView.class);
        target.mCommentReply = Utils.castView(Utils.findRequiredView(source, R.id.item_message_comment_reply, "field 'mCommentReply'"), R.id.item_message_comment_reply, "field 'mCommentReply'", TextView.class);
        target.mCommentParent = Utils.castView(Utils.findRequiredView(source, R.id.item_message_comment_parent, "field 'mCommentParent'"), R.id.item_message_comment_parent, "field 'mCommentParent'", TextView.class);
        // Declared as a plain View, so no cast step is needed.
        target.vBottomLine = Utils.findRequiredView(source, R.id.vBottomLine, "field 'vBottomLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder is read into a local before the field is nulled, so its view fields can still
        // be cleared afterwards.
        MessageCommentViewBinder.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping each reference keeps the holder from holding on to the row's view tree after
        // unbinding.
        target.mUserIv = null;
        target.mUserName = null;
        target.mUserHintTv = null;
        target.mCommentTv = null;
        target.mCommentTimeTv = null;
        target.mAlbumImg = null;
        target.mUserVip = null;
        target.mCommentReply = null;
        target.mCommentParent = null;
        target.vBottomLine = null;
    }
}
