/*
 * Binds FragmentGuide's mGvList to the view with id gv_list, cast to GuideVideoView, and nulls it
 * on unbind. A missing or wrongly typed view throws IllegalStateException at bind time, and a
 * second unbind throws as well.
 */
package cn.garbevel.lanvabex.activity.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.activity.R;
import cn.garbevel.lanvabex.activity.detail.guidevideo.GuideVideoView;

public class FragmentGuide_ViewBinding implements Unbinder {
  private FragmentGuide target;

  @UiThread
  public FragmentGuide_ViewBinding(FragmentGuide target, View source) {
    this.target = target;

    target.mGvList = Utils.castView(Utils.findRequiredView(source, R.id.gv_list, "field 'mGvList'"), R.id.gv_list, "field 'mGvList'", GuideVideoView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    FragmentGuide target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGvList = null;
  }
}
