/*
 * Fills the tab strip and pager fields of a DetailMoreViewHolder from its item view, casting them
 * to XTabLayout and ViewPager, and clears both fields in unbind.
 */
package cn.garbevel.lanvabex.activity.adapter.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.activity.R;

import com.androidkun.xtablayout.XTabLayout;

public class DetailMoreViewHolder_ViewBinding implements Unbinder {
  private DetailMoreViewHolder target;

  @UiThread
  public DetailMoreViewHolder_ViewBinding(DetailMoreViewHolder target, View source) {
    this.target = target;

    int actDetailLayoutXtlId = R.id.act_detail_layout_xtl;
    // A failed lookup or cast of the tab strip throws here, so the pager field is never assigned.
    target.mActDetailLayoutXtl = Utils.castView(Utils.findRequiredView(source, actDetailLayoutXtlId, "field 'mActDetailLayoutXtl'"),
        actDetailLayoutXtlId, "field 'mActDetailLayoutXtl'", XTabLayout.class);
    int actDetailLayoutVpId = R.id.act_detail_layout_vp;
    target.mActDetailLayoutVp = Utils.castView(Utils.findRequiredView(source, actDetailLayoutVpId, "field 'mActDetailLayoutVp'"),
        actDetailLayoutVpId, "field 'mActDetailLayoutVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    DetailMoreViewHolder target = this.target;
    // unbind works only once. A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActDetailLayoutXtl = null;
    target.mActDetailLayoutVp = null;
  }
}
