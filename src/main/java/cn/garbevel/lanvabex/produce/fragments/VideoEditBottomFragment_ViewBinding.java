/*
 * Binds the fragment's package-private view fields to the inflated layout and routes clicks on
 * seven of those views into the fragment's onClick. The constructor looks up each required view by
 * id, casts it where a concrete type is needed, and for clickable views attaches a debouncing
 * listener. It keeps its own references to the clickable views so unbind can detach their
 * listeners after clearing the fragment's fields. unbind may run once; a second call throws.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.garbevel.lanvabex.R;

public class VideoEditBottomFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which also makes it the marker that bindings have already been released.
   */
  private VideoEditBottomFragment target;

  /**
   * Kept separately from the fragment's fields because unbind nulls those fields before it removes
   * the listeners.
   */
  private View videoEditView;

  private View soundEffectView;

  private View removeWaterMarkView;

  private View playBtnView;

  private View cancelView;

  private View okView;

  private View addWaterBoxView;

  @UiThread
  public VideoEditBottomFragment_ViewBinding(final VideoEditBottomFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method only for that error message.
    view = Utils.findRequiredView(source, R.id.ll_video_edit, "field 'mVideoEdit' and method 'onClick'");
    target.mVideoEdit = Utils.castView(view, R.id.ll_video_edit, "field 'mVideoEdit'", LinearLayout.class);
    videoEditView = view;
    // Suppresses rapid repeat clicks before they reach onClick, which then applies its own
    // double-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sound_effect, "field 'mSoundEffect' and method 'onClick'");
    target.mSoundEffect = Utils.castView(view, R.id.ll_sound_effect, "field 'mSoundEffect'", LinearLayout.class);
    soundEffectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remove_watermark, "field 'llRemoveWaterMark' and method 'onClick'");
    target.llRemoveWaterMark = Utils.castView(view, R.id.ll_remove_watermark, "field 'llRemoveWaterMark'", LinearLayout.class);
    removeWaterMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are fetched and cast in one step and get no click listener.
    target.mTotalTime = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'mTotalTime'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.media_controller_progress, "field 'mSeekBar'", SeekBar.class);
    target.mCurrTime = Utils.findRequiredViewAsType(source, R.id.curr_time, "field 'mCurrTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_play_btn, "field 'mPlayBtn' and method 'onClick'");
    target.mPlayBtn = Utils.castView(view, R.id.iv_play_btn, "field 'mPlayBtn'", ImageView.class);
    playBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clRemoveWaterMark = Utils.findRequiredViewAsType(source, R.id.cl_remove_watermark, "field 'clRemoveWaterMark'", ConstraintLayout.class);
    target.cl_bottom_control = Utils.findRequiredViewAsType(source, R.id.cl_bottom_control, "field 'cl_bottom_control'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ok, "field 'ivOk' and method 'onClick'");
    target.ivOk = Utils.castView(view, R.id.iv_ok, "field 'ivOk'", ImageView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.groupTips = Utils.findRequiredViewAsType(source, R.id.groupTips, "field 'groupTips'", Group.class);
    target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips1, "field 'tvTips1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_watermark, "field 'mAddWaterBox' and method 'onClick'");
    // Stored as a plain View with no cast, so the layout may use any view type for this id.
    target.mAddWaterBox = view;
    addWaterBoxView = view;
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
    // Works on a local copy so the field can be nulled first, making a second call fail fast.
    VideoEditBottomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoEdit = null;
    target.mSoundEffect = null;
    target.llRemoveWaterMark = null;
    target.mTotalTime = null;
    target.mSeekBar = null;
    target.mCurrTime = null;
    target.mPlayBtn = null;
    target.clRemoveWaterMark = null;
    target.cl_bottom_control = null;
    target.ivCancel = null;
    target.ivOk = null;
    target.groupTips = null;
    target.tvTips1 = null;
    target.mAddWaterBox = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous click handlers.
    videoEditView.setOnClickListener(null);
    videoEditView = null;
    soundEffectView.setOnClickListener(null);
    soundEffectView = null;
    removeWaterMarkView.setOnClickListener(null);
    removeWaterMarkView = null;
    playBtnView.setOnClickListener(null);
    playBtnView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
    addWaterBoxView.setOnClickListener(null);
    addWaterBoxView = null;
  }
}
