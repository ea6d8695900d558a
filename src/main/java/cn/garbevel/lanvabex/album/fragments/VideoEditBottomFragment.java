/*
 * Drives the bottom bar of the video edit screen: a seek bar with current and total times, buttons
 * for cutting, audio and watermark removal, and a watermark mode that replaces the bar. Times come
 * from the host activity's current media, where a positive emt marks a trim window starting at bmt
 * and otherwise du is the full length. The player pushes positions into updateProgress, and user
 * drags are mapped back into absolute positions for the activity to seek to. tipState (0, 1 or 2)
 * is set by showInitialState, showWatermarkTips and showWatermarkDone, and it selects report
 * names, dialog text and the value passed back on cancel or confirm. initViews must run before
 * progress updates or drags, because it caches activity and media.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.analytics.VideoAnalytics;
import butterknife.BindView;
import butterknife.OnClick;

import app.clicks.ClickDispatcher;
import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.NetWorkUtil;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.VideoEditActivity;

import app.abtest.CollectManager;

import com.jeremyliao.liveeventbus.LiveEventBus;

import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

import java.util.HashMap;

import app.album.listeners.MixedEventObserver;

import statistics.report.StatisticsReporter;

import xyz.doikki.videoplayer.util.PlayerUtils;

public class VideoEditBottomFragment extends BaseFragment implements View.OnClickListener {

  /**
   * Value of tipState when no watermark work is in progress; showWatermarkTips sets 1 and
   * showWatermarkDone sets 2.
   */
  public static final int DEFAULT_STATE = 0;
  @BindView(R.id.ll_sound_effect) LinearLayout mSoundEffect;
  @BindView(R.id.ll_video_edit) LinearLayout mVideoEdit;
  @BindView(R.id.ll_video_water_mark) LinearLayout llRemoveWaterMark;
  @BindView(R.id.clRemoveWaterMark) ConstraintLayout clRemoveWaterMark;
  @BindView(R.id.cl_bottom_control) ConstraintLayout cl_bottom_control;
  @BindView(R.id.groupTips) Group groupTips;
  @BindView(R.id.tvTips1) TextView tvTips1;// 拖动
  @BindView(R.id.addWaterBox) View mAddWaterBox;
  @BindView(R.id.play_btn) ImageView mPlayBtn;
  @BindView(R.id.seekBar) SeekBar mSeekBar;
  @BindView(R.id.curr_time) TextView mCurrTime;
  @BindView(R.id.total_time) TextView mTotalTime;
  @BindView(R.id.iv_cancel) ImageView ivCancel;
  @BindView(R.id.iv_ok) ImageView ivOk;
  private int tipState = DEFAULT_STATE;
  /**
   * True while the user is dragging the seek bar; updateProgress returns early during that time so
   * player updates do not move the thumb under the finger.
   */
  private boolean tracking;
  /**
   * Chooses the cancel path: when true, cancel asks for confirmation first; when false, it
   * restores the bottom bar at once.
   */
  private boolean watermarkDone = false;
  /**
   * Created on the first confirmed cancel and reused afterwards, so its message keeps the tipState
   * that was current at creation.
   */
  private ConfirmDialog dialog;
  /**
   * Snapshot of the activity's current media, taken in initViews and again each time the fragment
   * is shown; every trim calculation reads bmt, emt and du from it.
   */
  private FetchDraftData.DraftData.MediaBean media;
  private Callback callback;
  private VideoEditActivity activity;

  /**
   * With this constructor callback stays null, so every action guarded by a callback check does
   * nothing.
   */
  public VideoEditBottomFragment() {
  }

  public VideoEditBottomFragment(VideoEditBottomFragment.Callback callback) {
    this.callback = callback;
  }

  /**
   * Performs the same reset as a cancel without confirmation and also dismisses the dialog, so it
   * expects that a cancel click has already created the dialog.
   */
  public static void showBottomControls(VideoEditBottomFragment fragment) {
    fragment.dialog.dismissDialog();
    fragment.tvTips1.setVisibility(View.GONE); // 顶部提示
    fragment.groupTips.setVisibility(View.GONE); // 顶部提示
    fragment.mAddWaterBox.setVisibility(View.GONE);
    fragment.clRemoveWaterMark.setVisibility(View.GONE);
    fragment.cl_bottom_control.setVisibility(View.VISIBLE);
    // callback is cast to VideoEditActivity here and below, so any other Callback implementation
    // throws ClassCastException.
    if (fragment.callback != null) {
      ((VideoEditActivity) fragment.callback).resetWaterBoxes(fragment.tipState);
    }
  }

  /**
   * Shows the trimmed length when emt is positive, e.g. bmt 2000 and emt 9000 give 7000 ms;
   * otherwise it shows du. Any exception, such as activity still being unset, is printed and the
   * text is left unchanged.
   */
  private void updateTotalTime() {
    try {
      if (null != mTotalTime) {
        if (activity.getCurrentMedia().getEmt() > 0) { //如果剪切过,显示裁切后的视频时长
          mTotalTime.setText(PlayerUtils.stringForTime(
              (int) (activity.getCurrentMedia().getEmt() - activity.getCurrentMedia().getBmt())));
        } else {
          mTotalTime.setText(PlayerUtils.stringForTime((int) activity.getCurrentMedia().getDu()));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected final int getLayoutId() {
    return R.layout.fragment_video_edit_bottom;
  }

  @Override
  protected final void initData() {
    updateTotalTime();
  }

  @Override
  protected final void initViews() {
    SystemBarUtils.setStatusBarTransparent((VideoEditActivity) getActivity(), false);
    // Cached for later reads of the current media and playback state; when the fragment is not
    // attached, media stays null.
    activity = (VideoEditActivity) getActivity();
    if (activity != null) {
      media = activity.getCurrentMedia();
    }
    mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by updateProgress arrives with fromUser false, so only drags update the
        // time label and send analytics.
        if (!fromUser) return;
        long newPosition;
        // Maps progress onto the trim window: bmt 2000, emt 12000, max 1000 and progress 250 give
        // 10000 * 250 / 1000 = 2500 ms, relative to the trim start.
        if (media.getEmt() > 0) { //如果剪切过
          long newEmt = media.getEmt() - media.getBmt();
          newPosition = newEmt * progress / mSeekBar.getMax();
        } else {
          long duration = media.getDu();
          newPosition = (duration * progress) / seekBar.getMax();
        }
        if (null != mCurrTime) {
          mCurrTime.setText(PlayerUtils.stringForTime((int) newPosition));
        }
        int type = VideoAnalytics.TYPE_DEFAULT;
        try {
          HashMap<Object, Object> params = new HashMap<>(10);
          params.put("page", "videoInterceptPage");
          params.put("type", "button");
          params.put("name", "timeLine");
          // Sends a click event on every progress change during a drag, not once per drag.
          CollectManager.trackEvent("click", (HashMap) params);
        } catch (Exception e) {
          android.support.v4.media.MediaLogger.error(e, new StringBuilder().append("clickSeekBar"), "a");
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        tracking = true;
        if (callback != null) {
          ((VideoEditActivity) callback).pauseVideoController();
        }
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        tracking = false;
        if (callback != null) {
          ((VideoEditActivity) callback).pauseVideoController();
        }
        long duration;
        long newPosition;
        if (media.getEmt() > 0) {
          long newEmt = media.getEmt() - media.getBmt();
          newPosition = (newEmt * mSeekBar.getProgress()) / seekBar.getMax();
        } else {
          duration = media.getDu();
          newPosition = (duration * seekBar.getProgress()) / seekBar.getMax();
        }
        // Adds bmt back so that the seek is absolute: the 2500 ms above becomes 4500 ms in the
        // source video.
        if (callback != null) {
          ((VideoEditActivity) callback).seekToPosition(
              newPosition + activity.getCurrentMedia().getBmt());
        }
      }
    });

    // The observer is tied to this fragment's lifecycle, so play events stop arriving once the
    // fragment is destroyed.
    LiveEventBus.get("ALBUM_CONTROLVIEW_PLAY", Boolean.class).observe(this, new MixedEventObserver(1, this));
  }

  /**
   * Takes the player's duration and position in milliseconds and a buffered percentage from 0 to
   * 100; nothing changes while a drag is in progress.
   */
  public final void updateProgress(int duration, int position, int bufferedPercentage) {
    if (tracking) {
      return;
    }
    if (mSeekBar != null) {
      if (duration > 0) {
        mSeekBar.setEnabled(true);
        int pos;
        if (media.getEmt() > 0) { //如果剪切过
          // Trimmed media is scaled against the trim window: position 7000 with bmt 2000, emt
          // 12000 and max 1000 gives 5000 / 10000 * 1000 = 500. A position outside the window
          // gives a value below 0 or above max.
          pos = (int) ((position - media.getBmt()) * 1.0 / (media.getEmt() - media.getBmt()) * mSeekBar.getMax());
        } else {
          pos = (int) (position * 1.0 / duration * mSeekBar.getMax());
        }
        // The thresholds are written against 1000, so they assume a seek bar max of 1000. A pos
        // near the end snaps to 1000, with a wider margin for shorter videos: above 60 s the
        // margin is 5, and at 10 s or less it is 90, so 8000 ms at pos 920 snaps to 1000. The
        // bands use the player's full duration, even when the media is trimmed.
        if (duration > 60 * 1000) {
          if (pos > 1000 - 5) {
            pos = 1000;
          }
        } else if (duration > 50 * 1000) {
          if (pos > 1000 - 10) {
            pos = 1000;
          }
        } else if (duration > 40 * 1000) {
          if (pos > 1000 - 20) {
            pos = 1000;
          }
        } else if (duration > 30 * 1000) {
          if (pos > 1000 - 30) {
            pos = 1000;
          }
        } else if (duration > 20 * 1000) {
          if (pos > 1000 - 50) {
            pos = 1000;
          }
        } else if (duration > 10 * 1000) {
          if (pos > 1000 - 70) {
            pos = 1000;
          }
        } else {
          if (pos > 1000 - 90) {
            pos = 1000;
          }
        }
        mSeekBar.setProgress(pos);
      } else {
        // A duration of 0 or less disables dragging, but the buffered bar and time label are still
        // updated below.
        mSeekBar.setEnabled(false);
      }
      int percent = bufferedPercentage * mSeekBar.getMax() / 100;
      // From 950 up the secondary bar fills to max. Below that it is the buffered percentage
      // scaled to max, e.g. 5 gives 50.
      if (percent >= 950) {
        mSeekBar.setSecondaryProgress(mSeekBar.getMax());
      } else {
        mSeekBar.setSecondaryProgress(percent);
      }
    }

    if (mCurrTime != null) {
      if (media.getEmt() > 0) { //如果剪切过
        // Clamps to the trim window: position 1500 with bmt 2000 shows 0, and a position past emt
        // shows emt - bmt.
        int newPos = (int) (position - media.getBmt());
        if (newPos < 0) {
          newPos = 0;
        } else if (newPos > media.getEmt() - media.getBmt()) {
          newPos = (int) (media.getEmt() - media.getBmt());
        }
        mCurrTime.setText(PlayerUtils.stringForTime(newPos));
      } else {
        mCurrTime.setText(PlayerUtils.stringForTime(position));
      }
    }
  }

  /**
   * Moves to state 2 and hides the drag box and tips group, but leaves the watermark panel shown
   * and the bottom bar hidden, so the user can still confirm or cancel.
   */
  public final void showWatermarkDone() {
    watermarkDone = true;
    tipState = 2;
    if (tvTips1 != null) {
      tvTips1.setText("视频去水印完成");
    }
    if (groupTips != null) {
      groupTips.setVisibility(View.GONE);
    }
    if (mAddWaterBox != null) {
      mAddWaterBox.setVisibility(View.GONE);
    }
  }

  /**
   * Returns to state 0 and the bottom bar without changing watermarkDone. The views are used
   * without null checks, so this must run only while they are bound.
   */
  public final void showInitialState() {
    this.tipState = DEFAULT_STATE;
    clRemoveWaterMark.setVisibility(View.GONE);
    cl_bottom_control.setVisibility(View.VISIBLE);
    tvTips1.setText("拖动");
    tvTips1.setVisibility(View.GONE);
    groupTips.setVisibility(View.GONE);
    mAddWaterBox.setVisibility(View.GONE);
    if (callback != null) {
      ((VideoEditActivity) callback).resetWaterBoxes(this.tipState);
    }
  }

  public final void setWatermarkDone(boolean watermarkDone) {
    // Only changes which cancel path is taken; the visible state is left alone.
    this.watermarkDone = watermarkDone;
  }

  public final void updatePlayButton(boolean state) {
    if (mPlayBtn == null) {
      return;
    }
    // true selects the play icon and false the pause icon.
    mPlayBtn.setImageResource(state ? R.drawable.album_icon_play_white : R.drawable.album_icon_pause_white);
  }

  public final void setTotalTimeText(String time) {
    if (mTotalTime != null) {
      mTotalTime.setText(time);
    }
  }

  /**
   * Enters state 1, swapping the bottom bar for the watermark panel and showing the drag box and
   * tips.
   */
  public final void showWatermarkTips() {
    tipState = 1;
    if (tvTips1 != null) {
      tvTips1.setVisibility(View.VISIBLE);
      tvTips1.setText("拖动");
    }
    if (groupTips != null) {
      groupTips.setVisibility(View.VISIBLE);
    }
    if (mAddWaterBox != null) {
      mAddWaterBox.setVisibility(View.VISIBLE);
    }
    if (clRemoveWaterMark != null) {
      clRemoveWaterMark.setVisibility(View.VISIBLE);
    }
    if (cl_bottom_control != null) {
      cl_bottom_control.setVisibility(View.GONE);
    }
  }

  @Override
  @OnClick
  public void onClick(View view) {
    // This throttle applies to every button handled here, in addition to any debouncing in the
    // bound listeners.
    if (Util.isFastDoubleClick()) {
      return;
    }
    int id = view.getId();
    if (id == R.id.play_btn) { // 播放按钮
      if (callback != null && !activity.isDestroyed()) {
        // The icon is set from the playing state read before the toggle, so a playing video shows
        // the play icon just as it is paused.
        updatePlayButton(activity.isVideoPlaying());
        ((VideoEditActivity) callback).toggleVideoPlay();
      }
    } else if (id == R.id.addWaterBox){ // 添加水印框
      if (media != null) {
        String qid = String.valueOf(media.getQid());
        int type = VideoAnalytics.TYPE_DEFAULT;
        try {
          HashMap<Object, Object> params = new HashMap<>(10);
          params.put("page", "videoInterceptPage");
          params.put("type", "button");
          params.put("name", "new_watermark");
          params.put("qid", qid);
          CollectManager.trackEvent("click", (HashMap) params);
        } catch (Exception e) {
          android.support.v4.media.MediaLogger.error(e, new StringBuilder().append("clickAddWaterBox"), "a");
        }
      }
      if (callback != null) {
        ((VideoEditActivity) callback).addWaterBoxManual();
      }
    } else if (id == R.id.ll_video_edit) { // 编辑
      int type = VideoAnalytics.TYPE_DEFAULT;
      try {
        HashMap<Object, Object> params = new HashMap<>(10);
        params.put("page", "videoInterceptPage");
        params.put("type", "button");
        params.put("name", "cutOut");
        CollectManager.trackEvent("click", (HashMap) params);
      } catch (Exception e) {
        android.support.v4.media.MediaLogger.error(e, new StringBuilder().append("clickVideoEdit"), "a");
      }
      if (callback != null) {
        ((VideoEditActivity) callback).showSliceFragment();
      }
    } else if (id == R.id.ll_sound_effect){ // 音效
      if (callback != null) {
        ((VideoEditActivity) callback).showAudioFragment();
      }
    } else if (id == R.id.ll_video_water_mark){ // 视频去水印
      // With no network, the handler returns before reporting or calling the activity, so no click
      // is recorded.
      if (!NetWorkUtil.isConnect()) {
        ToastUtils2.showShortToast("网络不可用，请调整网络后重试");
        return;
      }
      if (media != null) {
        StatisticsReporter.reportQuestionClick("videoInterceptPage", "remove_watermark", String.valueOf(media.getQid()));
      }
      if (callback != null) {
        ((VideoEditActivity) callback).checkDurationLimit();
      }
    } else if (id == R.id.iv_cancel) { // 叉号--放弃
      if (media != null) {
        // tipState 1 reports the cancel as happening during editing; any other state uses the name
        // for a completed removal.
        StatisticsReporter.reportQuestionClick("videoInterceptPage",
            tipState == 1 ? "cancel_water" : "cancel__water_com", String.valueOf(media.getQid()));
      }
      if (watermarkDone) {
        // The message is chosen only here, so a later cancel in a different tipState reuses the
        // first message.
        if (dialog == null) {
          dialog = new ConfirmDialog(context, "提示",
              tipState == 1 ? "是否放弃本次修改？" : "确定放弃已去水印的视频？");
          dialog.setCancelText("取消");
          dialog.setConfirmButton("确定", new ClickDispatcher(7, this));
        }
        dialog.showDialog();
      } else {
        // Same reset as showBottomControls, minus closing the dialog; tipState is passed on
        // unchanged, so the activity learns which stage was left.
        tvTips1.setVisibility(View.GONE); // 顶部提示
        groupTips.setVisibility(View.GONE); // 顶部提示
        mAddWaterBox.setVisibility(View.GONE);
        clRemoveWaterMark.setVisibility(View.GONE);
        cl_bottom_control.setVisibility(View.VISIBLE);
        if (callback != null) {
          ((VideoEditActivity) callback).resetWaterBoxes(tipState);
        }
      }
    } else if (id == R.id.iv_ok) { // 确定
      if (!NetWorkUtil.isConnect()) {
        ToastUtils2.showShortToast("网络不可用，请调整网络后重试");
        return;
      }
      if (media != null) {
        StatisticsReporter.reportQuestionClick("videoInterceptPage",
            tipState == 1 ? "save_water" : "save_water_com", String.valueOf(media.getQid()));
      }
      if (callback != null) {
        ((VideoEditActivity) callback).onRemoveWatermarkAction(tipState);
      }
    }
  }

  /**
   * Declares no methods; every use casts the callback to VideoEditActivity.
   */
  public interface Callback {
  }

  @Override
  public final void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      if (activity != null) {
        media = activity.getCurrentMedia();
      }
      updateTotalTime();
    }
  }
}
