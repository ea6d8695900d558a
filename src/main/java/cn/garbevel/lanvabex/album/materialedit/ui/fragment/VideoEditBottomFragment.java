/*
 * Drives the bottom control bar of the video edit screen. It mirrors playback position and
 * buffering on a seek bar and time labels, and it switches between the normal controls and a
 * watermark-removal panel. The host VideoEditActivity supplies the current media, whose bmt, emt
 * and du values define the clip window. Every user action (seek, play toggle, edit, save, mode
 * change) goes to the EditListener. updateProgress is pushed in from outside and is ignored while
 * the user drags the bar. editMode and modified together decide which confirm dialog, which report
 * labels and which save mode are used.
 */
package cn.garbevel.lanvabex.album.materialedit.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.statistics.StatisticsUtil;
import cn.garbevel.common.utils.NetWorkUtil;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.statistics.AlbumStatistics;
import cn.garbevel.lanvabex.album.materialedit.ui.activity.VideoEditActivity;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

import xyz.doikki.videoplayer.util.PlayerUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class VideoEditBottomFragment extends BaseFragment implements View.OnClickListener {

    @BindView(2131428375)
    LinearLayout mVideoEdit;
    @BindView(2131428358)
    SeekBar mSeekBar;
    @BindView(2131428013)
    ImageView mPlayBtn;
    @BindView(2131428371)
    TextView mTotalTime;
    @BindView(2131427813)
    TextView mCurrTime;
    @BindView(R.id.clRemoveWaterMark)
    ConstraintLayout clRemoveWaterMark;
    @BindView(R.id.groupTips)
    Group groupTips;
    @BindView(R.id.tvTips1)
    TextView tvTips1;
    @BindView(R.id.addWaterBox)
    View mAddWaterBox;
    /**
     * Host activity, cast in initView. It is also read directly for the playing state, the
     * destroyed state and the current media.
     */
    private VideoEditActivity activity;
    /**
     * Reused across cancel clicks. exitDialogMode records the editMode the dialog was built for,
     * so the dialog is rebuilt when the mode, and with it the message, changes.
     */
    private ConfirmDialog exitDialog;
    private int exitDialogMode;
    private int editMode; // 编辑状态, 0正常状态, 1: 开始去水印, 2:去水印完成
    @BindView(R.id.cl_bottom_control)
    ConstraintLayout cl_bottom_control;
    /**
     * Cached from the activity in initView and refreshed each time the fragment is shown again. An
     * emt above 0 means the bmt..emt window is used; otherwise the full du is used.
     */
    private FetchDraftData.DraftData.MediaBean media;
    /**
     * True between the start and the stop of a touch drag. While it is set, updateProgress returns
     * early so player updates do not move the thumb under the user's finger.
     */
    private boolean seeking;
    private EditListener listener;

    /**
     * Set by setModified or onWatermarkRemoveDone; it decides whether cancelling asks for
     * confirmation first.
     */
    private boolean modified = false;  // 是否修改过


    /**
     * Only this constructor sets the listener. With the no-arg constructor, every listener call
     * below is skipped by its null check, so the fragment only updates its own views.
     */
    public VideoEditBottomFragment(EditListener listener) {
        this.listener = listener;
    }

    public VideoEditBottomFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_edit_bottom;
    }

    @Override
    protected void initView() {
        activity = (VideoEditActivity) getActivity();
        SystemBarUtils.setStatusBarTransparent(activity, false);
        if (activity != null) {
            media = activity.getCurrentMedia();
        }

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Calls to setProgress from updateProgress also arrive here, so only user drags
                // update the time label.
                if (!fromUser) {
                    return;
                }
                // Maps the bar position onto the clip window. For example, bmt 5000, emt 15000,
                // max 1000 and progress 250 give 10000 * 250 / 1000 = 2500 ms. Multiplying before
                // dividing keeps the long precision.
                long e = 0;
                if (media.getEmt() > 0) {
                    e = (media.getEmt() - media.getBmt()) * progress / mSeekBar.getMax();
                } else {
                    e = media.getDu() * progress / seekBar.getMax();
                }
                if (mCurrTime != null) {
                    mCurrTime.setText(PlayerUtils.stringForTime((int) e));
                }
                AlbumStatistics.reportSeekDrag();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
                if (listener != null) {
                    listener.onSeekStateChanged();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                if (listener != null) {
                    listener.onSeekStateChanged();
                }
                // Uses the same mapping as onProgressChanged, but the seek target is absolute
                // because bmt is added back, so the example above seeks to 7500.
                long l = 0;
                if (media.getEmt() > 0) {
                    l = (media.getEmt() - media.getBmt()) * mSeekBar.getProgress() / seekBar.getMax();
                } else {
                    l = media.getDu() * seekBar.getProgress() / seekBar.getMax();
                }
                if (listener != null) {
                    listener.onSeek(activity.getCurrentMedia().getBmt() + l);
                }

            }
        });

        // Play-state events update the icon. Observing with this fragment as the lifecycle owner
        // ties delivery to the fragment's lifecycle.
        LiveEventBus.get("ALBUM_CONTROLVIEW_PLAY", Boolean.class).observe(this, b -> setPlayIcon(b));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        updateTotalTime();
    }

    /**
     * Takes the player's duration, absolute position and buffer value. A wmDuration of 0 or less
     * disables the seek bar, but the time label is still updated.
     */
    public void updateProgress(int wmDuration, int progress, int bufferedPercent) {
        if (seeking) return;
        if (mSeekBar != null) {
            int newProgress = 0;
            if (wmDuration > 0) {
                mSeekBar.setEnabled(true);
                // Worked example: bmt 5000, emt 15000, progress 12500 and max 1000 give 7500 /
                // 10000 * 1000 = 750. Without a window, progress / wmDuration is scaled instead.
                newProgress =
                    media.getEmt() > 0 ? (int) ((progress - media.getBmt()) * 1.0 / (media.getEmt() - media.getBmt()) * mSeekBar.getMax()) : (int) (progress * 1.0 / wmDuration
                        * mSeekBar.getMax());

                // Near the end the thumb snaps to 1000, and shorter videos get a wider snap zone,
                // from above 995 for over 60 s down to above 910 for 10 s or less. For example,
                // wmDuration 45000 uses the 980 threshold, so 985 becomes 1000 while 750 stays as
                // it is.
                if (wmDuration > 1 * 60 * 1000) {
                    //60s以上的视频，如果进度超过995就按1000处理
                    if (newProgress > 995) {
                        newProgress = 1000;
                    }

                } else if (wmDuration > 50 * 1000) {
                    //50s以上的视频，如果进度超过990就按1000处理
                    if (newProgress > 990) {
                        newProgress = 1000;
                    }
                } else if (wmDuration > 40 * 1000) {
                    //40s以上的视频，如果进度超过980就按1000处理
                    if (newProgress > 980) {
                        newProgress = 1000;
                    }
                } else if (wmDuration > 30 * 1000) {
                    //30s以上的视频，如果进度超过970就按1000处理
                    if (newProgress > 970) {
                        newProgress = 1000;
                    }
                } else if (wmDuration > 20 * 1000) {
                    //20s以上的视频，如果进度超过950就按1000处理
                    if (newProgress > 950) {
                        newProgress = 1000;
                    }
                } else if (wmDuration > 10 * 1000) {
                    //10s以上的视频，如果进度超过930就按1000处理
                    if (newProgress > 930) {
                        newProgress = 1000;
                    }
                } else {
                    //只要超过了910就准备去结束了
                    if (newProgress > 910) {
                        newProgress = 1000;
                    }
                }
                mSeekBar.setProgress(newProgress);
            } else {
                mSeekBar.setEnabled(false);
            }
            // Values of 950 or more fill the secondary bar to its max; smaller values are scaled
            // by 10, so 40 becomes 400.
            if (bufferedPercent >=  95 * 10) {
                mSeekBar.setSecondaryProgress(this.mSeekBar.getMax());
            } else {
                mSeekBar.setSecondaryProgress(bufferedPercent * 10);
            }
        }

        if (mCurrTime != null) {
            if (media.getEmt() > 0) {
                // The label shows time relative to bmt, clamped to 0..emt-bmt. With bmt 5000 and
                // emt 15000, position 3000 shows 0 and position 16000 shows 10000.
                int ctp = (int) (progress - media.getBmt());
                ctp = ctp >= 0 ? (ctp > (media.getEmt() - media.getBmt()) ? (int)(media.getEmt() - media.getBmt()) : ctp) : 0;
                mCurrTime.setText(PlayerUtils.stringForTime(ctp));
            } else {
                mCurrTime.setText(PlayerUtils.stringForTime(progress));
            }
        }

    }

    @Override
    @OnClick({R.id.ll_video_edit, R.id.play_btn, R.id.ll_sound_effect, R.id.ll_video_water_mark, R.id.iv_cancel, R.id.iv_ok, R.id.addWaterBox})
    public void onClick(View v) {
        // Drops rapid repeat clicks before any branch runs.
        if (Util.isFastDoubleClick()) return;
        int id = v.getId();
        if (id == R.id.play_btn) {
            if (listener != null && !activity.isDestroyed()) {
                // The icon is set from the playing state read before onPlayToggle runs, and only
                // while the activity is not destroyed.
                setPlayIcon(activity.isVideoPlaying());
                listener.onPlayToggle();
            }
        } else if (id == R.id.addWaterBox) {
            if (media != null) {
                AlbumStatistics.reportAddWaterBoxClick(String.valueOf(media.getQid()));
            }
            if (listener != null) {
                listener.onAddWaterBoxClick();
            }

        } else if (id == R.id.ll_video_edit) {
            AlbumStatistics.reportVideoEditClick();
            if (listener != null) {
                listener.onVideoEditClick();
            }
        } else if (id == R.id.ll_sound_effect) {
            if (listener != null) {
                listener.onSoundEffectClick();
            }
        } else if (id == R.id.ll_video_water_mark) {
            // 点击去水印按钮
            if (!NetWorkUtil.isConnect()) {
                // Without a connection the click stops here, with no report and no listener call.
                ToastUtil.show("网络不可用，请调整网络后重试");
                return;
            }
            if (media != null) {
                StatisticsUtil.report("click", "videoInterceptPage","button","remove_watermark", String.valueOf(media.getQid()));
            }
            if (listener != null) {
                listener.onRemoveWatermarkClick();
            }
        } else if (id == R.id.iv_cancel) {
            // 取消去水印模式
            if (media != null) {
                // The report label depends on the mode: one label for cancelling in mode 1,
                // another for cancelling after removal has finished.
                StatisticsUtil.report("click","videoInterceptPage","button", editMode == 1 ? "cancel_water" : "cancel__water_com", String.valueOf(media.getQid()));
            }
            if (modified) {
                // 如果修改过,弹窗提示
                if (exitDialog == null || exitDialogMode != editMode) {
                    // The dialog is built once per mode, and the cached instance is reused while
                    // editMode matches exitDialogMode. Its message asks to discard the changes in
                    // mode 1, or to discard the watermark-removed video otherwise.
                    exitDialogMode = editMode;
                    exitDialog = new ConfirmDialog(mContext, "提示", editMode == 1 ? "是否放弃本次修改？"
                        : "确定放弃已去水印的视频？");
                    exitDialog.setNegativeText("取消");
                    // Confirming hides the removal panel, the tips and the add box, and restores
                    // the normal controls. The listener receives the current editMode.
                    exitDialog.setPositiveButton("确定", v1 -> {
                        exitDialog.dismissDialog();
                        tvTips1.setVisibility(View.GONE);
                        groupTips.setVisibility(View.GONE);
                        mAddWaterBox.setVisibility(View.GONE);
                        clRemoveWaterMark.setVisibility(View.GONE);
                        cl_bottom_control.setVisibility(View.VISIBLE);
                        if (listener != null) {
                            listener.onModeChanged(editMode);
                        }
                    });

                }
                exitDialog.showDialog();
            } else {
                // 未做任何修改
                tvTips1.setVisibility(View.GONE);
                // Nothing was changed, so the same panel reset as the dialog's confirm runs at
                // once.
                groupTips.setVisibility(View.GONE);
                mAddWaterBox.setVisibility(View.GONE);
                clRemoveWaterMark.setVisibility(View.GONE);
                cl_bottom_control.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onModeChanged(editMode);
                }
            }


        } else if (id == R.id.iv_ok) {
            // 确定去水印
            if (!NetWorkUtil.isConnect()) {
                ToastUtil.show("网络不可用，请调整网络后重试");
                return;
            }
            if (media != null) {
                // Save passes editMode so the listener can tell mode 1 from mode 2; the network
                // check matches the removal button's check.
                StatisticsUtil.report("click", "videoInterceptPage", "button", editMode == 1 ? "save_water" : "save_water_com", String.valueOf(media.getQid()));
            }
            if (listener != null) {
                listener.onSave(editMode);
            }

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The current media may change while the fragment is hidden, so it and the total time are
        // reloaded each time the fragment is shown.
        if (!hidden) {
            if (activity != null) {
                media = activity.getCurrentMedia();
            }
            updateTotalTime();
        }
    }

    private void updateTotalTime() {
        // Reads the media from the activity, not from the cached field. A null activity or media
        // throws, which is caught and logged, and the label stays unchanged. Shows emt - bmt for a
        // windowed clip, otherwise du.
        try {
            if (mTotalTime != null) {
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

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public void onWatermarkRemoveDone() {
        // Marks the removal as finished: mode becomes 2 and modified is set, so cancel now asks
        // before discarding the result. tvTips1 stays visible with the done text, while the tips
        // group and the add box are hidden.
        modified = true;
        editMode = 2;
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

    public void setPlayIcon(boolean playing) {
        if (mPlayBtn != null) {
            // true shows the play drawable, and false shows the pause drawable.
            mPlayBtn.setImageResource(playing ? R.drawable.album_icon_play_white : R.drawable.album_icon_pause_white);
        }
    }

    public void resetEditState() {
        // Unlike the other view updaters, it uses the views without null checks, so call it only
        // while the views are bound. The tip text is reset for the next entry into mode 1.
        editMode = 0;
        clRemoveWaterMark.setVisibility(View.GONE);
        cl_bottom_control.setVisibility(View.VISIBLE);
        tvTips1.setText("拖动");
        tvTips1.setVisibility(View.GONE);
        groupTips.setVisibility(View.GONE);
        mAddWaterBox.setVisibility(View.GONE);
        if (listener != null) {
            listener.onModeChanged(editMode);
        }
    }

    public void showWatermarkRemoveMode(){
        // Enters mode 1: shows the removal panel, the tips and the add box, and hides the normal
        // controls. modified is left as it is.
        editMode = 1;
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
     * Sets the label directly; updateTotalTime overwrites it the next time the fragment is shown.
     */
    public void setTotalTime(String totalTime) {
        if (mTotalTime != null) {
            mTotalTime.setText(totalTime);
        }
    }

    public interface EditListener {

        /**
         * Receives editMode when the removal panel is closed by cancel or by resetEditState.
         */
        void onModeChanged(int editMode);

        void onVideoEditClick();

        /**
         * Receives an absolute position: bmt plus the offset chosen on the bar.
         */
        void onSeek(long duration);

        boolean onRemoveWatermarkClick();

        void onSave(int editMode);

        void onAddWaterBoxClick();

        void onSeekStateChanged();

        void onPlayToggle();

        void onSoundEffectClick();
    }

}
