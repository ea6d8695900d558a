/*
 * Connects LiveFollowHolder.ViewHolder to its row. The constructor looks up the tips TextView and
 * stores it as mTipsContent. unbind clears both the target and that field.
 */
package cn.lanvabex.lib.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.live.R;

public class LiveFollowHolder$ViewHolder_ViewBinding implements Unbinder {

    private LiveFollowHolder.ViewHolder target;

    @UiThread
    public LiveFollowHolder$ViewHolder_ViewBinding(LiveFollowHolder.ViewHolder target, View source) {
        this.target = target;

        // Throws if the row layout lacks this id or the view is not a TextView.
        target.mTipsContent = Utils.findRequiredViewAsType(source, R.id.item_barrage_user_tips_content, "field 'mTipsContent'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LiveFollowHolder.ViewHolder target = this.target;
        // A repeated unbind throws, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTipsContent = null;
    }
}
