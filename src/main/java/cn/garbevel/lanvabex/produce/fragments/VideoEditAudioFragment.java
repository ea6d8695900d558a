/*
 * Lets the user set the balance between background music and the video's own sound with a seek
 * bar, and passes each change to a VolumeListener. Each time the fragment is shown, it reads the
 * starting level from the host activity. After a 100 ms delay it moves the seek bar there and sets
 * initialized, and from then on seeks count as edits. While the user drags, a tip shows both
 * percentages and follows the thumb, and a SoundMixHandler message hides it two seconds after
 * release. The OK and apply-all buttons call applyVolume, and back or cancel either calls
 * restoreVolume or, after an edit, first asks for confirmation in a dialog.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.task.LifecycleTaskRunner;
import cn.garbevel.common.utils.ScreenUtils;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.utils.ViewUtil;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.produce.VideoEditActivity;
import cn.garbevel.lanvabex.produce.track.ClickTracker;
import cn.garbevel.lanvabex.produce.widget.ApplyAllDialog;
import cn.lanvabex.lib.video.util.VideoMakeUtil;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class VideoEditAudioFragment extends BaseFragment implements ApplyAllDialog.ApplyAllListener {

    /**
     * Progress runs 0 to 100 and maps to volume as progress / 100.
     */
    IndicatorSeekBar mIndicatorContainer;
    TextView mTvBackgroundAudio;
    TextView mTvVideoAudio;
    ImageView mIvCancel;
    ImageView mIvOk;
    ConstraintLayout soundMixView;
    TextView tvMusic;
    TextView tvVideo;
    ConstraintLayout view;

    private VideoEditActivity activity;
    /**
     * Music level as a fraction of 1; initView and every re-show overwrite the 0.7 default with
     * the activity's value.
     */
    private double volume = 0.7;
    /**
     * Level at the start of the current session, reapplied if the user discards changes.
     */
    private double initialVolume;
    /**
     * Wall-clock millis at session start, passed with every applyVolume and restoreVolume call.
     */
    private long startTime;
    private VolumeListener volumeListener;
    private SoundMixHandler soundMixHandler;
    /**
     * Set only by seeks made while initialized is true, and cleared on each re-show.
     */
    private boolean volumeChanged;
    /**
     * False until the delayed init task has run, and reset to false on re-show and on discard.
     */
    private boolean initialized;

    private ConfirmDialog discardDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_edit_audio;
    }

    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    @Override
    protected void initView() {
        // The cast requires the host to be a VideoEditActivity.
        activity = (VideoEditActivity) getActivity();
        SystemBarUtils.setStatusBarTransparent(activity, false);
        initialVolume = volume = activity.getMusicVol();
        mIndicatorContainer.setOnSeekChangeListener(new OnSeekChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSeeking(SeekParams seekParams) {
                updateVolumeUi(mIndicatorContainer.getProgress());
                if (initialized && soundMixView != null) {
                    if (soundMixView.getVisibility() != View.VISIBLE) {
                        soundMixView.setVisibility(View.VISIBLE);
                    }
                    positionSoundMixView(seekParams);
                    int value = seekParams.progress;
                    if (tvMusic != null) {
                        // The labels are complements: at progress 30 the music shows 70% and the
                        // video 30%, while each end shows a plain 0 instead of 0%.
                        tvMusic.setText(value == 100 ? "背景音乐: 0" : String.format("背景音乐: %d%%", 100 - value));
                    }
                    if (tvVideo != null) {
                        tvVideo.setText(value == 0 ? "视频原声: 0" : String.format("视频原声: %d%%", value));
                    }
                }
                // Only seeks made after the delayed init has set initialized count as edits.
                if (initialized) {
                    volumeChanged = true;
                }
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                if (!VideoMakeUtil.isNull(soundMixHandler)) {
                    // Schedules the tip to hide 2 seconds after the finger lifts.
                    soundMixHandler.sendEmptyMessageDelayed(SoundMixHandler.HIDE, 2000L);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                if (!VideoMakeUtil.isNull(soundMixHandler)) {
                    // Cancels a pending hide so that the tip stays up during a new drag.
                    soundMixHandler.removeMessages(SoundMixHandler.HIDE);
                }
            }
        });

        // Focus is needed so this key listener receives the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener((v, keyCode, event) -> {
            // Acts on key-up only and consumes the event, so back always goes through confirmExit.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                confirmExit();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onApplyAll() {
        ClickTracker.trackApplyAll(volume);
        if (volumeListener != null) {
            // A true all flag separates apply-all from the plain confirm, which passes false.
            volumeListener.applyVolume(volume, true, startTime);
        }
    }

    public void onAudioClick(View view) {
        if (view.getId() == R.id.iv_cancel) {
            confirmExit();
        } else if (view.getId() == R.id.iv_ok) {
            ClickTracker.trackConfirm(volume);
            if (volumeListener != null) {
                volumeListener.applyVolume(volume, false, startTime);
            }
            // Hides the tip at once instead of waiting for the handler's delayed hide.
            if (ViewUtil.isVisibility(soundMixView)) {
                soundMixView.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.apply_all) {
            new ApplyAllDialog(mContext, this).show();
            ClickTracker.trackClick("apply_to_all_btn");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Each re-show starts a new session: it reloads the level, clears both flags and
            // restarts the delayed init.
            initialVolume = volume = activity.getMusicVol();
            initialized = false;
            volumeChanged = false;
            initVolumeAfterDelay();
        }
    }


    @SuppressLint("SetTextI18n")
    private void updateVolumeUi(int seek) {
        // For example, seek 35 gives volume 0.35.
        volume = seek / 100.0;
        // Only the ends highlight a label: 100 selects and enlarges the video label (18 vs 16), 0
        // does the same for the background label, and any value in between clears both.
        if (seek != 0 && seek != 100) {
            mTvBackgroundAudio.setTextSize(16);
            mTvBackgroundAudio.setSelected(false);
            mTvVideoAudio.setTextSize(16);
            mTvVideoAudio.setSelected(false);
        } else if (seek == 100) {
            mTvBackgroundAudio.setTextSize(16);
            mTvBackgroundAudio.setSelected(false);
            mTvVideoAudio.setSelected(true);
            mTvVideoAudio.setTextSize(18);
        } else {
            mTvBackgroundAudio.setSelected(true);
            mTvBackgroundAudio.setTextSize(18);
            mTvVideoAudio.setTextSize(16);
            mTvVideoAudio.setSelected(false);
        }
        if (volumeListener != null) {
            // Live preview on every seek, separate from the applyVolume commit paths.
            volumeListener.setVolume((float) volume);
        }
    }

    private void initVolumeAfterDelay() {
        // Marks the session start used by later listener calls.
        startTime = System.currentTimeMillis();
        ClickTracker.trackPageShow();
        // Applied after a short delay so the seek bar has been laid out
        LifecycleTaskRunner.runDelayed(getLifecycle(), () -> {
            // Rounded, so 0.29 * 100 = 28.999... gives 29 rather than 28.
            mIndicatorContainer.setProgress((float) (volume * 100));
            updateVolumeUi((int) Math.round(volume * 100));
            // Set after the seek bar is positioned, so that this setup seek is not recorded as an
            // edit.
            initialized = true;
        }, 100, TimeUnit.MILLISECONDS);
    }

    private void confirmExit() {
        // Without an edit there is no dialog, and the listener only gets restoreVolume.
        if (volumeChanged) {
            // The dialog is built once and reused; its callback reads initialVolume when clicked,
            // so later sessions use their own starting level.
            if (discardDialog == null) {
                discardDialog = new ConfirmDialog(mContext, "提示", "是否放弃修改音效？");
                discardDialog.setCancelText("取消");
                discardDialog.setConfirmButton("确定", view -> {
                    discardDialog.dismiss();
                    mIndicatorContainer.setProgress((float) (initialVolume * 100));
                    updateVolumeUi((int) (initialVolume * 100));
                    // After a discard, seeks neither show the tip nor count as edits until the
                    // next re-show.
                    initialized = false;
                    if (soundMixView != null) {
                        soundMixView.setVisibility(View.GONE);
                    }
                    if (volumeListener != null) {
                        volumeListener.applyVolume(initialVolume, false, startTime);
                    }
                });
            }
            discardDialog.show();
        } else if (volumeListener != null) {
            volumeListener.restoreVolume(startTime);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starts the first session; the handler is created afterwards, which is why the touch
        // callbacks null-check it.
        initVolumeAfterDelay();
        soundMixHandler = new SoundMixHandler(this);
    }

    /**
     * With this constructor volumeListener stays null, and every use of it is null-checked, so
     * only the fragment's own UI reacts.
     */
    public VideoEditAudioFragment() {
    }

    @SuppressLint("ValidFragment")
    public VideoEditAudioFragment(VolumeListener volumeListener) {
        this.volumeListener = volumeListener;
    }

    // Keeps the mix tip above the thumb while staying inside the screen
    private void positionSoundMixView(SeekParams params) {
        if (soundMixView == null || soundMixView.getVisibility() != View.VISIBLE) {
            return;
        }
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) soundMixView.getLayoutParams();

        int progress = params.progress;
        // Thumb x comes from integer math, for example width 1000 at progress 40 gives 400.
        int thumbRealPosition = mIndicatorContainer.getWidth() * progress / 100;
        // Offsets the thumb by 28 dp and subtracts half of 140 dp, the width the clamp below also
        // uses for the tip.
        int left = thumbRealPosition + Util.dpToPx(getContext(), 28) - Util.dpToPx(getContext(), 140) / 2;

        int screenWidth = ScreenUtils.getScreenWidth(mContext);

        // Skews the tip toward the centre, at most 48 px left at progress 100 and 24 px right at
        // 0, linear in between; for example, progressFloat 75 gives diff 25 and a shift of 24 px
        // left.
        if (params.progress >= 50) {
            float diff = params.progressFloat - 50.0F;
            left = (int) (left - (diff / 50.0f) * 48);
        } else {
            float diff = 50.0F - params.progressFloat;
            left = (int) (left + (diff / 50.0f) * 24);
        }
        // Keeps the tip between 0 and screenWidth minus 140 dp.
        if (left < 0) {
            left = 0;
        } else if (left >= screenWidth - Util.dpToPx(mContext, 140)) {
            left = screenWidth - Util.dpToPx(mContext, 140);
        }
        lp.leftMargin = left;
        soundMixView.setLayoutParams(lp);
    }

    private static class SoundMixHandler extends Handler {
        private static final int HIDE = 0x10010;

        /**
         * A weak reference, so a pending delayed message does not keep a finished fragment alive.
         */
        private WeakReference<VideoEditAudioFragment> activityRef;

        public SoundMixHandler(VideoEditAudioFragment fragment) {
            activityRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (VideoMakeUtil.isNull(msg)) {
                return;
            }
            switch (msg.what) {
                case HIDE:
                    WeakReference<VideoEditAudioFragment> activityWeakReference = this.activityRef;
                    // If the fragment has been collected, the message is ignored.
                    if (activityWeakReference != null && activityWeakReference.get() != null) {
                        VideoEditAudioFragment activity = activityRef.get();
                        if (activity.soundMixView != null && ViewUtil.isVisibility(activity.soundMixView)) {
                            activity.soundMixView.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * The fragment calls setVolume on every seek, applyVolume on confirm, apply-all or discard,
     * and restoreVolume when the user leaves without edits.
     */
    public interface VolumeListener {

        void applyVolume(double volume, boolean all, long startTime);

        void setVolume(float volume);

        void restoreVolume(long startTime);
    }

}
