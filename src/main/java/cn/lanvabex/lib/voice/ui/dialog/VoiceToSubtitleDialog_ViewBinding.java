/*
 * Binds the dialog's two option rows to its fields and gives four views, the two rows plus cancel
 * and parse, debouncing listeners that forward to the dialog's onClick. It keeps each clickable
 * view so unbind() can detach its listener and clear the row fields.
 */
package cn.lanvabex.lib.voice.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanvabex.lib.voice.R;

public class VoiceToSubtitleDialog_ViewBinding implements Unbinder {
  private VoiceToSubtitleDialog target;

  /**
   * The four clicked views are kept only so unbind can remove their listeners.
   */
  private View viewRecording;

  private View viewVideo;

  private View viewCancel;

  private View viewParser;

  @UiThread
  public VoiceToSubtitleDialog_ViewBinding(VoiceToSubtitleDialog target, View source) {
    this.target = target;

    View view;
    // A missing view throws with this description. castView then throws if the view is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.video_vid_dvts_recording_linear, "field 'recordingLinear' and method 'onClick'");
    target.recordingLinear = Utils.castView(view, R.id.video_vid_dvts_recording_linear, "field 'recordingLinear'", LinearLayout.class);
    viewRecording = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_vid_dvts_video_linear, "field 'videoLinear' and method 'onClick'");
    target.videoLinear = Utils.castView(view, R.id.video_vid_dvts_video_linear, "field 'videoLinear'", LinearLayout.class);
    viewVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Cancel and parse get a listener but no field, since the dialog only reads their ids.
    view = Utils.findRequiredView(source, R.id.video_vid_dvts_cancel_tv, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_vid_dvts_parser_tv, "method 'onClick'");
    viewParser = view;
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
    VoiceToSubtitleDialog target = this.target;
    // Single use: a second unbind finds the target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordingLinear = null;
    target.videoLinear = null;

    // Removing every listener keeps clicks from reaching onClick or selectOption, which would use
    // the now-null row fields.
    viewRecording.setOnClickListener(null);
    viewRecording = null;
    viewVideo.setOnClickListener(null);
    viewVideo = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewParser.setOnClickListener(null);
    viewParser = null;
  }
}
