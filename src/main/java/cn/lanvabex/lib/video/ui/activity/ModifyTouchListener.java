package cn.lanvabex.lib.video.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps touches from reaching the views under the loading cover of the frame picker.
 */
public class ModifyTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
