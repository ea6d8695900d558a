/*
 * Hands each touch event, together with the touched view, to RangeDragView.handleTargetTouch for
 * the range view given at construction.
 */
package album;

import android.view.MotionEvent;
import android.view.View;

import cn.garbevel.lanvabex.album.widget.RangeDragView;

public final class RangeDragBoxTouchListener implements View.OnTouchListener {
    public final RangeDragView rangeDragView;

    public RangeDragBoxTouchListener(RangeDragView rangeDragView) {
        this.rangeDragView = rangeDragView;
    }

    /**
     * Returning true consumes each event, so the move and up events of the same gesture keep
     * arriving here.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        RangeDragView.handleTargetTouch(this.rangeDragView, view, event);
        return true;
    }
}
