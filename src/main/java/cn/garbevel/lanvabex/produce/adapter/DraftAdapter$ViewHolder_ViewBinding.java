/*
 * Binds the six views of a draft row into a DraftAdapter.ViewHolder: title, update time, material
 * count, cover image, the more area and the root layout. The holder's ButterKnife.bind call
 * creates this object, and unbind releases all six references once.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DraftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DraftAdapter.ViewHolder target;

  @UiThread
  public DraftAdapter$ViewHolder_ViewBinding(DraftAdapter.ViewHolder target, View source) {
    this.target = target;
    // Each lookup throws IllegalStateException if its id is not in the inflated row or the view is
    // not of the requested class, so a mismatched layout fails when the holder is created, not
    // later at bind time.
    target.tv_draft_title = Utils.findRequiredViewAsType(source, 2131298870, "field 'tv_draft_title'", TextView.class);
    target.tv_draft_update_date = Utils.findRequiredViewAsType(source, 2131298872, "field 'tv_draft_update_date'", TextView.class);
    target.tv_material_num = Utils.findRequiredViewAsType(source, 2131298959, "field 'tv_material_num'", TextView.class);
    target.iv_draft_cover = Utils.findRequiredViewAsType(source, 2131297197, "field 'iv_draft_cover'", ImageView.class);
    target.ll_more = Utils.findRequiredViewAsType(source, 2131297454, "field 'll_more'", LinearLayout.class);
    // The root layout is bound so DraftAdapter can attach the row-wide click handler to it.
    target.cl_rootview = Utils.findRequiredViewAsType(source, 2131296699, "field 'cl_rootview'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftAdapter.ViewHolder viewHolder = this.target;
    // Checking for null before clearing means a second unbind throws instead of silently doing
    // nothing.
    if (viewHolder == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    viewHolder.tv_draft_title = null;
    viewHolder.tv_draft_update_date = null;
    viewHolder.tv_material_num = null;
    viewHolder.iv_draft_cover = null;
    viewHolder.ll_more = null;
    viewHolder.cl_rootview = null;
  }
}
