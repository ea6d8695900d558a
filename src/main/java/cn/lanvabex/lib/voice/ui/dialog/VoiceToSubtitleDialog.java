/*
 * Offers two options, a recording file and a video file, plus cancel and parse actions. Clicks on
 * all four views arrive at onClick. Cancel dismisses the dialog and reports a statistic, parse
 * dismisses it, and an option click hands off to selectOption. selectOption keeps at most one
 * option selected and refreshes the icon of the other one.
 */
package cn.lanvabex.lib.voice.ui.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.stat.StatHelper;
import cn.garbevel.common.utils.ClickUtil;
import cn.garbevel.common.utils.ViewUtil;
import cn.lanvabex.lib.voice.R;

public class VoiceToSubtitleDialog extends Dialog implements View.OnClickListener {//语音转文字——选中文件内容弹框

    @BindView(R.id.video_vid_dvts_recording_linear)
    LinearLayout recordingLinear;
    @BindView(R.id.video_vid_dvts_video_linear)
    LinearLayout videoLinear;

    /**
     * Does nothing for null, already selected or disabled rows. Otherwise it selects the row and
     * its first child. Each other row is then deselected with its first child, and its second
     * child shows the disabled or normal note icon. Example: tapping video while recording is
     * selected deselects recording and gives it the normal icon if it is enabled.
     */
    public void selectOption(LinearLayout option){
        if (option == null){
            return;
        }
        if (ViewUtil.isSelected(option)){
            return;
        }
        if (!ViewUtil.isEnabled(option)){
            return;
        }

        ViewUtil.setSelected(true, option,ViewUtil.getChildAt(option,0));

        // Compares ids, so any row other than the recording row clears the recording row.
        if (option.getId() != R.id.video_vid_dvts_recording_linear){
            ViewUtil.setSelected(false,recordingLinear,ViewUtil.getChildAt(recordingLinear,0));
            // Child 1 of each row must be an ImageView or the cast throws.
            if (!ViewUtil.isEnabled(recordingLinear)){
                ((ImageView)recordingLinear.getChildAt(1)).setImageResource(R.drawable.video_icon_publish_edit_note_disable);
            }else {
                ((ImageView)recordingLinear.getChildAt(1)).setImageResource(R.drawable.video_icon_publish_edit_note);
            }
        }
        if (option.getId() != R.id.video_vid_dvts_video_linear){
            ViewUtil.setSelected(false,videoLinear,ViewUtil.getChildAt(videoLinear,0));
            if (!ViewUtil.isEnabled(videoLinear)){
                ((ImageView)videoLinear.getChildAt(1)).setImageResource(R.drawable.video_icon_publish_edit_note_disable);
            }else {
                ((ImageView)videoLinear.getChildAt(1)).setImageResource(R.drawable.video_icon_publish_edit_note);
            }
        }
    }

    @OnClick
    @Override
    public void onClick(View v) {
        //点击取消
        if (v.getId() == R.id.video_vid_dvts_cancel_tv) {
            dismiss();
            StatHelper.reportVoiceToSubtitleCancel();
        }
        //点击解析
        else if (v.getId() == R.id.video_vid_dvts_parser_tv) {
            dismiss();
            // The dialog is already dismissed; a fast repeat keyed by this view id only returns
            // early.
            if (ClickUtil.isFastDoubleClick(v.getId())) {
                return;
            }
        }
        //选择录音文件
        else if (v.getId() == R.id.video_vid_dvts_recording_linear) {
            selectOption(recordingLinear);
        }
        //选择视频文件
        else  if (v.getId() == R.id.video_vid_dvts_video_linear) {
            selectOption(videoLinear);
        }
    }

    protected VoiceToSubtitleDialog() {
        super(null);
    }
}
