/*
 * Runs the bottom panel of the video edit screen: play/pause icon, current and total time, a seek
 * bar, and buttons for editing, sound effects and watermark removal. The host activity supplies
 * the current media. The panel converts between playback milliseconds and seek-bar steps, using
 * the window getBmt()..getEmt() when getEmt() is positive and getDu() otherwise. User actions go
 * out through WaterMarkListener, while playback comes in through updateProgress, setPlaying and a
 * LiveEventBus channel. The int state is 0 after resetEditState, 1 after showRemoveMode and 2
 * after onWatermarkRemoved, and it is passed to the listener on save and exit.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.lanvabex.lib.collect.EventTracker;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.utils.NetWorkUtil;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.produce.VideoEditActivity;
import cn.garbevel.lanvabex.produce.tracker.ClickTracker;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

import xyz.doikki.videoplayer.util.PlayerUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class VideoEditBottomFragment extends BaseFragment implements View.OnClickListener {
    private WaterMarkListener listener;
    private VideoEditActivity activity;
    /**
     * Decides whether pressing cancel asks for confirmation first or leaves watermark mode at
     * once.
     */
    private boolean watermarkRemoved = false;
    /**
     * Built lazily on the first confirmed cancel and reused afterwards, so its message stays the
     * one chosen from state at that first build.
     */
    private ConfirmDialog dialog;
    private FetchDraftData.DraftData.MediaBean media;

    LinearLayout mVideoEdit;
    LinearLayout mSoundEffect;
    LinearLayout llRemoveWaterMark;

    TextView mTotalTime, mCurrTime;
    SeekBar mSeekBar;
    /**
     * True while the user drags the thumb; updateProgress returns early then, so playback ticks
     * cannot pull the thumb away from the finger.
     */
    private boolean seeking;
    ImageView mPlayBtn;

    ConstraintLayout clRemoveWaterMark;
    ConstraintLayout cl_bottom_control;
    ImageView ivCancel;
    ImageView ivOk;

    Group groupTips;
    TextView tvTips1;
    View mAddWaterBox;

    private int state;

    /**
     * With this constructor listener stays null; every listener call in the class is null-checked,
     * so the panel still works but reports nothing.
     */
    public VideoEditBottomFragment() {
    }

    public VideoEditBottomFragment(WaterMarkListener waterMarkListener) {
        listener = waterMarkListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_edit_bottom_fragment;
    }

    @Override
    protected void initView() {
        // Casting fails with ClassCastException if the fragment is hosted by any other activity
        // type.
        activity = (VideoEditActivity) getActivity();
        SystemBarUtils.setStatusBarTransparent(activity, false);
        if (activity != null) {
            media = activity.getCurrentMedia();
        }

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the time label here; the programmatic setProgress calls
                // from updateProgress are skipped, so no seek event is tracked per playback tick.
                if (!fromUser) return;
                long time;
                if (media.getEmt() > 0) {
                    // Maps progress to a time relative to the window start, e.g. bmt 2000, emt
                    // 12000, max 1000, progress 250 gives 10000 * 250 / 1000 = 2500 ms.
                    time = (media.getEmt() - media.getBmt()) * progress / mSeekBar.getMax();
                } else {
                    time = media.getDu() * progress / seekBar.getMax();
                }
                if (mCurrTime != null) {
                    mCurrTime.setText(PlayerUtils.stringForTime((int) time));
                }
                ClickTracker.trackSeek();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Set before the listener is told, so any progress update triggered by that
                // notification is already ignored.
                seeking = true;
                if (listener != null) {
                    listener.onSeekTrackingChanged();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                if (listener != null) {
                    listener.onSeekTrackingChanged();
                }
                long time;
                if (media.getEmt() > 0) {
                    time = (media.getEmt() - media.getBmt()) * mSeekBar.getProgress() / seekBar.getMax();
                } else {
                    time = media.getDu() * seekBar.getProgress() / seekBar.getMax();
                }
                if (listener != null) {
                    // Adds getBmt() back to turn the window-relative offset into an absolute
                    // position, e.g. 2500 + 2000 = 4500 ms.
                    listener.seekTo(time + activity.getCurrentMedia().getBmt());
                }
            }
        });

        // The observer is tied to this fragment's lifecycle, and each posted Boolean only swaps
        // the play/pause icon.
        LiveEventBus.get("ALBUM_CONTROLVIEW_PLAY", Boolean.class).observe(this, this::setPlaying);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        updateTotalTime();
    }

    /**
     * 去除水印后
     */
    public void onWatermarkRemoved() {
        watermarkRemoved = true;
        state = 2;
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
     * 重置水印编辑状态
     */
    public void resetEditState() {
        // Unlike showRemoveMode, this dereferences the views without null checks, so it must only
        // be called while the views are bound.
        state = 0;
        clRemoveWaterMark.setVisibility(View.GONE);
        cl_bottom_control.setVisibility(View.VISIBLE);
        tvTips1.setText("拖动");
        tvTips1.setVisibility(View.GONE);
        groupTips.setVisibility(View.GONE);
        mAddWaterBox.setVisibility(View.GONE);
        if (listener != null) {
            listener.exitWaterMarkMode(state);
        }
    }


    public void updateProgress(int duration, int position, int percent) {
        // While a drag is in progress, neither the thumb, the buffer bar nor the time label is
        // updated.
        if (seeking) return;
        if (mSeekBar != null) {
            if (duration > 0) {
                mSeekBar.setEnabled(true);
                int pos = 0;
                if (media.getEmt() > 0) {
                    // Fraction of the window already played, e.g. position 4500, bmt 2000, emt
                    // 12000 gives 0.25, which becomes 250 with a max of 1000; ProgressBar clamps
                    // values outside 0..max.
                    double p = (position - media.getBmt()) * 1.0 / (media.getEmt() - media.getBmt());
                    p *= mSeekBar.getMax();
                    pos = (int) p;
                } else {
                    double p = position * 1.0 / duration;
                    p *= mSeekBar.getMax();
                    pos = (int) p;
                }


                //进度接近末尾时直接置满，阈值随时长变化
                if (duration > 60000) {
                    if (pos > 995) {
                        pos = 1000;
                    }
                } else if (duration > 50000) {
                    if (pos > 990) {
                        pos = 1000;
                    }
                } else if (duration > 40000) {
                    if (pos > 980) {
                        pos = 1000;
                    }
                } else if (duration > 30000) {
                    if (pos > 970) {
                        pos = 1000;
                    }
                } else if (duration > 20000) {
                    if (pos > 950) {
                        pos = 1000;
                    }
                } else if (duration > 10000) {
                    if (pos > 930) {
                        pos = 1000;
                    }
                } else {
                    if (pos > 910) {
                        pos = 1000;
                    }
                }
                mSeekBar.setProgress(pos);
            } else {
                // A non-positive duration disables dragging but still lets the buffer bar and the
                // time label update below.
                mSeekBar.setEnabled(false);
            }
            int percent2 = percent;
            // Values of 950 and above fill the buffer bar; lower values are scaled as a
            // percentage, e.g. 40 with max 1000 gives 400.
            if (percent2 >= 950) {
                percent2 = mSeekBar.getMax();
            } else {
                percent2 = percent2 * mSeekBar.getMax() / 100;
            }
            mSeekBar.setSecondaryProgress(percent2);
        }
        if (mCurrTime != null) {
            if (media.getEmt() > 0) {
                // The label is clamped into 0..(emt - bmt), so positions before the window show
                // zero and positions past it show the window length.
                int pos = (int) (position - media.getBmt());
                if (pos < 0) pos = 0;
                else if (pos > (media.getEmt() - media.getBmt())) {
                    pos = (int) (media.getEmt() - media.getBmt());
                }
                mCurrTime.setText(PlayerUtils.stringForTime((int) pos));
            } else {
                mCurrTime.setText(PlayerUtils.stringForTime(position));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Second debounce layered on top of the binder's debouncing listener.
        if (Util.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.iv_cancel:
                if (media != null) {
                    // The tracking label depends on whether the panel is in remove mode (state 1)
                    // or in any other state.
                    EventTracker.track("click", "videoInterceptPage", "button", state == 1 ? "cancel_water" : "cancel__water_com", String.valueOf(media.getQid()));
                }
                // Confirmation is asked only once a watermark has been removed; otherwise the
                // normal panel returns immediately.
                if (watermarkRemoved) {
                    if (dialog == null) {
                        dialog = new ConfirmDialog(context, "提示", state == 1 ? "是否放弃本次修改？" : "确定放弃已去水印的视频？");
                        dialog.setCancelText("取消");
                        // On confirm, this restores the same views as the direct branch below and
                        // reports the current state to the listener.
                        dialog.setConfirmButton("确定", v1 -> {
                            dialog.dismiss();
                            tvTips1.setVisibility(View.GONE);
                            groupTips.setVisibility(View.GONE);
                            mAddWaterBox.setVisibility(View.GONE);
                            clRemoveWaterMark.setVisibility(View.GONE);
                            cl_bottom_control.setVisibility(View.VISIBLE);
                            if (listener != null) {
                                listener.exitWaterMarkMode(state);
                            }
                        });
                    }
                    dialog.show();
                } else {
                    tvTips1.setVisibility(View.GONE);
                    groupTips.setVisibility(View.GONE);
                    mAddWaterBox.setVisibility(View.GONE);
                    clRemoveWaterMark.setVisibility(View.GONE);
                    cl_bottom_control.setVisibility(View.VISIBLE);
                    if (listener != null) {
                        listener.exitWaterMarkMode(state);
                    }
                }
                break;
            case R.id.iv_ok:
                // Without a network connection, the return skips both the tracking event and the
                // save request.
                if (!NetWorkUtil.isConnect()) {
                    ToastUtil.show("网络不可用，请调整网络后重试");
                    return;
                }
                if (media != null) {
                    EventTracker.track("click", "videoInterceptPage", "button", state == 1 ? "save_water" : "save_water_com", String.valueOf(media.getQid()));
                }
                if (listener != null) {
                    listener.saveWaterMark(state);
                }
                break;
            case R.id.ll_add_watermark:
                if (media != null) {
                    ClickTracker.trackAddWaterMark(String.valueOf(media.getQid()));
                }
                if (listener != null) {
                    listener.onAddWaterBoxClick();
                }
                break;
            case R.id.ll_sound_effect:
                if (listener != null) {
                    listener.onSoundEffectClick();
                }
                break;
            case R.id.ll_video_edit:
                ClickTracker.trackVideoEdit();
                if (listener != null) {
                    listener.onVideoEditClick();
                }
                break;
            case R.id.ll_remove_watermark:
                if (!NetWorkUtil.isConnect()) {
                    ToastUtil.show("网络不可用，请调整网络后重试");
                    return;
                }
                if (media != null) {
                    EventTracker.track("click", "videoInterceptPage", "button", "remove_watermark", String.valueOf(media.getQid()));
                }
                if (listener != null) {
                    listener.removeWaterMark();
                }
                break;
            case R.id.iv_play_btn:
                // The icon is set from the playing state read before togglePlay runs; nothing
                // happens once the activity is destroyed.
                if (listener != null && !activity.isDestroyed()) {
                    setPlaying(activity.isVideoPlaying());
                    listener.togglePlay();
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-reads the media each time the panel is shown, so a media change made while it was
        // hidden appears in the total time and seek mapping.
        if (!hidden) {
            if (activity != null) {
                media = activity.getCurrentMedia();
            }
            updateTotalTime();
        }
    }

    public void showRemoveMode() {
        // Every view is null-checked, so this can be called before or after the views are bound
        // without throwing.
        state = 1;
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

    /**
     * Callbacks to the host; the state arguments carry the 0/1/2 value described at the top of the
     * file.
     */
    public interface WaterMarkListener {
        void onSoundEffectClick();

        void onVideoEditClick();

        boolean removeWaterMark();

        void togglePlay();

        void onSeekTrackingChanged();

        void seekTo(long seekTo);

        void onAddWaterBoxClick();

        void exitWaterMarkMode(int state);

        void saveWaterMark(int mState);
    }

    /**
     * Lets the host change the cancel behaviour without touching state or the views.
     */
    public void setWatermarkRemoved(boolean removed) {
        this.watermarkRemoved = removed;
    }

    public void setPlaying(boolean playing) {
        if (mPlayBtn != null) {
            mPlayBtn.setImageResource(playing ? R.mipmap.ic_pause_btn : R.mipmap.ic_play_btn);
        }
    }

    /**
     * Overrides the total-time label directly, bypassing the media-based value from
     * updateTotalTime.
     */
    public void setTotalTimeText(String timeText) {
        if (mTotalTime != null) {
            mTotalTime.setText(timeText);
        }
    }

    private void updateTotalTime() {
        try {
            if (mTotalTime != null) {
                // Shows getEmt() - getBmt() when getEmt() is positive, otherwise getDu(). The try
                // block catches the failure when activity or its media is null, so the label
                // simply keeps its old text.
                if (activity.getCurrentMedia().getEmt() > 0) {
                    mTotalTime.setText(PlayerUtils.stringForTime((int) (activity.getCurrentMedia().getEmt() - activity.getCurrentMedia().getBmt())));
                } else {
                    mTotalTime.setText(PlayerUtils.stringForTime((int) activity.getCurrentMedia().getDu()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
