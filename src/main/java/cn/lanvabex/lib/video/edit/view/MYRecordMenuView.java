/*
 * Provides a record button panel for voice recording. A long press starts recording, releasing the
 * finger stops it, and the confirm and cancel buttons finish the take, each reported through
 * RecordMenuListener. The flags finished, confirmed and vibrated are shared between the touch
 * handlers and updateProgress. The press handlers change finished and confirmed only while a
 * listener is set, so setRecordListener should come first. setTimeRange should run before
 * setRecordingState or updateProgress, because endTime decides which recording layout and which
 * countdown text appear.
 */
package cn.lanvabex.lib.video.edit.view;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.garbevel.video.R;
import cn.lanvabex.lib.video.view.RoundCircleView;

/**
 * 录音
 */
public class MYRecordMenuView extends RelativeLayout {
    ImageView recordButton;
    Context context;
    private RelativeLayout recordingLayout;
    private RelativeLayout recordingNoProgressLayout;
    RecordMenuListener listener;
    private ImageView confirmButton;
    private ImageView cancelButton;
    private RoundCircleView roundCircleView;
    TextView startRecordText;

    public boolean isFinished() {
        return finished;
    }

    /**
     * Set true on release while a listener is present, and cleared by a long press or by cancel,
     * so it stays true from the end of a take until the next one starts.
     */
    boolean finished = false;

    boolean confirmed = false;

    /**
     * Makes the countdown vibrate at most once per press. updateProgress sets it, and only the
     * finger-up handler clears it.
     */
    boolean vibrated = false;

    public boolean isConfirmed() {
        return confirmed;
    }

    boolean enabled = true;

    private long startTime;

    /**
     * When this equals 3600000000L, the layout without a progress ring is used and updateProgress
     * skips the ring and the countdown.
     */
    private long endTime;

    public MYRecordMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    public MYRecordMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public MYRecordMenuView(Context context) {
        super(context);

        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.video_record_view, this);

        recordButton = view.findViewById(R.id.iv_record);
        startRecordText = view.findViewById(R.id.tv_start_record);
        confirmButton = view.findViewById(R.id.iv_record_confirm);
        cancelButton = view.findViewById(R.id.iv_record_cancel);
        recordingLayout = view.findViewById(R.id.rl_recording);
        recordingNoProgressLayout = view.findViewById(R.id.rl_recording_without_progress_bar);
        roundCircleView = view.findViewById(R.id.roundCircle);

        // Returning true marks the long click as handled, so no ordinary click follows it. Without
        // a listener the press does nothing but still consumes the long click.
        recordButton.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (MYRecordMenuView.this.listener != null) {
                    confirmed = false;
                    finished = false;

                    MYRecordMenuView.this.listener.onRecordStart();
                }

                return true;
            }
        });

        recordButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // 松开手指
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    vibrated = false;

                    if (listener != null) {
                        finished = true;

                        listener.onRecordStop();
                        recordingLayout.setVisibility(GONE);
                        recordingNoProgressLayout.setVisibility(GONE);
                        recordButton.setVisibility(GONE);
                    }
                }

                // Returning false lets the button go on handling the touch itself, which the
                // long-click detection above depends on.
                return false;
            }
        });

        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Brings back the record button that the finger-up handler hid.
                recordButton.setVisibility(VISIBLE);
                confirmed = true;

                if (listener != null) {
                    listener.onRecordConfirm();
                }
            }
        });
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmed = false;
                finished = false;

                if (listener != null) {
                    listener.onRecordCancel();
                }
            }
        });
    }

    /**
     * The listener is told before the view returns to the idle state: record button shown, both
     * recording layouts gone, prompt text restored.
     */
    public void reset() {

        if (listener != null) {
            listener.onRecordReset();
        }

        if (recordButton != null) {
            recordButton.setSelected(false);
        }

        setRecordingState(false);

        if (startRecordText != null && context != null) {
            startRecordText.setText(context.getText(R.string.start_record));
        }

    }

    /**
     * When recording, the record button is hidden and exactly one recording layout is shown,
     * chosen by endTime. The progress ring starts again from 0.
     */
    final void setRecordingState(boolean isRecording) {
        recordButton.setVisibility(isRecording ? GONE : VISIBLE);
        if (!isRecording) {
            recordingNoProgressLayout.setVisibility(GONE);
            recordingLayout.setVisibility(GONE);
        } else {
            if (endTime == 3600000000L) {
                recordingNoProgressLayout.setVisibility(VISIBLE);
            } else {
                recordingLayout.setVisibility(VISIBLE);
                roundCircleView.setProgress(0);
            }
        }
    }

    /**
     * 显示
     */

    public void showMenu(boolean showEnd) {
        // showEnd is passed straight through as the recording state, so true opens the panel in
        // its recording layout.
        setRecordingState(showEnd);
        if (startRecordText != null) {
            startRecordText.setVisibility(VISIBLE);
        }

        Animation anim = AnimationUtils.loadAnimation(context, R.anim.view_enter);
        setAnimation(anim);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);

        if (recordButton != null) {
            recordButton.setSelected(false);
        }
    }

    public void setRecordListener(RecordMenuListener l) {
        listener = l;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setTimeRange(long start, long end) {
        this.startTime = start;
        this.endTime = end;
    }

    /**
     * Example: start 0, end 10000000, current 7500000 gives a ring at 75 and 2500000 remaining,
     * which falls in the 2000000 to 3000000 band and shows the 3-second countdown text. Each band
     * of 1000000 is labelled as one second.
     */
    public void updateProgress(long current) {
        long totalDuration = endTime - startTime;
        long remainingTime = endTime - current;
        String constantStr = "录音中...";

        if (endTime != 3600000000L) {
            // Multiplying by 100 before dividing keeps integer precision, e.g. 100*3/4 = 75,
            // whereas 3/4*100 would give 0.
            long progress = 100 * (current - startTime) / totalDuration;

            if (roundCircleView != null) {
                roundCircleView.setProgress((int) progress);
            }

            if (2000000 < remainingTime && remainingTime <= 3000000) {
                constantStr = "录音中，倒计时 3 秒";
            } else if (1000000 < remainingTime && remainingTime <= 2000000) {
                constantStr = "录音中，倒计时 2 秒";
            } else if (0 < remainingTime && remainingTime <= 1000000) {
                constantStr = "录音中，倒计时 1 秒";

                // The vibration fires once remaining time drops to 800000 or less, within the last
                // band. Setting vibrated after the check stops repeat calls from vibrating again.
                if (remainingTime <= 800000) {
                    if (!this.vibrated) {
                        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(200);
                    }
                    this.vibrated = true;
                }
            } else if (remainingTime <= 0) {
                constantStr = "按住录音";
                if (startRecordText != null) {
                    startRecordText.setVisibility(VISIBLE);
                }
            }
        }

        if (startRecordText != null) {
            startRecordText.setText(constantStr);
        }
    }

    public interface RecordMenuListener {
        void onRecordStart();

        void onRecordStop();

        void onRecordReset();

        void onRecordConfirm();

        void onRecordCancel();
    }
}
