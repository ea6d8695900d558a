/*
 * Binds ClipFragment's single ClipViewLayout from an inflated view and nulls it on unbind, in
 * Butter Knife's generated-binding shape.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.view.ClipViewLayout;

public class ClipFragment_ViewBinding implements Unbinder {
  private ClipFragment target;

  @UiThread
  public ClipFragment_ViewBinding(ClipFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class throws here instead of leaving the field null.
    target.mClipViewLayout = Utils.castView(Utils.findRequiredView(source, R.id.clipViewLayout, "field 'mClipViewLayout'"), R.id.clipViewLayout, "field 'mClipViewLayout'", ClipViewLayout.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    ClipFragment target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mClipViewLayout = null;
  }
}
