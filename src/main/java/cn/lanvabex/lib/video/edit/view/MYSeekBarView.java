package cn.lanvabex.lib.video.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.garbevel.video.R;

/**
 * seek bar
 */
public class MYSeekBarView extends RelativeLayout {
    private SeekBar seekBar;
    private TextView startText;
    TextView currentText;
    String title;
    Context context;
    /**
     * While false, the label updates on every change, whether from dragging or from setProgress.
     */
    boolean interactive = false;

    public MYSeekBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    public MYSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public MYSeekBarView(Context context) {
        super(context);

        initView(context);
    }

    float startOffset = 20;

    private void initView(Context context) {
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_edit_change_apply_time, this);


        seekBar = view.findViewById(R.id.seek_bar);
        startText = view.findViewById(R.id.tv_start_text);
        currentText = view.findViewById(R.id.tv_current_text);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!interactive) {
                    if (currentText != null) {
                        // Shows the raw progress value with a percent sign, e.g. 40 becomes "40%".
                        currentText.setText(progress + "%");
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setStartTextVisible(boolean visible) {
        startText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCurrentTextVisible(boolean visible) {
        currentText.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Returns the int maximum as a float, so callers can scale a fractional value, e.g. 0.5 * 100
     * = 50.
     */
    public float getMax() {
        return seekBar.getMax();
    }

    public void setTitle(String title) {
        this.title = title;

    }

    /**
     * Setting progress in code also triggers onProgressChanged with fromUser false, so the label
     * follows.
     */
    public void setProgress(int progress) {
        if (seekBar != null) {
            seekBar.setProgress(progress);
        }
    }

    public void setListener(SeekBarListener listener) {
        this.listener = listener;
    }

    SeekBarListener listener;

    /**
     * Declares no methods, so a registered listener receives no callbacks.
     */
    public interface SeekBarListener {
    }
}
