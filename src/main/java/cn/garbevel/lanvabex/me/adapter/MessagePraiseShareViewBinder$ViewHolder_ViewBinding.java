/*
 * Wires the seven view fields of MessagePraiseShareViewBinder.ViewHolder to views in an inflated
 * item layout, and later clears them. The constructor finds each view by resource id and casts it
 * to the field's type. unbind nulls the same fields and can run only once per instance.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class MessagePraiseShareViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and a second unbind detects the repeat call
   * through that null.
   */
  private MessagePraiseShareViewBinder.ViewHolder target;

  @UiThread
  public MessagePraiseShareViewBinder$ViewHolder_ViewBinding(MessagePraiseShareViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView fails when source lacks the id, and castView fails when the view has
    // another class. The quoted field name goes into those error messages, so each lookup must
    // match the layout.
    target.mUserIv = Utils.castView(Utils.findRequiredView(source, R.id.item_message_user_iv, "field 'mUserIv'"), R.id.item_message_user_iv, "field 'mUserIv'", ImageView.class);
    target.mUserName = Utils.castView(Utils.findRequiredView(source, R.id.item_message_user_tv, "field 'mUserName'"), R.id.item_message_user_tv, "field 'mUserName'", TextView.class);
    target.mUserHintTv = Utils.castView(Utils.findRequiredView(source, R.id.item_message_hint_tv, "field 'mUserHintTv'"), R.id.item_message_hint_tv, "field 'mUserHintTv'", TextView.class);
    target.mCommentTimeTv = Utils.castView(Utils.findRequiredView(source, R.id.item_message_comment_time_tv, "field 'mCommentTimeTv'"), R.id.item_message_comment_time_tv, "field 'mCommentTimeTv'", TextView.class);
    target.mAlbumImg = Utils.castView(Utils.findRequiredView(source, R.id.item_message_albumpic_iv, "field 'mAlbumImg'"), R.id.item_message_albumpic_iv, "field 'mAlbumImg'", ImageView.class);
    target.mMoreUsersLl = Utils.castView(Utils.findRequiredView(source, R.id.item_more_user_ll, "field 'mMoreUsersLl'"), R.id.item_more_user_ll, "field 'mMoreUsersLl'", LinearLayout.class);
    target.mCommentParent = Utils.castView(Utils.findRequiredView(source, R.id.item_message_comment_parent, "field 'mCommentParent'"), R.id.item_message_comment_parent, "field 'mCommentParent'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    MessagePraiseShareViewBinder.ViewHolder target = this.target;
    // A second call throws IllegalStateException instead of nulling fields of a holder that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserIv = null;
    target.mUserName = null;
    target.mUserHintTv = null;
    target.mCommentTimeTv = null;
    target.mAlbumImg = null;
    target.mMoreUsersLl = null;
    target.mCommentParent = null;
  }
}
