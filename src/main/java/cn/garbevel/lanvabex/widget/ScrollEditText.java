/*
 * Edit text that, on each finger move, tells its parent to stop intercepting the gesture. A
 * scrolling container around it then leaves drags to the text box and its own scrolling; all other
 * touch handling is the default.
 */
package cn.garbevel.lanvabex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class ScrollEditText extends AppCompatEditText
{
    public ScrollEditText(Context context) {
        super(context);
    }
    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ScrollEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }
}
