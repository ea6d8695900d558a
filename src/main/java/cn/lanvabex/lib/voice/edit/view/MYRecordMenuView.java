/*
 * Record control panel. A tap on the record icon toggles between start and pause and reports each
 * to RecordMenuListener, while the caption and delete buttons forward onRecordStop and
 * onRecordDelete through two small listener classes. The recording flag lives here and flips on
 * each accepted tap. updateCountdown shows the last seconds against the total given to
 * setTotalDuration and vibrates once near the end. setListener must be called before the caption
 * or delete buttons are tapped, because those listeners call it without a null check.
 */
package cn.lanvabex.lib.voice.edit.view;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.garbevel.common.utils.ClickUtil;
import cn.lanvabex.lib.voice.R;

public class MYRecordMenuView extends RelativeLayout {
    /**
     * Vibration length in milliseconds, the unit Vibrator.vibrate(long) takes.
     */
    private static final long VIBRATETIME = 200;
    private long totalDuration;
    private Context context;
    private ImageView recordIcon;
    private LinearLayout captionButton;
    private LinearLayout deleteButton;
    private TextView statusText;
    private boolean recording = false;
    /**
     * Limits vibration to once per recording; it is cleared only when a new start is tapped.
     */
    private boolean vibrated = false;

    RecordMenuListener listener;
    public interface RecordMenuListener {
        void onRecordStart();
        void onRecordStop();
        void onRecordPause();
        void onRecordDelete();
    }

    public MYRecordMenuView(Context context) {
        super(context);
        init(context);
    }


    public MYRecordMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MYRecordMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setCaptionButtonVisible(boolean visible) {
        captionButton.setVisibility(visible?VISIBLE:GONE);
    }

    public void setDeleteButtonVisible(boolean visible) {
        deleteButton.setVisibility(visible?VISIBLE:GONE);
    }

    /**
     * Restores idle text, icon and flag without notifying the listener.
     */
    public void resetRecord() {
        statusText.setText("\u70b9\u51fb\u5f55\u97f3");
        setRecordingState(false);
        recording = false;
    }

    /**
     * Reports a pause and resets icon and text but leaves the recording flag unchanged, so the
     * next icon tap acts on whatever that flag still holds.
     */
    public void stopRecord() {
        if (listener != null) {
            listener.onRecordPause();
        }
        setRecordingState(false);
        if (null != statusText) {
            statusText.setText("点击录音");
        }
    }

   public void updateRecordIcon(boolean istart){
        if(istart){
            recordIcon.setBackgroundResource(R.drawable.ic_record_stop);
        }else{
            recordIcon.setBackgroundResource(R.drawable.ic_record);
        }
   }

    public void setRecordingState(boolean isRecording) {
        recordIcon.setBackgroundResource(isRecording ? R.drawable.ic_record_stop : R.drawable.ic_record);
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean going) {
        recording = going;
    }

    public void setListener(RecordMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Only the second argument is stored, as the total that updateCountdown subtracts from.
     */
    public void setTotalDuration(long duration,long duration1) {
        totalDuration = duration1;
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.record_view_layout, this);
        recordIcon = view.findViewById(R.id.iv_record);
        statusText = view.findViewById(R.id.tv_start_record);
        captionButton = view.findViewById(R.id.ll_record_voicetocaption);
        deleteButton = view.findViewById(R.id.ll_record_delete);
        // Fast double taps are dropped. The text is chosen from the state before the toggle: a tap
        // while idle shows the pause prompt and starts, and a tap while recording shows the record
        // prompt and pauses.
        recordIcon.setOnClickListener(v -> {
            if (ClickUtil.isFastDoubleClick()) return;
            statusText.setText(recording ? "点击录音" : "点击暂停");
            if (!recording) {
                vibrated = false;
                if (listener != null) {
                    listener.onRecordStart();
                }
            } else {
                if (listener != null) {
                    listener.onRecordPause();
                }
            }
            recording = !recording;
        });
        captionButton.setOnClickListener(new VoiceCaptionClickListener(this));
        deleteButton.setOnClickListener(new VoiceDeleteClickListener(this));
    }

    /**
     * 更新录音倒计时文字，剩余不超过 0.1 秒时震动一次
     * @param duration 当前已录制的时长
     */
    public void updateCountdown(long duration) {
        // One second is 1,000,000 units here, so values are microseconds; a total of 60,000,000
        // with 58,500,000 recorded leaves 1,500,000 and shows the 2-second text.
        long leftTime = totalDuration - duration;
        String time = "";
        if (leftTime > 2000000L && leftTime <= 3000000L) {
            time = "录音倒计时 3 秒";
        } else if (leftTime > 1000000L && leftTime <= 2000000L) {
            time = "录音倒计时 2 秒";
        } else if (leftTime > 0 && leftTime <= 1000000L) {
            if (leftTime <= 100000L) {
                // 到最后 0.1 秒才开始震动
                if (!vibrated) {
                    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(VIBRATETIME);
                }
                vibrated = true;
            }

            time = "录音倒计时 1 秒";
        } else {
            // With more than three seconds left the pause prompt shows; at zero or less the text
            // is cleared.
            time = leftTime <= 0 ? "" : "点击暂停";
        }

        if (null != statusText) {
            statusText.setText(time);
        }
    }
}

/**
 * Forwards a delete tap to the view's listener field, read directly.
 */
class VoiceDeleteClickListener implements View.OnClickListener {
    private final MYRecordMenuView recordMenuView;

    VoiceDeleteClickListener(MYRecordMenuView recordMenuView) {
        this.recordMenuView=recordMenuView;
    }

    @Override
    public void onClick(View view) {
        recordMenuView.listener.onRecordDelete();
    }
}

/**
 * The caption button reports onRecordStop, not a separate caption callback.
 */
class VoiceCaptionClickListener implements View.OnClickListener {
    private final MYRecordMenuView recordMenuView;

    VoiceCaptionClickListener(MYRecordMenuView recordMenuView) {
        this.recordMenuView=recordMenuView;
    }

    @Override
    public void onClick(View view) {
        recordMenuView.listener.onRecordStop();
    }
}
