/*
 * Connects the seven view fields of MessageSysViewBinder.ViewHolder to views in the system message
 * layout, and releases them again. The constructor finds and casts each view by id. unbind clears
 * the same fields and is valid once per instance.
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

public class MessageSysViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind relies on the null value to reject a repeat
   * call.
   */
  private MessageSysViewBinder.ViewHolder target;

  @UiThread
  public MessageSysViewBinder$ViewHolder_ViewBinding(MessageSysViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or if the view's class does not match the
    // field type. The quoted field name goes into that error text.
    target.mAlbumImgIv = Utils.castView(Utils.findRequiredView(source, R.id.sys_message_album_iv, "field 'mAlbumImgIv'"), R.id.sys_message_album_iv, "field 'mAlbumImgIv'", ImageView.class);
    target.mMsgTimeTv = Utils.castView(Utils.findRequiredView(source, R.id.sys_message_time_tv, "field 'mMsgTimeTv'"), R.id.sys_message_time_tv, "field 'mMsgTimeTv'", TextView.class);
    target.mMsgContentTitle = Utils.castView(Utils.findRequiredView(source, R.id.sys_message_content_title, "field 'mMsgContentTitle'"), R.id.sys_message_content_title, "field 'mMsgContentTitle'", TextView.class);
    target.mMsgContent = Utils.castView(Utils.findRequiredView(source, R.id.sys_message_content_content, "field 'mMsgContent'"), R.id.sys_message_content_content, "field 'mMsgContent'", TextView.class);
    target.mMsgContentData = Utils.castView(Utils.findRequiredView(source, R.id.sys_message_content_data, "field 'mMsgContentData'"), R.id.sys_message_content_data, "field 'mMsgContentData'", TextView.class);
    target.mAlbumTitleTv = Utils.castView(Utils.findRequiredView(source, R.id.sys_message_title_tv, "field 'mAlbumTitleTv'"), R.id.sys_message_title_tv, "field 'mAlbumTitleTv'", TextView.class);
    target.mPlayTv = Utils.castView(Utils.findRequiredView(source, R.id.sys_message_album_play_tv, "field 'mPlayTv'"), R.id.sys_message_album_play_tv, "field 'mPlayTv'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    MessageSysViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding no longer holds the holder and a
    // later call fails the check above.
    this.target = null;

    target.mAlbumImgIv = null;
    target.mMsgTimeTv = null;
    target.mMsgContentTitle = null;
    target.mMsgContent = null;
    target.mMsgContentData = null;
    target.mAlbumTitleTv = null;
    target.mPlayTv = null;
  }
}
