/*
 * Shows a bottom sheet with three actions: open beauty settings, rotate the camera, and toggle
 * front-camera mirroring. The sheet forwards each action to a SettingListener. The mirror row's
 * look is driven by an int mode: 0 means off, 1 means on, 2 means unavailable. Tapping the row
 * flips the mode between 0 and 1 and reports the new state. setMode touches views built in
 * initView, so it only works after the constructor has run.
 */
package cn.lanvabex.lib.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.garbevel.live.R;

public class LiveHostSettingDialog extends Dialog implements View.OnClickListener {
    private LinearLayout mirrorLayout;
    private TextView mirrorText;
    private ImageView mirrorIcon;

    public interface SettingListener {
        void onBeautyClick();

        void onRotateCamera();

        void onMirrorChanged(boolean isChecked);
    }

    private SettingListener listener;

    public LiveHostSettingDialog(@NonNull Context context) {
        super(context, R.style.comment_input_dialog);
        initView(context);
    }

    /**
     * Stores the mode and restyles the mirror row. Mode 2 disables the row and greys its text, so
     * it takes no taps. Values other than 0, 1 and 2 are stored but leave the views unchanged.
     * Returns this so calls can be chained after construction.
     */
    public LiveHostSettingDialog setMode(int mode) {
        this.mode = mode;
        switch (mode) {
            case 0:
                mirrorIcon.setSelected(false);
                mirrorIcon.setEnabled(true);
                mirrorText.setTextColor(getContext().getResources().getColor(R.color.live_E3E3E3));
                mirrorLayout.setEnabled(true);
                break;
            case 1:
                mirrorIcon.setSelected(true);
                mirrorIcon.setEnabled(true);
                mirrorText.setTextColor(getContext().getResources().getColor(R.color.live_E3E3E3));
                mirrorLayout.setEnabled(true);
                break;
            case 2:
                mirrorIcon.setSelected(false);
                mirrorIcon.setEnabled(false);
                mirrorText.setTextColor(getContext().getResources().getColor(R.color.live_7E7E7E));
                mirrorLayout.setEnabled(false);
                break;
            default:
                break;
        }
        return this;
    }

    /**
     * Current mirror mode, starting at 0 (off and enabled) until setMode is called.
     */
    private int mode;

    public void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_live_host_setting, null);
        View beauty = view.findViewById(R.id.ll_beauty);
        LinearLayout camera = view.findViewById(R.id.ll_rotate_camear);
        mirrorLayout = view.findViewById(R.id.ll_front_mirror);
        mirrorIcon = view.findViewById(R.id.iv_front_mirror);
        mirrorText = view.findViewById(R.id.tv_front_mirror);
        mirrorLayout.setOnClickListener(this);
        beauty.setOnClickListener(this);
        camera.setOnClickListener(this);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        // The sheet is full width, sits at the bottom, and leaves the content behind it undimmed.
        window.setDimAmount(0f);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_beauty) {
            if (listener != null) {
                listener.onBeautyClick();
            }
        } else if (i == R.id.ll_rotate_camear) {
            if (listener != null) {
                listener.onRotateCamera();
            }
        } else if (i == R.id.ll_front_mirror) {
            // XOR with 1 flips 0 to 1 and 1 to 0. The listener then receives true only when the
            // new mode is 1; for example, going from 0 to 1 reports true.
            setMode(mode = mode ^ 1);
            if (listener != null) {
                listener.onMirrorChanged(mode == 1);
            }
        }
    }

    public void setListener(SettingListener listener) {
        this.listener = listener;
    }
}
