/*
 * Wires the seven views of a history-record row into the fields of HistoryRecordAdapter.ViewHolder
 * and later clears them. ButterKnife.bind in that holder's constructor creates this object. The
 * constructor resolves each view from the row by id. unbind nulls the same seven fields, so the
 * two lists must stay in step when a field is added or removed.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

public class HistoryRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private HistoryRecordAdapter.ViewHolder target;

  @UiThread
  public HistoryRecordAdapter$ViewHolder_ViewBinding(HistoryRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has a different type, so a
    // layout change shows up when the holder is created rather than at bind time.
    target.clHistoryItemParent = Utils.findRequiredViewAsType(source, R.id.cl_history_item_parent, "field 'clHistoryItemParent'", ConstraintLayout.class);
    target.tvHistoryData = Utils.findRequiredViewAsType(source, R.id.tv_history_data, "field 'tvHistoryData'", TextView.class);
    target.tvHistoryAction = Utils.findRequiredViewAsType(source, R.id.tv_history_action, "field 'tvHistoryAction'", TextView.class);
    target.ivAlbumCover = Utils.findRequiredViewAsType(source, R.id.iv_album_cover, "field 'ivAlbumCover'", ImageView.class);
    target.tvAlbumTitle = Utils.findRequiredViewAsType(source, R.id.tv_album_title, "field 'tvAlbumTitle'", TextView.class);
    target.tvTplName = Utils.findRequiredViewAsType(source, R.id.tv_tpl_name, "field 'tvTplName'", TextView.class);
    target.tvPhotosNum = Utils.findRequiredViewAsType(source, R.id.tv_photos_num, "field 'tvPhotosNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRecordAdapter.ViewHolder target = this.target;
    // Calling unbind twice is rejected here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so even if clearing stopped partway, a later call would
    // still see the binding as released.
    this.target = null;

    target.clHistoryItemParent = null;
    target.tvHistoryData = null;
    target.tvHistoryAction = null;
    target.ivAlbumCover = null;
    target.tvAlbumTitle = null;
    target.tvTplName = null;
    target.tvPhotosNum = null;
  }
}
