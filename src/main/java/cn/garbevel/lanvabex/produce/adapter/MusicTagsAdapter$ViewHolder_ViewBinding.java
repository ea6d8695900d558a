/*
 * Binds the single tvTag field of a MusicTagsAdapter.ViewHolder to the view with id tv_tag under
 * the root, and clears it again in unbind. A second call to unbind throws IllegalStateException,
 * because target is already null.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

public class MusicTagsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MusicTagsAdapter.ViewHolder target;

    @UiThread
    public MusicTagsAdapter$ViewHolder_ViewBinding(MusicTagsAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.tvTag = Utils.findRequiredViewAsType(view, R.id.tv_tag, "field 'tvTag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicTagsAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            // Clearing target first makes any later unbind reach the exception below.
            this.target = null;
            viewHolder.tvTag = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
