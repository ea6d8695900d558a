/*
 * Forwards every touch on the view to RangeDragView.handleBottomRightTouch and returns true,
 * consuming the event so the rest of the gesture keeps arriving here.
 */
package album;

import android.view.MotionEvent;
import android.view.View;

import cn.garbevel.lanvabex.album.widget.RangeDragView;

public final class RangeDragMoveListener implements View.OnTouchListener {

    public final RangeDragView dragView;

    public RangeDragMoveListener(RangeDragView dragView) {
        this.dragView = dragView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        RangeDragView.handleBottomRightTouch(dragView, event);
        return true;
    }
}
