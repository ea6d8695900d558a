/*
 * Finds the jump button by id in the given root and stores it in the holder's btnJumpRecommend,
 * and unbind sets it back to null. A missing id or a view that is not a Button throws during
 * construction. A second unbind throws because target is already null.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class EmptyRecommendViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private EmptyRecommendViewHolder.ViewHolder target;

  @UiThread
  public EmptyRecommendViewHolder$ViewHolder_ViewBinding(EmptyRecommendViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    target.btnJumpRecommend = Utils.castView(
        Utils.findRequiredView(source, R.id.btn_jump_recommend, "field 'btnJumpRecommend'"), R.id.btn_jump_recommend, "field 'btnJumpRecommend'", Button.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    EmptyRecommendViewHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnJumpRecommend = null;
  }
}
