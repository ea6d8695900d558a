/*
 * Edit text that, while a finger drags, stops its parent from intercepting touches so the field
 * scrolls its own text.
 */
package cn.garbevel.lanvabex.album.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class ScrollEditText extends AppCompatEditText {

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // 滑动时禁止父布局拦截，让输入框自身滚动
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Repeated on each move, since ViewGroup clears this flag when a new gesture starts.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

}
