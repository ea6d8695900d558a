/*
 * Bar holding a time label, a play/pause button and undo/redo buttons, all forwarding taps to one
 * EditOperationListener through this view's onClick. Undo and redo start unclickable;
 * setCancelEnabled and setRecoverEnabled turn them on and swap their icons in the same call. For
 * play, it reads the NvsStreamingContext engine state at tap time and passes whether it is
 * playing, leaving the actual play or pause to the listener.
 */
package cn.lanvabex.lib.voice.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.lanvabex.lib.voice.R;
import cn.lanvabex.lib.voice.listener.EditOperationListener;

import com.meicam.sdk.NvsStreamingContext;

public class MiddleOperationView extends ConstraintLayout implements View.OnClickListener {

    private ImageView playIcon;
    private TextView timeText;
    private LinearLayout playButton;
    private LinearLayout recoverButton;
    private LinearLayout cancelButton;
    private LinearLayout operationContainer;
    private EditOperationListener listener;

    private ImageView recoverIcon;
    private ImageView cancelIcon;

    public MiddleOperationView(Context context) {
        super(context);
        init(context);
    }

    public MiddleOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MiddleOperationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setPlayButtonVisible(boolean visible) {
        if (playButton != null) {
            playButton.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * 撤销操作是否可用，如果为false则不能回退
     */
    public void setCancelEnabled(boolean canCancel) {
        // Setting clickable to false stops the tap from reaching onClick, so the icon and the
        // button's behaviour change together.
        cancelIcon.setImageResource(canCancel ? R.drawable.ic_operate_cancel_enbale : R.drawable.ic_operate_cancel);
        cancelButton.setClickable(canCancel);
    }

    public void setRecoverEnabled(boolean enable){
        recoverIcon.setImageResource(enable ? R.drawable.ic_operate_recover_enable : R.drawable.ic_operate_recover);
        recoverButton.setClickable(enable);
    }

    public void setOperationContainerVisible(boolean visible) {
        if (operationContainer != null) {
            operationContainer.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setTimeText(String text) {
        if (timeText != null) {
            timeText.setText(text);
        }
    }

    public void setPlayIcon(boolean isStart){
        // Shows the pause icon while playing and the play icon otherwise.
        playIcon.setImageResource(isStart ? R.drawable.icon_edit_pause : R.drawable.ic_play);
    }

    public void setListener(EditOperationListener listener) {
        this.listener = listener;
    }

    private void init(Context context) {
        // Inflated with attachToRoot false and then added, so the inflated root keeps layout
        // params generated for this ConstraintLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_middle_operation_voice, this, false);
        addView(view);
        timeText = view.findViewById(R.id.tv_operate_time);
        playIcon = view.findViewById(R.id.iv_operation_play);
        recoverIcon = view.findViewById(R.id.iv_operation_recover);
        cancelIcon = view.findViewById(R.id.iv_operation_cancel);
        cancelButton = view.findViewById(R.id.ll_operation_cancel);
        recoverButton = view.findViewById(R.id.ll_operation_recover);
        operationContainer = view.findViewById(R.id.ll_operationall);
        playButton = view.findViewById(R.id.ll_play);
        recoverButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        // Undo and redo stay disabled until the caller enables them.
        cancelButton.setClickable(false);
        recoverButton.setClickable(false);
    }

    @Override
    public void onClick(View view) {
        // Taps before setListener are ignored.
        if (listener == null) {
            return;
        }
        // One handler serves all three buttons, so it dispatches on the clicked view's id.
        int id = view.getId();
        if (id == R.id.ll_operation_recover) {
            listener.onRecover();
        } else if (id == R.id.ll_play) {
            // 引擎状态 3 表示正在播放
            boolean playing = NvsStreamingContext.getInstance().getStreamingEngineState() == 3;
            listener.onPlayClick(playing);
        } else if (id == R.id.ll_operation_cancel) {
            listener.onCancel();
        }
    }
}
