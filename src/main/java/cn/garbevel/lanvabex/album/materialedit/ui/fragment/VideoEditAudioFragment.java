/*
 * Drives a panel where a seek bar sets the mix between the background music and the original video
 * sound, reporting each value to a VolumeListener. setupViews reads the starting volume from
 * VideoEditActivity. applyInitialVolume runs from initData and whenever the fragment is shown
 * again; it pushes that volume onto the bar after a short delay and then sets ready. While ready,
 * dragging updates the popup labels and marks hasChanges, and FragmentHandler hides the popup two
 * seconds after a drag ends. Confirm, apply-all, cancel and the back key all end in listener
 * callbacks carrying the volume and the startTime of the current showing.
 */
package cn.garbevel.lanvabex.album.materialedit.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.task.AsyncExecutor;
import cn.garbevel.common.utils.IsNull;
import cn.garbevel.common.utils.ScreenUtils;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.utils.ViewUtil;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.statistics.AlbumStatistics;
import cn.garbevel.lanvabex.album.widget.dialog.ApplyAllDialog;
import cn.garbevel.lanvabex.album.materialedit.ui.activity.VideoEditActivity;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class VideoEditAudioFragment extends BaseFragment implements ApplyAllDialog.Callback {
    @BindView(R.id.indicator_container)
    IndicatorSeekBar mIndicatorContainer;
    @BindView(R.id.tv_video_audio)
    TextView mTvVideoAudio;
    @BindView(R.id.tv_background_audio)
    TextView mTvBackgroundAudio;
    @BindView(R.id.view)
    ConstraintLayout view;
    @BindView(R.id.tx_bg_music)
    TextView tvMusic;
    @BindView(R.id.tx_bg_video)
    TextView tvVideo;
    @BindView(R.id.cl_sound_mix)
    ConstraintLayout soundMixView;

    /**
     * Set in setupViews from getActivity(); the cast throws ClassCastException if the host is not
     * a VideoEditActivity.
     */
    private VideoEditActivity activity;
    /**
     * Volume in the range 0 to 1, equal to progress / 100 after each updateVolume. 0.7 only holds
     * until setupViews replaces it.
     */
    private double currentVolume = 0.7d;
    /**
     * Value captured when the panel was shown; the discard action of the exit dialog restores it.
     */
    private double originalVolume;
    /**
     * Stays false until the delayed initial setProgress has run, so updates made while loading the
     * value are neither shown in the popup nor counted in hasChanges.
     */
    private boolean ready;
    /**
     * confirmExit reads this to decide whether leaving needs the discard dialog.
     */
    private boolean hasChanges;
    private VolumeListener listener;
    private ConfirmDialog confirmDialog;
    private FragmentHandler handler;

    /**
     * Time at which applyInitialVolume ran, passed unchanged to each listener callback.
     */
    private long startTime;

    /**
     * Leaves listener null. Every listener call below is null-checked, so the fragment then only
     * updates its own views.
     */
    public VideoEditAudioFragment() {
    }

    public VideoEditAudioFragment(VolumeListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_edit_audio_layout;
    }

    @Override
    protected void setupViews() {
        activity = (VideoEditActivity) getActivity();
        SystemBarUtils.setStatusBarTransparent(activity, false);
        currentVolume = activity.getMusicVol();
        originalVolume = currentVolume;

        mIndicatorContainer.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // updateVolume runs on every seek event, ready or not, so the listener gets live
                // volume values throughout the drag.
                updateVolume(mIndicatorContainer.getProgress());
                if (ready) {
                    if (soundMixView != null) {
                        if (soundMixView.getVisibility() != View.VISIBLE){
                            soundMixView.setVisibility(View.VISIBLE);
                        }
                        positionSoundMixView(seekParams);
                        // With progress 30 the labels read 背景音乐: 70% and 视频原声: 30%. At either end,
                        // the side at zero is written as a bare 0 with no percent sign.
                        int value = seekParams.progress;
                        if (tvMusic != null) {
                            String originProgress = value == 100 ? "背景音乐: 0" : String.format("背景音乐: %d%%", 100 - value);
                            tvMusic.setText(originProgress);
                        }
                        if (tvVideo != null) {
                            String specProgress = value == 0 ? "视频原声: 0" : String.format("视频原声: %d%%", value);
                            tvVideo.setText(specProgress);
                        }
                    }
                }
                if (ready) {
                    hasChanges = true;
                }

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                // hide the mix popup two seconds after the drag ends
                if (!IsNull.isNull(handler)) {
                    // The same message code is removed in onStartTrackingTouch and handled in
                    // FragmentHandler, so all three must match.
                    handler.sendEmptyMessageDelayed(65552, 2000);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                // Cancels any hide message still pending from an earlier onStopTrackingTouch call.
                if (!IsNull.isNull(handler)) {
                    handler.removeMessages(65552);
                }
            }
        });
        // The root view takes focus in touch mode so that its key listener receives the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener((view, keyCode, event) -> {
            // Only ACTION_UP of the back key is consumed, so confirmExit runs once per press;
            // other keys return false and pass on.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    confirmExit();
                    return true;
                }
            }
            return false;
        });

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        applyInitialVolume();
        // handler is assigned only here, which is why the touch callbacks null-check it.
        handler = new FragmentHandler(this);
    }

    @OnClick
    public void onAudioClick(View view) {
        // One click method serves three bound views and tells them apart by id.
        if (view.getId() == R.id.iv_cancel) {
            confirmExit();
        } else if (view.getId() == R.id.iv_ok) {
            // Confirm reports the current volume with all set to false; the apply-all path passes
            // true instead.
            AlbumStatistics.reportConfirmVolume(currentVolume);
            if (listener != null) {
                listener.onVolumeChanged(currentVolume, false, startTime);
            }
            // The popup is hidden at once here instead of waiting for the delayed handler message.
            if (ViewUtil.isVisibility(soundMixView)) {
                soundMixView.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.tv_audio_all) {
            // The dialog gets this fragment as its Callback, so a confirmation comes back through
            // onApplyAllConfirmed.
            new ApplyAllDialog(mContext, this).show();
            AlbumStatistics.reportAudioClick("apply_to_all_btn");
        }
    }

    // keeps the popup centred over the thumb, clamped to the screen width
    private void positionSoundMixView(SeekParams seekParams) {
        if (soundMixView == null || soundMixView.getVisibility() != View.VISIBLE) {
            return;
        }
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) soundMixView.getLayoutParams();
        int thumbWidth = Util.dpToPx(getContext(), 28);
        // Thumb position in pixels: the bar width scaled by progress in integer arithmetic, plus a
        // 28dp offset.
        int currentThumbWidth = (mIndicatorContainer.getWidth() * seekParams.progress / 100) + thumbWidth;
        int padding = Util.dpToPx(getContext(), 140) / 2;
        // Subtracting half of the 140dp popup width moves the popup's centre over that point.
        int params = currentThumbWidth - padding;
        int sw = ScreenUtils.getScreenWidth(mContext);
        int maxOffSet = sw - Util.dpToPx(mContext, 140);
        // A correction grows towards each end: up to 48px is subtracted at progress 100, and up to
        // 24px is added at 0. The compound assignment narrows the float result back to int.
        if (seekParams.progress >= 50) {
            params -= ((seekParams.progressFloat - 50) / 50) * 48;
        } else {
            params += ((50 - seekParams.progressFloat) / 50) * 24;
        }
        // Example at 1px per dp, with a 300px bar, a 360px screen and progress 100: 300 + 28 - 70
        // = 258, minus 48 gives 210. That is under the 220 limit, so leftMargin becomes 210.
        if (params < 0) {
            params = 0;
        } else if (params >= maxOffSet) {
            params = maxOffSet;
        }
        layoutParams.leftMargin = params;
        soundMixView.setLayoutParams(layoutParams);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the panel again starts a fresh session: the volume is re-read, ready and
        // hasChanges are reset, and applyInitialVolume renews startTime. Hiding does nothing here.
        if (!hidden) {
            currentVolume = activity.getMusicVol();
            originalVolume = currentVolume;
            ready = false;
            hasChanges = false;
            applyInitialVolume();
        }
    }

    private void applyInitialVolume() {
        startTime = System.currentTimeMillis();
        AlbumStatistics.reportAudioPanelShow();
        // Runs after 100ms through AsyncExecutor with this fragment's lifecycle. Math.round maps a
        // volume such as 0.29, whose product with 100 is 28.999999999999996, to progress 29.
        AsyncExecutor.runDelayed(getLifecycle(), () -> {
            mIndicatorContainer.setProgress((float) (currentVolume * 100));
            updateVolume((int) Math.round(currentVolume * 100));
            // ready is set last, once the bar and labels already hold the loaded value.
            ready = true;
        }, 100, TimeUnit.MILLISECONDS);
    }

    private void confirmExit() {
        // With no changes the panel closes straight through onCancel; with changes the user must
        // confirm the discard.
        if (hasChanges) {
            // The dialog is created once and reused. Its positive action reads originalVolume at
            // click time, so it restores the value of the current showing.
            if (confirmDialog == null) {
                confirmDialog = new ConfirmDialog(mContext,
                        "提示", "是否放弃修改音效？");
                confirmDialog.setCancelText("取消");
                confirmDialog.setPositiveButton("确定", view -> {
                    confirmDialog.dismiss();
                    // Discarding restores the bar, the labels and the listener's volume to
                    // originalVolume. ready then stays false until applyInitialVolume runs again,
                    // so later drags neither show the popup nor set hasChanges.
                    mIndicatorContainer.setProgress((float) (originalVolume * 100));
                    updateVolume((int) (originalVolume * 100));
                    ready = false;
                    if (soundMixView != null) {
                        soundMixView.setVisibility(View.GONE);
                    }
                    if (listener != null) {
                        listener.onVolumeChanged(originalVolume, false, startTime);
                    }
                });

            }
            confirmDialog.show();
        } else {
            if (listener != null) {
                listener.onCancel(startTime);
            }
        }
    }

    @Override
    public void onApplyAllConfirmed() {
        AlbumStatistics.reportApplyAllVolume(currentVolume);
        if (listener != null) {
            listener.onVolumeChanged(currentVolume, true, startTime);
        }
    }

    private void updateVolume(int progress) {
        // Example: progress 70 gives 0.7. Only the ends select one label and enlarge it to 18sp: 0
        // picks the background label and 100 the video label. Anything in between shows both
        // labels unselected at 16sp.
        currentVolume = (double) progress / 100;
        if (progress == 0) {
            mTvBackgroundAudio.setSelected(true);
            mTvBackgroundAudio.setTextSize(18);
            mTvVideoAudio.setTextSize(16);
            mTvVideoAudio.setSelected(false);
        } else if (progress == 100) {
            mTvBackgroundAudio.setTextSize(16);
            mTvBackgroundAudio.setSelected(false);
            mTvVideoAudio.setSelected(true);
            mTvVideoAudio.setTextSize(18);
        } else {
            mTvBackgroundAudio.setTextSize(16);
            mTvBackgroundAudio.setSelected(false);
            mTvVideoAudio.setTextSize(16);
            mTvVideoAudio.setSelected(false);
        }

        if (listener != null) {
            // Narrowed to float for the live preview; the final value goes through onVolumeChanged
            // as a double.
            listener.setVolume((float) currentVolume);
        }
    }


    /**
     * setVolume is called on every update. onVolumeChanged fires on confirm, apply-all or discard,
     * with all true only for apply-all. onCancel fires when leaving with no changes.
     */
    public interface VolumeListener {

        void setVolume(float volume);

        void onVolumeChanged(double volume, boolean all, long startTime);

        void onCancel(long startTime);
    }

    /**
     * Holds the fragment weakly so a delayed hide message does not keep it reachable. The
     * no-argument Handler constructor binds to the looper of the thread that creates it.
     */
    private static class FragmentHandler extends Handler {
        private WeakReference<VideoEditAudioFragment> activityRef;

        public FragmentHandler(VideoEditAudioFragment fragment) {
            this.activityRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (IsNull.isNull(msg)) {
                return;
            }
            // Only the hide code is handled, and only while the fragment is still referenced and
            // the popup is visible.
            if (msg.what == 65552) {
                if (activityRef == null) {
                    return;
                }
                if (activityRef.get() == null) {
                    return;
                }

                VideoEditAudioFragment fragment = activityRef.get();
                if (fragment.soundMixView != null) {
                    if (ViewUtil.isVisibility(fragment.soundMixView)) {
                        fragment.soundMixView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
