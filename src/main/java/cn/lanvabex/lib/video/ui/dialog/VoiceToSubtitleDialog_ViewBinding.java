/*
 * Wires VoiceToSubtitleDialog's four clickable views to its onClick and fills its two row fields.
 * Each view is found by id, and binding fails if one is absent. The two rows are also cast to
 * LinearLayout and stored in the dialog, while the cancel and parser views are kept only in this
 * binding. unbind nulls the row fields, removes every listener and drops each view, throwing if
 * called a second time.
 */
package cn.lanvabex.lib.video.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.video.R;

public class VoiceToSubtitleDialog_ViewBinding implements Unbinder {
  private VoiceToSubtitleDialog target;

  private View viewRecordingLinear;

  private View viewVideoLinear;

  private View viewCancelTv;

  private View viewParserTv;

  @UiThread
  public VoiceToSubtitleDialog_ViewBinding(final VoiceToSubtitleDialog target, View source) {
    this.target = target;

    View view;
    // Each row serves both as a bound field and as a click source, so the description names both
    // uses for the error raised if lookup fails.
    view = Utils.findRequiredView(source, R.id.video_vid_dvts_recording_linear, "field 'recordingLinear' and method 'onClick'");
    target.recordingLinear = Utils.castView(view, R.id.video_vid_dvts_recording_linear, "field 'recordingLinear'", LinearLayout.class);
    viewRecordingLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_vid_dvts_video_linear, "field 'videoLinear' and method 'onClick'");
    target.videoLinear = Utils.castView(view, R.id.video_vid_dvts_video_linear, "field 'videoLinear'", LinearLayout.class);
    viewVideoLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    // The cancel and parser views are not fields of the dialog; its onClick sees them only as the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.video_vid_dvts_cancel_tv, "method 'onClick'");
    viewCancelTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_vid_dvts_parser_tv, "method 'onClick'");
    viewParserTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before clearing the field lets the dialog's fields be nulled after
    // this.target is already null.
    VoiceToSubtitleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordingLinear = null;
    target.videoLinear = null;

    viewRecordingLinear.setOnClickListener(null);
    viewRecordingLinear = null;
    viewVideoLinear.setOnClickListener(null);
    viewVideoLinear = null;
    viewCancelTv.setOnClickListener(null);
    viewCancelTv = null;
    viewParserTv.setOnClickListener(null);
    viewParserTv = null;
  }
}
