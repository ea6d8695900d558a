/*
 * Builds the bar between preview and timeline: a time label, a play or pause button, undo and redo
 * buttons and a zoom icon. Every click goes to one OnSeekListener, and the host pushes state back
 * through the setters for time text, playing state and undo or redo availability. Undo and redo
 * start disabled until the host enables them.
 */
package cn.lanvabex.lib.video.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.garbevel.video.R;

import com.meicam.sdk.NvsStreamingContext;

import app.video.editor.core.listener.OnSeekListener;

/**
 * Handles its own child clicks and forwards them by view id to the listener.
 */
public class MYMiddleOperationView extends ConstraintLayout implements View.OnClickListener {
    private TextView timeText;
    private ImageView playIcon;
    private ImageView recoverIcon;
    private ImageView cancelIcon;
    private LinearLayout cancelButton;
    private LinearLayout recoverButton;
    private ImageView zoomIcon;
    private LinearLayout playButton;
    private TextView playText;
    private OnSeekListener operationListener;

    public MYMiddleOperationView(Context context) {
        super(context);
        initView(context);
    }

    public MYMiddleOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MYMiddleOperationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The layout is inflated without attaching and then added by hand as this view's only child,
     * so all lookups run on that child.
     */
    private void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_middle_operation, this, false);
        addView(inflate);
        timeText = inflate.findViewById(R.id.tv_operate_time);
        playIcon = inflate.findViewById(R.id.iv_operation_play);
        recoverIcon = inflate.findViewById(R.id.iv_operation_recover);
        cancelIcon = inflate.findViewById(R.id.iv_operation_cancel);
        cancelButton = inflate.findViewById(R.id.ll_operation_cancel);
        recoverButton = inflate.findViewById(R.id.ll_operation_recover);
        zoomIcon = inflate.findViewById(R.id.iv_operation_zoom);
        playButton = inflate.findViewById(R.id.ll_play);
        playText = inflate.findViewById(R.id.tv_play_text);

        // Only these four children get the click handler; the icons inside the buttons do not.
        recoverButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        zoomIcon.setOnClickListener(this);
        playButton.setOnClickListener(this);

        // setOnClickListener makes a view clickable, so this has to come after it to leave undo
        // and redo disabled at start.
        cancelButton.setClickable(false);
        recoverButton.setClickable(false);
    }

    public void setTimeText(String content) {
        if (timeText != null) {
            timeText.setText(content);
        }
    }

    /**
     * 恢复是否可点击
     */
    public void setRecoverEnabled(boolean isEnabled) {
        recoverIcon.setImageResource(isEnabled ? R.drawable.ic_operate_recover_enable : R.drawable.ic_operate_recover);
        recoverButton.setClickable(isEnabled);
    }

    /**
     * 撤销是否可点击
     */
    public void setCancelEnabled(boolean isEnabled) {
        cancelIcon.setImageResource(isEnabled ? R.drawable.ic_operate_cancel_enbale : R.drawable.ic_operate_cancel);
        cancelButton.setClickable(isEnabled);
    }

    public void setOperationListener(OnSeekListener listener) {
        this.operationListener = listener;
    }

    /**
     * Only changes the icon and label; the button's behavior is decided at click time from the
     * engine state.
     */
    public void setPlaying(boolean isPlaying) {
        playIcon.setImageResource(isPlaying ? R.drawable.icon_edit_pause : R.drawable.ic_play);
        playText.setText(getContext().getString(isPlaying ? R.string.video_pause : R.string.video_preview));
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped until a listener is set.
        if (operationListener == null) return;
        int id = v.getId();
        if (id == R.id.iv_operation_zoom) {
            operationListener.onZoom();
        } else if (id == R.id.ll_operation_recover) {
            operationListener.onRecover();
        } else if (id == R.id.ll_play) {
            // The current streaming engine state is passed along, so the listener learns whether
            // playback was running when the button was tapped and can choose to pause or start.
            boolean isPlaying = NvsStreamingContext.getInstance().getStreamingEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK;
            operationListener.onPlay(isPlaying);
        } else if (id == R.id.ll_operation_cancel) {
            operationListener.onCancel();
        }
    }

}
