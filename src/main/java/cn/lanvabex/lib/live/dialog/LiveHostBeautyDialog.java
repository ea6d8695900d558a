/*
 * Shows a bottom sheet for picking one of three beauty levels or turning beauty off, with exactly
 * one option drawn as checked. The starting choice comes from the level stored in
 * LiveConfigManager. After that, either a tap or selectLevel moves the check. Each tap also
 * notifies the BeautyListener. All highlighting goes through highlight, which resets all four
 * options before checking one.
 */
package cn.lanvabex.lib.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.lanvabex.lib.live.manage.LiveConfigManager;
import cn.lanvabex.lib.ui.R;

/**
 * The close view acts as the "off" option: it is highlighted and reported through onClose like any
 * other choice.
 */
public class LiveHostBeautyDialog extends Dialog implements View.OnClickListener {
    private TextView oneView;
    private TextView twoView;
    private TextView threeView;
    private ImageView closeView;
    private Context context;
    private BeautyListener listener;

    public LiveHostBeautyDialog(@NonNull Context context) {
        super(context, R.style.comment_input_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_live_host_beauty, null);
        this.context = context;
        closeView = view.findViewById(R.id.iv_close_beauty);
        oneView = view.findViewById(R.id.tv_beauty_one);
        twoView = view.findViewById(R.id.tv_beauty_two);
        threeView = view.findViewById(R.id.tv_beauty_three);
        oneView.setOnClickListener(this);
        twoView.setOnClickListener(this);
        threeView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0f);

        // Float equality is used, so only a stored level exactly equal to 0.3F, 0.6F or 0.9F
        // selects a level. Any other value, including 0, checks the close option. For example,
        // 0.6F checks the second option.
        if (!(this.context == null || oneView == null)) {
            float level = LiveConfigManager.getInstance().getBeautyLevel();
            if (level == 0.3F) {
                highlight(oneView);
            } else if (level == 0.6F) {
                highlight(twoView);
            } else if (level == 0.9F) {
                highlight(threeView);
            } else {
                highlight(closeView);
            }
        }
    }

    /**
     * Resets all four options to the unchecked shape and then gives the passed view the checked
     * shape, so exactly one stays checked. A null view leaves every background unchanged.
     */
    public void highlight(View view) {
        if (view == null || context == null) {
            return;
        }
        if (context != null) {
            oneView.setBackground(getDrawable2(R.drawable.shape_live_beauty_bg));
            twoView.setBackground(getDrawable2(R.drawable.shape_live_beauty_bg));
            threeView.setBackground(getDrawable2(R.drawable.shape_live_beauty_bg));
            closeView.setBackground(getDrawable2(R.drawable.shape_live_beauty_bg));
        }
        view.setBackground(getDrawable2(R.drawable.shape_live_beauty_checked_bg));
    }

    /**
     * The view is highlighted before the listener is called, so the check moves even when no
     * listener is set.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close_beauty) {
            highlight(closeView);
            if (listener != null) {
                listener.onClose();
            }
        } else if (id == R.id.tv_beauty_one) {
            highlight(oneView);
            if (listener != null) {
                listener.onLevelOne();
            }
        } else if (id == R.id.tv_beauty_two) {
            highlight(twoView);
            if (listener != null) {
                listener.onLevelTwo();
            }
        } else if (id == R.id.tv_beauty_three) {
            highlight(threeView);
            if (listener != null) {
                listener.onLevelThree();
            }
        }
    }

    private Drawable getDrawable2(int id) {
        return context.getResources().getDrawable(id);
    }

    /**
     * Unlike the constructor, this maps 0.0F to the close option and ignores any other unmatched
     * value, leaving the current check in place.
     */
    public void selectLevel(float level) {
        if (level == 0.0F) {
            highlight(closeView);
        } else if (level == 0.3F) {
            highlight(oneView);
        } else if (level == 0.6F) {
            highlight(twoView);
        } else if (level == 0.9F) {
            highlight(threeView);
        }
    }

    public interface BeautyListener{
        void onLevelOne();
        void onLevelTwo();
        void onLevelThree();
        void onClose();
    }
    public void setListener(BeautyListener listener){
        this.listener = listener;
    }
}
