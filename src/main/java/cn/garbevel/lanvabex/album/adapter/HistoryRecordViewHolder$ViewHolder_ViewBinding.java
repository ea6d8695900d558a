/*
 * Assigns and clears the three view fields of a HistoryRecordViewHolder.ViewHolder: the arrow
 * image, the toggle text and the bottom bar that receives clicks. Construction fails if any id is
 * missing under source or has a different widget type. unbind nulls target before the fields, and
 * any later unbind throws IllegalStateException.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class HistoryRecordViewHolder$ViewHolder_ViewBinding implements Unbinder {
    private HistoryRecordViewHolder.ViewHolder target;

    @UiThread
    public HistoryRecordViewHolder$ViewHolder_ViewBinding(HistoryRecordViewHolder.ViewHolder target, View source) {
        this.target = target;
        target.ivArrowIcon = Utils.castView(Utils.findRequiredView(source, R.id.iv_arrow_icon, "field 'ivArrowIcon'"), R.id.iv_arrow_icon, "field 'ivArrowIcon'", ImageView.class);
        target.tvToolbarInfo = Utils.castView(Utils.findRequiredView(source, R.id.tv_toolbar_info, "field 'tvToolbarInfo'"), R.id.tv_toolbar_info, "field 'tvToolbarInfo'", TextView.class);
        // llBottom must be a LinearLayout. It is the view that the binder gives the
        // expand/collapse listener.
        target.llBottom = Utils.castView(Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        HistoryRecordViewHolder.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Resetting target first makes any further unbind call fail at the check above.
        this.target = null;
        viewHolder.ivArrowIcon = null;
        viewHolder.tvToolbarInfo = null;
        viewHolder.llBottom = null;
    }
}
