/*
 * Connects LiveRepeatHolder.ViewHolder to its row. The constructor stores the repeat-tips TextView
 * as mTipsContent, and unbind clears the target and that field.
 */
package cn.lanvabex.lib.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.live.R;

public class LiveRepeatHolder$ViewHolder_ViewBinding implements Unbinder {

    private LiveRepeatHolder.ViewHolder target;

    @UiThread
    public LiveRepeatHolder$ViewHolder_ViewBinding(LiveRepeatHolder.ViewHolder target, View source) {
        this.target = target;

        // Throws if the row layout lacks this id or the view is not a TextView.
        target.mTipsContent = Utils.findRequiredViewAsType(source, R.id.item_live_chat_repeat_tips_content, "field 'mTipsContent'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LiveRepeatHolder.ViewHolder target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTipsContent = null;
    }
}
