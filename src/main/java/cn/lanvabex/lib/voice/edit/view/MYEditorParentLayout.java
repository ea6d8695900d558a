/*
 * Parent layout that takes the touch stream away from its children while a second finger is down.
 * It hands the stream back after a pointer lifts or the gesture ends.
 */
package cn.lanvabex.lib.voice.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MYEditorParentLayout extends RelativeLayout {

    boolean multiTouchActive = false;

    public MYEditorParentLayout(Context context) {
        super(context);
    }

    public MYEditorParentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MYEditorParentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        int count = motionEvent.getPointerCount();/*触摸点个数 注意最少1个*/
        // Pointer down and up carry the pointer index in their upper bits, so they are compared
        // through getActionMasked; up and cancel carry none, so getAction is enough for them.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {//按下
            multiTouchActive = true;
        } else if (motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {//抬起
            // Any pointer lifting clears the flag, even when two or more fingers are still down.
            multiTouchActive = false;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)
        {
            multiTouchActive = false;
        }
        // Once this returns true, the framework cancels the child's gesture and delivers the rest
        // of it to onTouchEvent here.
        return multiTouchActive;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // After interception, events arrive here rather than in onInterceptTouchEvent, so the
            // end of the gesture must reset the flag in this method too.
            multiTouchActive = false;
        }
        return super.onTouchEvent(event);
    }



}
