/*
 * Binds views from a layout root into fields of a VideoEditAudioFragment and routes clicks on
 * three of those views to its onAudioClick handler. The constructor does all lookups at once, and
 * unbind undoes them: it clears the fragment's fields and detaches the listeners. Each instance
 * binds exactly one target, and unbind can be called only once.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

import com.warkiz.widget.IndicatorSeekBar;

public class VideoEditAudioFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null here marks the binding as already
   * released.
   */
  private VideoEditAudioFragment target;

  /**
   * Kept only so that unbind can remove the click listener it attached; the field on the fragment
   * holds the same view.
   */
  private View cancelView;

  private View okView;

  private View audioAllView;

  @UiThread
  public VideoEditAudioFragment_ViewBinding(final VideoEditAudioFragment target, View source) {
    this.target = target;

    View view;
    target.mIndicatorContainer = Utils.castView(Utils.findRequiredView(source, R.id.indicator_container, "field 'mIndicatorContainer'"), R.id.indicator_container, "field 'mIndicatorContainer'", IndicatorSeekBar.class);
    target.mTvVideoAudio = Utils.castView(Utils.findRequiredView(source, R.id.tv_video_audio, "field 'mTvVideoAudio'"), R.id.tv_video_audio, "field 'mTvVideoAudio'", TextView.class);
    target.mTvBackgroundAudio = Utils.castView(Utils.findRequiredView(source, R.id.tv_background_audio, "field 'mTvBackgroundAudio'"), R.id.tv_background_audio, "field 'mTvBackgroundAudio'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'onAudioClick'");
    target.mIvCancel = Utils.castView(view, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
    cancelView = view;
    // The debouncing listener drops rapid repeat clicks before they reach doClick, so a double tap
    // triggers onAudioClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onAudioClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ok, "field 'mIvOk' and method 'onAudioClick'");
    target.mIvOk = Utils.castView(view, R.id.iv_ok, "field 'mIvOk'", ImageView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onAudioClick(v);
      }
    });
    target.view = Utils.castView(Utils.findRequiredView(source, R.id.view, "field 'view'"), R.id.view, "field 'view'", ConstraintLayout.class);
    target.tvMusic = Utils.castView(Utils.findRequiredView(source, R.id.tx_bg_music, "field 'tvMusic'"), R.id.tx_bg_music, "field 'tvMusic'", TextView.class);
    target.tvVideo = Utils.castView(Utils.findRequiredView(source, R.id.tx_bg_video, "field 'tvVideo'"), R.id.tx_bg_video, "field 'tvVideo'", TextView.class);
    target.soundMixView = Utils.castView(Utils.findRequiredView(source, R.id.cl_sound_mix, "field 'soundMixView'"), R.id.cl_sound_mix, "field 'soundMixView'", ConstraintLayout.class);
    // This view gets only a click handler and no field on the fragment, so the local reference in
    // audioAllView is the only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.tv_audio_all, "method 'onAudioClick'");
    audioAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onAudioClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public final void unbind() {
    VideoEditAudioFragment target = this.target;
    // A second unbind call fails here, before any field is touched.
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

    // Removing the listeners drops the anonymous instances that capture target, so the views no
    // longer reference the released fragment.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
    audioAllView.setOnClickListener(null);
    audioAllView = null;
  }
}
