/*
 * Connects the video and service views of VideoModuleHelpDialog to its single onClick, which tells
 * them apart by id. Each view gets its own debouncing listener and is kept in a field so unbind
 * can detach both listeners. unbind clears target first and throws on a second call.
 */
package cn.lanvabex.lib.video.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.video.R;

public class VideoModuleHelpDialog_ViewBinding implements Unbinder {
  private VideoModuleHelpDialog target;

  private View viewVideoTv;

  private View viewServiceTv;

  @UiThread
  public VideoModuleHelpDialog_ViewBinding(final VideoModuleHelpDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.vid_dvmh_video_tv, "method 'onClick'");
    viewVideoTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    // The local variable is reused here; the video view stays reachable through viewVideoTv for
    // unbind.
    view = Utils.findRequiredView(source, R.id.vid_dvmh_service_tv, "method 'onClick'");
    viewServiceTv = view;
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

    viewVideoTv.setOnClickListener(null);
    viewVideoTv = null;
    viewServiceTv.setOnClickListener(null);
    viewServiceTv = null;
  }
}
