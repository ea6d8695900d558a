/*
 * Looks up the footer row's notice view and stores it in the holder when constructed, then clears
 * that reference on unbind.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class BottomFooterViewHolder$ViewHolder_ViewBinding implements Unbinder {
    private BottomFooterViewHolder.ViewHolder target;

    /**
     * Throws from findRequiredView if tv_notice is missing and from castView if it is not a
     * TextView, so a mismatched layout fails when the row is created.
     */
    @UiThread
    public BottomFooterViewHolder$ViewHolder_ViewBinding(BottomFooterViewHolder.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        int tvNoticeId = R.id.tv_notice;
        viewHolder.tvNotice = Utils.castView(Utils.findRequiredView(view, tvNoticeId, "field 'tvNotice'"), tvNoticeId, "field 'tvNotice'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public final void unbind() {
        BottomFooterViewHolder.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            // Nulling the target first makes a repeated unbind throw below rather than silently
            // run again.
            this.target = null;
            viewHolder.tvNotice = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
