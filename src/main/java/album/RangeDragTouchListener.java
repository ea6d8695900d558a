/*
 * Hands each touch event to RangeDragView.handleBottomLeftTouch for the range view given at
 * construction; the touched view itself is not passed on.
 */
package album;

import android.view.MotionEvent;
import android.view.View;

import cn.garbevel.lanvabex.album.widget.RangeDragView;

public final class RangeDragTouchListener implements View.OnTouchListener {
    public final RangeDragView rangeDragView;

    public RangeDragTouchListener(RangeDragView rangeDragView) {
        this.rangeDragView = rangeDragView;
    }

    /**
     * Returns true, consuming the event, so later events of the same gesture reach this listener.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        RangeDragView.handleBottomLeftTouch(this.rangeDragView, event);
        return true;
    }
}
