/*
 * Wires the arrow icon, status text and bottom bar of the expand/collapse row into
 * HistoryRecordViewHolder.ViewHolder and clears them on unbind. Each lookup throws if the id is
 * missing or the view has another type. unbind rejects a second call.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

public class HistoryRecordViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private HistoryRecordViewHolder.ViewHolder target;

  @UiThread
  public HistoryRecordViewHolder$ViewHolder_ViewBinding(HistoryRecordViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    // These three ids must all be present in the toggle row layout.
    target.ivArrowIcon = Utils.findRequiredViewAsType(source, R.id.iv_arrow_icon, "field 'ivArrowIcon'", ImageView.class);
    target.tvToolbarInfo = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_info, "field 'tvToolbarInfo'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRecordViewHolder.ViewHolder target = this.target;
    // target is null only after a previous unbind, so this guards against double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArrowIcon = null;
    target.tvToolbarInfo = null;
    target.llBottom = null;
  }
}
