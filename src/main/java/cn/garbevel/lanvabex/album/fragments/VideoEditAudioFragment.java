/*
 * Lets the user set the mix between the video's own sound and background music with a 0–100 seek
 * bar, stored as currentVolume from 0.0 to 1.0. While dragging, it moves a popup showing both
 * percentages along the thumb, and HideHandler hides that popup two seconds after the drag ends.
 * On entry and on every re-show it logs the page, and 100 ms later it puts the bar back to
 * currentVolume and turns on previewing. Only while previewing do drags update the popup and mark
 * the audio as edited. Cancel or the back key either asks to discard an edit or reports straight
 * back to the activity; OK reports currentVolume.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import album.MixedAudioDialog;
import app.abtest.CollectManager;
import app.album.listeners.VideoEditKeyListener;
import app.analytics.VideoAnalytics;
import app.rx2.RequestHelper;
import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.utils.IsNull;
import cn.garbevel.common.utils.ScreenUtils;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.utils.ViewUtil;
import cn.garbevel.common.widget.NavigationClickListener;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.VideoEditActivity;

import com.warkiz.widget.IndicatorSeekBar;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import seekbar.SeekListener;

public class VideoEditAudioFragment extends BaseFragment implements
    MixedAudioDialog.Callback {

  @BindView(R.id.view)
  ConstraintLayout view;
  @BindView(R.id.tv_video_audio)
  TextView mTvVideoAudio;
  @BindView(R.id.tv_background_audio)
  TextView mTvBackgroundAudio;
  @BindView(R.id.indicator_container)
  IndicatorSeekBar mIndicatorContainer;
  @BindView(R.id.iv_ok)
  ImageView mIvOk;
  @BindView(R.id.iv_cancel)
  ImageView mIvCancel;
  @BindView(R.id.cl_sound_mix)
  ConstraintLayout soundMixView;

  /**
   * Taken from getActivity in initViews; onHiddenChanged reads the music volume from it, so
   * initViews must have run first.
   */
  private VideoEditActivity activity;

  @BindView(R.id.tx_bg_music)
  TextView tvMusic;
  @BindView(R.id.tx_bg_video)
  TextView tvVideo;

  /**
   * Set only by drags while previewing, and cleared when the fragment is shown again; requestExit
   * uses it to decide between the discard dialog and a direct return.
   */
  private boolean audioEdited;
  private ConfirmDialog discardDialog;
  /**
   * Volume at entry. applyAndClose restores it when the edit is dropped.
   */
  private double baseVolume;
  /**
   * The 0.7 default is overwritten from the activity in initViews.
   */
  private double currentVolume = 0.7;

  /**
   * False until restoreVolume runs. Any onSeeking that fires while the bar is set up
   * programmatically therefore neither shows the popup nor counts as an edit.
   */
  private boolean previewing;
  /**
   * Time of the last page entry, passed to every activity callback.
   */
  private long enterTime;

  // Hides the sound mix popup a while after the user stops dragging.
  private static final class HideHandler extends Handler {

    /**
     * A weak reference lets a pending delayed message outlive the fragment without keeping it
     * reachable; a cleared reference makes the message a no-op.
     */
    private WeakReference<VideoEditAudioFragment> fragmentRef;

    public HideHandler(VideoEditAudioFragment videoEditAudioFragment) {
      this.fragmentRef = new WeakReference<>(videoEditAudioFragment);
    }

    @Override
    public final void handleMessage(@NonNull Message message) {
      if (IsNull.isNull(message)) {
        return;
      }
      // Ignores every message except the one the seek listener posts, so removeMessages in
      // onStartTracking cancels exactly this hide.
      if (message.what != 65552) {
        return;
      }
      if (this.fragmentRef != null && this.fragmentRef.get() != null) {
        VideoEditAudioFragment videoEditAudioFragment = this.fragmentRef
            .get();
        if (videoEditAudioFragment.soundMixView != null && ViewUtil
            .isVisibility(videoEditAudioFragment.soundMixView)) {
          videoEditAudioFragment.soundMixView.setVisibility(View.GONE);
        }
      }
    }
  }

  private EditListener listener;
  private HideHandler handler;

  public VideoEditAudioFragment() {}

  /**
   * listener is cast to VideoEditActivity at each use, so it must be one. With the no-arg
   * constructor it stays null and no volume change or exit is reported.
   */
  public VideoEditAudioFragment(EditListener editListener) {
    this.listener = editListener;
  }

  @Override
  protected final int getLayoutId() {
    return R.layout.fragment_video_edit_audio_layout;
  }

  @Override
  protected final void initData() {
    trackAudioPage();
    this.handler = new HideHandler(this);
  }

  @Override
  protected final void initViews() {
    this.activity = (VideoEditActivity) getActivity();
    SystemBarUtils.setStatusBarTransparent(activity, false);
    this.currentVolume = this.activity.getMusicVolume();
    this.baseVolume = this.currentVolume;
    // Starting a drag cancels a pending hide and ending it schedules a new one 2000 ms later, so
    // the popup stays up during a drag and for two seconds after.
    this.mIndicatorContainer.setOnSeekChangeListener(new SeekListener() {

      @Override
      public final void onStartTracking() {
        if (!IsNull
            .isNull(VideoEditAudioFragment.this.handler)) {
          VideoEditAudioFragment.this.handler
              .removeMessages(
                  65552);
        }
      }

      @Override
      public final void onSeeking(com.warkiz.widget.SeekParams iSeekBar) {
        // The volume is applied on every seek, previewing or not; only the popup and the edited
        // flag wait for previewing.
        VideoEditAudioFragment.this.setVolume(
            VideoEditAudioFragment.this.mIndicatorContainer
                .getProgress());
        if (VideoEditAudioFragment.this.previewing) {
          VideoEditAudioFragment
              .updateVolumeLabels(
                  VideoEditAudioFragment.this,
                  iSeekBar);
        }
        if (VideoEditAudioFragment.this.previewing) {
          VideoEditAudioFragment.this.audioEdited = true;
        }
      }

      @Override
      public final void onStopTracking() {
        if (!IsNull
            .isNull(VideoEditAudioFragment.this.handler)) {
          VideoEditAudioFragment.this.handler
              .sendEmptyMessageDelayed(65552,
                  2000L);
        }
      }
    });
    // The root view takes focus so that its key listener receives the back key.
    this.view.setFocusableInTouchMode(true);
    this.view.requestFocus();
    this.view
        .setOnKeyListener(new VideoEditKeyListener(this));
  }

  /**
   * The tracking call is wrapped so that an analytics failure is only logged and never stops the
   * delayed volume restore scheduled below.
   */
  private void trackAudioPage() {
    this.enterTime = System.currentTimeMillis();
    try {
      HashMap map = new HashMap(10);
      map.put("page", "videoAudioPage");
      CollectManager.trackEvent("enter_page", map);
    } catch (Exception e) {
      android.support.v4.media.MediaLogger.error(e, new StringBuilder("enterAudioPage"), "a");
    }
    RequestHelper.subscribeDelayedWithLifecycle(
        this.getLifecycle(), () -> restoreVolume(
            VideoEditAudioFragment.this),
        100L, TimeUnit.MILLISECONDS);
  }

  /**
   * Uses Math.round for the applied progress, so 0.29, whose product with 100 is 28.999…, becomes
   * 29 here rather than 28. previewing is enabled only after the bar and labels are set.
   */
  public static void restoreVolume(VideoEditAudioFragment fragment) {
    fragment.mIndicatorContainer.setProgress((float) (fragment.currentVolume * 100.0));
    fragment.setVolume((int) Math.round(fragment.currentVolume * 100.0));
    fragment.previewing = true;
  }

  /**
   * Example: progress 70 gives currentVolume 0.7 with neither label selected. 0 selects and
   * enlarges the background label, 100 does the same for the video label.
   */
  private void setVolume(int progress) {
    this.currentVolume = ((double) progress) / 100.0;
    if (progress == 0) {
      this.mTvBackgroundAudio.setSelected(true);
      this.mTvBackgroundAudio.setTextSize(18.0f);
      this.mTvVideoAudio.setTextSize(16.0f);
      this.mTvVideoAudio.setSelected(false);
    } else if (progress != 100) {
      this.mTvBackgroundAudio.setTextSize(16.0f);
      this.mTvBackgroundAudio.setSelected(false);
      this.mTvVideoAudio.setTextSize(16.0f);
      this.mTvVideoAudio.setSelected(false);
    } else {
      this.mTvBackgroundAudio.setTextSize(16.0f);
      this.mTvBackgroundAudio.setSelected(false);
      this.mTvVideoAudio.setSelected(true);
      this.mTvVideoAudio.setTextSize(18.0f);
    }
    if (this.listener != null) {
      ((VideoEditActivity) this.listener).setVolume((float) this.currentVolume);
    }
  }

  /**
   * The discard dialog is created once and reused on later exits.
   */
  private void requestExit() {
    if (this.audioEdited) {
      if (this.discardDialog == null) {
        this.discardDialog = new ConfirmDialog(this.context, "提示",
            "是否放弃修改音效？");
        this.discardDialog.setCancelText("取消");
        this.discardDialog.setConfirmButton("确定",
            new NavigationClickListener(5, this));
      }
      this.discardDialog.showDialog();
    } else if (this.listener != null) {
      ((VideoEditActivity) this.listener).onAudioBack(this.enterTime);
    }
  }

  /**
   * Centres a popup of 140 dp on the thumb, shifted 28 dp right, then nudges it by up to 48 px
   * left near 100 and up to 24 px right near 0. Example: a 1000 px bar at 60 gives 600 + 28 dp −
   * 70 dp − 9.6 px, truncated. The result is clamped to [0, screenWidth − 140 dp].
   */
  static void updateVolumeLabels(
      VideoEditAudioFragment fragment, com.warkiz.widget.SeekParams iSeekBar) {
    if (fragment.soundMixView != null) {
      if (fragment.soundMixView.getVisibility() != View.VISIBLE) {
        fragment.soundMixView.setVisibility(View.VISIBLE);
      }
      if (fragment.soundMixView != null
          && fragment.soundMixView.getVisibility() == View.VISIBLE) {
        ViewGroup.MarginLayoutParams layoutParams =
            (ConstraintLayout.LayoutParams) fragment.soundMixView
                .getLayoutParams();
        int currentWidth = (fragment.mIndicatorContainer
            .getWidth() * iSeekBar.progress) / 100;
        int dpToPx = (currentWidth + Util.dpToPx(
            fragment.getContext(), 28.0f)) - (Util.dpToPx(
            fragment.getContext(), 140.0f) / 2);
        int screenWidth = ScreenUtils
            .getScreenWidth(fragment.context);
        // Shift the popup so it stays aligned with the thumb near both ends.
        if (iSeekBar.progress >= 50) {
          dpToPx = (int) (dpToPx
              - (iSeekBar.progressFloat - 50.0f) / 50.0f * 48.0f);
        } else {
          dpToPx = (int) ((50.0f - iSeekBar.progressFloat) / 50.0f * 24.0f
              + dpToPx);
        }
        if (dpToPx < 0) {
          dpToPx = 0;
        } else if (dpToPx >= screenWidth - Util.dpToPx(
            fragment.context, 140.0f)) {
          dpToPx = screenWidth - Util.dpToPx(
              fragment.context, 140.0f);
        }
        layoutParams.leftMargin = dpToPx;
        fragment.soundMixView.setLayoutParams(layoutParams);
      }
      // The labels split 100 between the two sources: at 30 they read music 70% and video 30%, and
      // an end value shows a bare 0 without the percent sign.
      int i = iSeekBar.progress;
      if (fragment.tvMusic != null) {
        fragment.tvMusic
            .setText(i == 100 ? "背景音乐: 0"
                : String.format("背景音乐: %d%%", new Object[]{
                    Integer.valueOf(100 - i)}));
      }
      if (fragment.tvVideo != null) {
        fragment.tvVideo
            .setText(i == 0 ? "视频原声: 0"
                : String.format("视频原声: %d%%", new Object[]{
                    Integer.valueOf(i)}));
      }
    }
  }

  /**
   * Action 1 and key code 4 are KeyEvent's ACTION_UP and KEYCODE_BACK, so only the release of the
   * back key is consumed; the press and every other key pass through.
   */
  public static boolean onBackKey(VideoEditAudioFragment fragment, int keyCode, KeyEvent event) {
    int action = event.getAction();
    if (action == 1) {
      if (keyCode == 4) {
        fragment.requestExit();
        return true;
      }
      return false;
    } else if (action == 0) {
      return false;
    } else {
      return false;
    }
  }

  /**
   * The int cast truncates, so 0.29 is logged as 28 with 72. The true flag marks the volume for
   * all clips, unlike the OK button's false.
   */
  public final void applyToAll() {
    int volume = (int) (this.currentVolume * 100.0);
    try {
      HashMap map = new HashMap(10);
      map.put("page", "videoAudioPage");
      map.put("type", "button");
      map.put("name", String.format("apply_to_all_btn_%d_%d",
          Integer.valueOf(100 - volume), Integer.valueOf(volume)));
      CollectManager.trackEvent("click", map);
    } catch (Exception e) {
      android.support.v4.media.MediaLogger.error(e, new StringBuilder("clickButton"), "a");
    }
    if (this.listener != null) {
      ((VideoEditActivity) this.listener).onAudioVolumeConfirmed(this.currentVolume,
          true, this.enterTime);
    }
  }

  /**
   * Requires discardDialog to exist, which only happens after requestExit found an edit. Puts the
   * bar and volume back to baseVolume, stops previewing, hides the popup and reports baseVolume
   * with false.
   */
  public static void applyAndClose(
      VideoEditAudioFragment fragment) {
    fragment.discardDialog.dismissDialog();
    fragment.mIndicatorContainer
        .setProgress((float) (fragment.baseVolume * 100.0));
    fragment.setVolume(
        (int) (fragment.baseVolume * 100.0));
    fragment.previewing = false;
    if (fragment.soundMixView != null) {
      fragment.soundMixView.setVisibility(View.GONE);
    }
    if (fragment.listener != null) {
      ((VideoEditActivity) fragment.listener)
          .onAudioVolumeConfirmed(fragment.baseVolume, false,
              fragment.enterTime);
    }
  }

  /**
   * One handler dispatches on the clicked view's id: cancel goes through requestExit, and OK logs,
   * reports currentVolume and hides the popup.
   */
  @OnClick
  public void onAudioClick(View view) {
    if (view.getId() == R.id.iv_cancel) {
      requestExit();
    } else if (view.getId() == R.id.iv_ok) {
      int volume = (int) (this.currentVolume * 100.0);
      try {
        HashMap map = new HashMap(10);
        map.put("page", "videoAudioPage");
        map.put("type", "button");
        map.put("name", String.format("save_btn_%d_%d",
            Integer.valueOf(100 - volume), Integer.valueOf(volume)));
        CollectManager.trackEvent("click", map);
      } catch (Exception e) {
        android.support.v4.media.MediaLogger.error(e, new StringBuilder("clickButton"), "a");
      }
      if (this.listener != null) {
        ((VideoEditActivity) this.listener).onAudioVolumeConfirmed(this.currentVolume,
            false, this.enterTime);
      }
      if (ViewUtil
          .isVisibility(this.soundMixView)) {
        this.soundMixView.setVisibility(View.GONE);
      }
    } else if (view.getId() == R.id.tv_audio_all) {
      // The dialog gets this fragment as its callback.
      new MixedAudioDialog(this.context, this)
          .showDialog();
      VideoAnalytics.clickAudioButton("apply_to_all_btn");
    }
  }

  /**
   * Each re-show starts a fresh session: volume and base are re-read from the activity, flags are
   * cleared, and trackAudioPage resets enterTime and schedules restoreVolume again.
   */
  @Override
  public final void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      this.currentVolume = this.activity
          .getMusicVolume();
      this.baseVolume = this.currentVolume;
      this.previewing = false;
      this.audioEdited = false;
      trackAudioPage();
    }
  }

  public interface EditListener {}
}
