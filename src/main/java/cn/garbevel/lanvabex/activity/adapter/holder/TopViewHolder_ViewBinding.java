/*
 * Looks up the adhv_base child of a source view as an ActDetailHeadView on behalf of a
 * TopViewHolder; the located view is held only in a local variable.
 */
package cn.garbevel.lanvabex.activity.adapter.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.activity.R;
import cn.garbevel.lanvabex.activity.detail.acthead.ActDetailHeadView;

public class TopViewHolder_ViewBinding implements Unbinder {

  @UiThread
  public TopViewHolder_ViewBinding(TopViewHolder target, View source) {
    // findRequiredView throws if adhv_base is missing, and castView throws if it is not an
    // ActDetailHeadView.
    ActDetailHeadView adhvBase = Utils.castView(Utils.findRequiredView(source, R.id.adhv_base, "field 'mAdhvBase'"), R.id.adhv_base, "field 'mAdhvBase'", ActDetailHeadView.class);
    throw null;
  }

  @Override
  @CallSuper
  public final void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
