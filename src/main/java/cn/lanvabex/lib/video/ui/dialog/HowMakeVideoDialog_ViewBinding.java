/*
 * Links the close view found in the source layout to HowMakeVideoDialog's onClick through a
 * debouncing listener, and undoes that link on unbind. The constructor finds the view by id,
 * failing if it is absent, and keeps it in viewCloseTv so unbind can detach the listener later.
 * unbind clears the target reference first, so a second call throws.
 */
package cn.lanvabex.lib.video.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.video.R;

public class HowMakeVideoDialog_ViewBinding implements Unbinder {
  private HowMakeVideoDialog target;

  private View viewCloseTv;

  @UiThread
  public HowMakeVideoDialog_ViewBinding(final HowMakeVideoDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.vid_dhmv_close_tv, "method 'onClick'");
    viewCloseTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewCloseTv.setOnClickListener(null);
    viewCloseTv = null;
  }
}
