/*
 * Bottom sheet that asks whether subtitles should come from recordings or from video, and reports
 * the choice as 1 or 2. showOptions resets both option rows, writes the recording count, disables
 * any option with nothing to offer and preselects one before showing. Row clicks go through
 * selectOption, which marks one row and clears the other. The parser view dismisses the sheet and
 * reports the selected row to the callback passed to showOptions.
 */
package cn.lanvabex.lib.video.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanvabex.lib.collect.EventTracker;
import cn.garbevel.common.utils.ClickUtil;
import cn.garbevel.common.utils.TextViewUtil;
import cn.garbevel.common.utils.ViewUtil;
import cn.garbevel.video.R;

public class VoiceToSubtitleDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.video_vid_dvts_recording_linear)
    LinearLayout recordingLinear;

    @BindView(R.id.video_vid_dvts_video_linear)
    LinearLayout videoLinear;

    /**
     * Used only to read the label color resources.
     */
    Context context;

    /**
     * Replaced on each showOptions call; may be null.
     */
    OnSelectCallback callback;


    public VoiceToSubtitleDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogOperate);
        setContentView(R.layout.dialog_voice_to_subtitle);
        this.context = context;
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = -1;
        attributes.x = 0;
        attributes.gravity = Gravity.BOTTOM;
        attributes.dimAmount = 0.6f;
        window.setAttributes(attributes);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public interface OnSelectCallback {
        public void onSelect(int type);
    }

    public VoiceToSubtitleDialog showOptions(int voiceCount, int videoCount, OnSelectCallback callback) {
        this.callback = callback;
        // The code treats child 0 of each row as its icon, child 1 as its label and child 2 of the
        // recording row as its count text. On every call, both rows and their icons start
        // unselected and enabled.
        ViewUtil.setSelected(false, this.recordingLinear, this.videoLinear, ViewUtil.getChildAt(this.recordingLinear, 0), ViewUtil.getChildAt(this.videoLinear, 0));
        ViewUtil.setEnabled(true, this.recordingLinear, this.videoLinear);
        TextViewUtil.setTextColor(this.recordingLinear.getChildAt(1), context.getResources().getColor(R.color.white_tran80));
        TextViewUtil.setTextColor(this.videoLinear.getChildAt(1), context.getResources().getColor(R.color.white_tran80));
        // With recordings, the recording row is preselected and the video row is disabled only
        // when videoCount is 0 or less. With none, the recording row is disabled and the video row
        // preselected. For example, voiceCount 0 and videoCount 0 leave recording disabled and
        // video selected.
        if (voiceCount > 0) {
            TextViewUtil.setText((TextView) ViewUtil.getChildAt(this.recordingLinear, 2), String.format("有%s段录音", voiceCount));
            selectOption(this.recordingLinear);
            if (videoCount <= 0) {
                TextViewUtil.setTextColor(this.videoLinear.getChildAt(1), context.getResources().getColor(R.color.white_tran60));
                ViewUtil.setEnabled(false, this.videoLinear);
            }
        } else {
            TextViewUtil.setText((TextView) ViewUtil.getChildAt(this.recordingLinear, 2), "无录音");
            TextViewUtil.setTextColor(this.recordingLinear.getChildAt(1), context.getResources().getColor(R.color.white_tran60));
            ViewUtil.setEnabled(false, this.recordingLinear);
            selectOption(this.videoLinear);
        }
        show();
        return this;
    }

    @OnClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.video_vid_dvts_cancel_tv) {
            dismiss();
            EventTracker.trackVoiceToSubtitleCancel();
        } else if (v.getId() == R.id.video_vid_dvts_parser_tv) {
            dismiss();
            // This check comes after dismiss, so a rapid repeat click closes the dialog without
            // firing the callback again.
            if (ClickUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            if (callback != null) {
                // 1 means the recording row is selected; 2 covers every other state, including no
                // row selected.
                callback.onSelect(ViewUtil.isSelected(recordingLinear) ? 1 : 2);
            }
        } else if (v.getId() == R.id.video_vid_dvts_recording_linear) {
            selectOption(recordingLinear);
        } else if (v.getId() == R.id.video_vid_dvts_video_linear) {
            selectOption(videoLinear);
        }
    }


    /**
     * Returns without change for null, an already selected row or a disabled row.
     */
    public void selectOption(LinearLayout optionView) {
        if (optionView == null) {
            return;
        }
        if (ViewUtil.isSelected(optionView)) {
            return;
        }
        if (!ViewUtil.isEnabled(optionView)) {
            return;
        }
        ViewUtil.setSelected(true, optionView, ViewUtil.getChildAt(optionView, 0));
        // Selecting any row other than recording clears the recording row. Selecting the recording
        // row falls to the next branch, whose test is then true, and clears the video row. The
        // cleared row's label gets the dimmer color if that row is disabled and the normal color
        // otherwise.
        if (optionView.getId() != R.id.video_vid_dvts_recording_linear) {
            ViewUtil.setSelected(false, this.recordingLinear, ViewUtil.getChildAt(this.recordingLinear,0));
            if (!ViewUtil.isEnabled(recordingLinear)) {
                TextViewUtil.setTextColor(this.recordingLinear.getChildAt(1), context.getResources().getColor(R.color.white_tran60));
            } else {
                TextViewUtil.setTextColor(this.recordingLinear.getChildAt(1), context.getResources().getColor(R.color.white_tran80));
            }
        } else if (optionView.getId() != R.id.video_vid_dvts_video_linear) {
            ViewUtil.setSelected(false, this.videoLinear, ViewUtil.getChildAt(this.videoLinear,0));
            if (!ViewUtil.isEnabled(videoLinear)) {
                TextViewUtil.setTextColor(this.videoLinear.getChildAt(1), context.getResources().getColor(R.color.white_tran60));
            } else {
                TextViewUtil.setTextColor(this.videoLinear.getChildAt(1), context.getResources().getColor(R.color.white_tran80));
            }
        }
    }
}
