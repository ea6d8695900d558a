/*
 * Binds sSwitch and routes clicks on the title view to onSwtichClick through a debounced listener;
 * unbind clears the field and removes the click listener.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class CloudMaterialFragment_ViewBinding implements Unbinder {
  private CloudMaterialFragment target;

  private View photoSwitchTitleView;

  @UiThread
  public CloudMaterialFragment_ViewBinding(CloudMaterialFragment target, View source) {
    this.target = target;

    target.sSwitch = Utils.castView(Utils.findRequiredView(source, R.id.s_switch, "field 'sSwitch'"), R.id.s_switch, "field 'sSwitch'", Switch.class);

    // The title view is kept in a field so unbind can remove its listener later.
    photoSwitchTitleView = Utils.findRequiredView(source, R.id.tv_photo_switch_title, "method 'onSwtichClick'");
    photoSwitchTitleView.setOnClickListener(new TitleClickListener(target));
  }

  @Override
  @CallSuper
  public final void unbind() {
    CloudMaterialFragment target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.sSwitch = null;

    photoSwitchTitleView.setOnClickListener(null);
    photoSwitchTitleView = null;
  }
}
