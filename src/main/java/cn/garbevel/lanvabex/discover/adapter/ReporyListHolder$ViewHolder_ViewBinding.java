/*
 * Binds the mTitle field of ReporyListHolder.ViewHolder to the report_item_name view and clears it
 * in unbind, which may run only once.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class ReporyListHolder$ViewHolder_ViewBinding implements Unbinder {
    private ReporyListHolder.ViewHolder target;

    /**
     * The view is required: a layout without report_item_name, or with a non-TextView under that
     * id, makes ButterKnife throw during holder creation.
     */
    @UiThread
    public ReporyListHolder$ViewHolder_ViewBinding(ReporyListHolder.ViewHolder target, View source) {
        this.target = target;

        target.mTitle = Utils.castView(Utils.findRequiredView(source, R.id.report_item_name, "field 'mTitle'"), R.id.report_item_name, "field 'mTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        ReporyListHolder.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitle = null;
    }
}
