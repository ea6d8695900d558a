/*
 * Connects BulletChatHolder.ViewHolder to its row. The constructor stores the message TextView on
 * the holder and checks that the container view exists. unbind drops the target and clears the
 * TextView field.
 */
package cn.lanvabex.lib.live.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.live.R;

public class BulletChatHolder$ViewHolder_ViewBinding implements Unbinder {

    private BulletChatHolder.ViewHolder target;

    @UiThread
    public BulletChatHolder$ViewHolder_ViewBinding(BulletChatHolder.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from the inflated row or names a
        // view of another type. The row layout must therefore hold both this TextView and the
        // RelativeLayout looked up next.
        target.barrage_item_name = Utils.findRequiredViewAsType(source, R.id.barrage_item_name, "field 'barrage_item_name'", TextView.class);
        // The container is still looked up, but not kept on the holder
        RelativeLayout layout = Utils.findRequiredViewAsType(source, R.id.barrage_msg_container, "field 'messageContainer'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BulletChatHolder.ViewHolder target = this.target;
        // Calling unbind twice throws here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barrage_item_name = null;
    }
}
