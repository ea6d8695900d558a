/*
 * Connects BoardMsgChatHolder.ViewHolder to its inflated row. The constructor looks up the message
 * TextView and stores it on the holder. unbind drops the held target and clears that field, so the
 * holder no longer keeps the row's view.
 */
package cn.lanvabex.lib.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.live.R;

public class BoardMsgChatHolder$ViewHolder_ViewBinding implements Unbinder {

    private BoardMsgChatHolder.ViewHolder target;

    @UiThread
    public BoardMsgChatHolder$ViewHolder_ViewBinding(BoardMsgChatHolder.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the row lacks this id or the view is not a TextView;
        // the quoted text only names the field in that error.
        target.barrage_item_name = Utils.findRequiredViewAsType(source, R.id.barrage_item_name, "field 'barrage_item_name'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BoardMsgChatHolder.ViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barrage_item_name = null;
    }
}
