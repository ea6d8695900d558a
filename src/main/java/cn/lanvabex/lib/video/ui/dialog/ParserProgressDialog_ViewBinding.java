/*
 * Binds ParserProgressDialog's progress bar and time text by id and routes clicks on the cancel
 * view to the dialog's onClick through a debouncing listener. unbind nulls the two fields,
 * detaches the listener and drops the cancel view. It throws if called a second time.
 */
package cn.lanvabex.lib.video.ui.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.video.R;

public class ParserProgressDialog_ViewBinding implements Unbinder {
  private ParserProgressDialog target;

  private View viewCancelTv;

  @UiThread
  public ParserProgressDialog_ViewBinding(final ParserProgressDialog target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.video_vid_dpp_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.video_vid_dpp_time_tv, "field 'timeTv'", TextView.class);
    // This cancel view is the only view this binding wires for clicks. Its id is the one the
    // dialog's onClick checks, so a click there dismisses the dialog and reports the elapsed time.
    view = Utils.findRequiredView(source, R.id.video_vid_dpp_cancel_tv, "method 'onClick'");
    viewCancelTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParserProgressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.timeTv = null;

    viewCancelTv.setOnClickListener(null);
    viewCancelTv = null;
  }
}
