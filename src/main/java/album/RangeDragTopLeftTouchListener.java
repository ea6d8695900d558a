/*
 * Passes each touch event to RangeDragView.handleTopLeftTouch; returning true consumes it, so
 * after the down event the following move and up events are delivered here too.
 */
package album;

import android.view.MotionEvent;
import android.view.View;

import cn.garbevel.lanvabex.album.widget.RangeDragView;

public final class RangeDragTopLeftTouchListener implements View.OnTouchListener {
    public final RangeDragView dragView;

    public RangeDragTopLeftTouchListener(RangeDragView dragView) {
        this.dragView = dragView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        RangeDragView.handleTopLeftTouch(dragView, event);
        return true;
    }
}
