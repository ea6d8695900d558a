/*
 * Butter Knife binder for the grey date header holder. The constructor looks up tv_title as a
 * TextView and stores it in tvTitle, and unbind clears it. Target is nulled on the first unbind,
 * so a later unbind throws IllegalStateException.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class DateItemGreyViewBinder$ViewHolder_ViewBinding implements Unbinder {
    private DateItemGreyViewBinder.ViewHolder target;

    @UiThread
    public DateItemGreyViewBinder$ViewHolder_ViewBinding(DateItemGreyViewBinder.ViewHolder viewHolder, View view) {
        target = viewHolder;
        // Throws if tv_title is missing from the inflated layout or is not a TextView.
        viewHolder.tvTitle = Utils.castView(Utils.findRequiredView(view, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        DateItemGreyViewBinder.ViewHolder viewHolder = target;
        if (viewHolder != null) {
            target = null;
            viewHolder.tvTitle = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
