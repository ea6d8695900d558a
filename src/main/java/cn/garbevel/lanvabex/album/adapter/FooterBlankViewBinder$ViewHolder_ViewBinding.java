/*
 * Looks up the blank footer's tv_footer view, which must exist in the given view as a TextView or
 * Butter Knife throws. No target is stored, so unbind throws IllegalStateException on every call.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class FooterBlankViewBinder$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public FooterBlankViewBinder$ViewHolder_ViewBinding(FooterBlankViewBinder$ViewHolder viewHolder, View view) {
        int i = R.id.tv_footer;
        TextView footerView = Utils.castView(Utils.findRequiredView(view, i, "field 'tvFooter'"), i, "field 'tvFooter'", TextView.class);
        throw null;
    }

    @Override
    @CallSuper
    public final void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
