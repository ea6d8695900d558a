/*
 * Connects the four views of a MessageHeadViewBinder row to the holder fields and releases them
 * again. These are the two clickable sections and their two count labels. The constructor throws
 * if any id is missing or has the wrong type. unbind nulls them all and works only once.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

public class MessageHeadViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private MessageHeadViewBinder.ViewHolder target;

  @UiThread
  public MessageHeadViewBinder$ViewHolder_ViewBinding(MessageHeadViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.mSysMessageRl = Utils.findRequiredViewAsType(source, R.id.re_sys_message, "field 'mSysMessageRl'", RelativeLayout.class);
    // This is the second clickable section, whose taps the binder sends to
    // onHeadThumbShareItemClick.
    target.mThumbShareRl = Utils.findRequiredViewAsType(source, R.id.re_share_message, "field 'mThumbShareRl'", RelativeLayout.class);
    target.mSysCountTv = Utils.findRequiredViewAsType(source, R.id.tv_sys_count, "field 'mSysCountTv'", TextView.class);
    target.mShareComment = Utils.findRequiredViewAsType(source, R.id.tv_share_comment, "field 'mShareComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageHeadViewBinder.ViewHolder target = this.target;
    // Guards against repeated unbind; target is nulled right after, so later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSysMessageRl = null;
    target.mThumbShareRl = null;
    target.mSysCountTv = null;
    target.mShareComment = null;
  }
}
