/*
 * Binds a UserMsgChatHolder.ViewHolder to its row view. The constructor finds the name and message
 * TextViews by id and stores them in the holder's fields. unbind nulls them once, and a second
 * unbind throws.
 */
package cn.lanvabex.lib.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.live.R;

public class UserMsgChatHolder$ViewHolder_ViewBinding implements Unbinder {
  private UserMsgChatHolder.ViewHolder target;

  /**
   * Called from the holder's own constructor with its item view, so each row view gets its own
   * binding.
   */
  @UiThread
  public UserMsgChatHolder$ViewHolder_ViewBinding(UserMsgChatHolder.ViewHolder target,
      View source) {
    this.target = target;

    target.barrage_item_name = Utils.findRequiredViewAsType(source, R.id.barrage_item_name, "field 'barrage_item_name'", TextView.class);
    target.barrage_item_msg = Utils.findRequiredViewAsType(source, R.id.barrage_item_msg, "field 'barrage_item_msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMsgChatHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barrage_item_name = null;
    target.barrage_item_msg = null;
  }
}
