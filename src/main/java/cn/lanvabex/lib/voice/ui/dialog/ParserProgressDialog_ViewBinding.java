/*
 * Finds the progress bar, time text and cancel view by id in the dialog's content. Cancel clicks
 * go to the dialog's onClick, and unbind() undoes all of it.
 */
package cn.lanvabex.lib.voice.ui.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanvabex.lib.voice.R;

public class ParserProgressDialog_ViewBinding implements Unbinder {
  private ParserProgressDialog target;

  private View viewCancel;

  @UiThread
  public ParserProgressDialog_ViewBinding(ParserProgressDialog target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.video_vid_dpp_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.video_vid_dpp_time_tv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_vid_dpp_cancel_tv, "method 'onClick'");
    viewCancel = view;
    // ButterKnife's debouncing listener drops a click that follows another too quickly, so one
    // rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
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

    // Detaching the listener stops cancel taps from reaching a dialog whose fields are now null.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
