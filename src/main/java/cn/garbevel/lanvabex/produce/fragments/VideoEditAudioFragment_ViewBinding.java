/*
 * Connects VideoEditAudioFragment to its layout. The constructor looks up each required view by
 * id, stores it in the fragment's package-private fields, and sends clicks on cancel, OK and
 * apply-all to onAudioClick, which tells them apart by view id. unbind reverses this exactly once,
 * clearing the fragment's fields and the click listeners.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

import com.warkiz.widget.IndicatorSeekBar;

public class VideoEditAudioFragment_ViewBinding implements Unbinder {
  private VideoEditAudioFragment target;

  /**
   * The clicked views are kept so that unbind can detach their listeners; this one is the cancel
   * button.
   */
  private View view2131297183;

  /**
   * The OK button.
   */
  private View view2131297240;

  /**
   * The apply-all button, which has no field on the fragment.
   */
  private View view2131298831;

  @UiThread
  public VideoEditAudioFragment_ViewBinding(final VideoEditAudioFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup names its field in the message, so a missing view is reported against
    // that field.
    target.mIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.audio_SeekBar, "field 'mIndicatorContainer'", IndicatorSeekBar.class);
    target.mTvVideoAudio = Utils.findRequiredViewAsType(source, R.id.tv_video_audio, "field 'mTvVideoAudio'", TextView.class);
    target.mTvBackgroundAudio = Utils.findRequiredViewAsType(source, R.id.tv_background_audio, "field 'mTvBackgroundAudio'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'onAudioClick'");
    target.mIvCancel = Utils.castView(view, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
    view2131297183 = view;
    // The debouncing listener filters out repeated clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAudioClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ok, "field 'mIvOk' and method 'onAudioClick'");
    target.mIvOk = Utils.castView(view, R.id.iv_ok, "field 'mIvOk'", ImageView.class);
    view2131297240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAudioClick(v);
      }
    });
    target.view = Utils.findRequiredViewAsType(source, R.id.video_audio_fragment_view, "field 'view'", ConstraintLayout.class);
    target.tvMusic = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tvMusic'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.soundMixView = Utils.findRequiredViewAsType(source, R.id.sound_mix_view, "field 'soundMixView'", ConstraintLayout.class);
    // apply_all is bound for its click only, with no fragment field.
    view = Utils.findRequiredView(source, R.id.apply_all, "method 'onAudioClick'");
    view2131298831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAudioClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoEditAudioFragment target = this.target;
    // target is nulled first, so a second unbind throws here instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicatorContainer = null;
    target.mTvVideoAudio = null;
    target.mTvBackgroundAudio = null;
    target.mIvCancel = null;
    target.mIvOk = null;
    target.view = null;
    target.tvMusic = null;
    target.tvVideo = null;
    target.soundMixView = null;

    // Detaching the listeners drops the views' hold on the fragment through the anonymous
    // listeners.
    view2131297183.setOnClickListener(null);
    view2131297183 = null;
    view2131297240.setOnClickListener(null);
    view2131297240 = null;
    view2131298831.setOnClickListener(null);
    view2131298831 = null;
  }
}
