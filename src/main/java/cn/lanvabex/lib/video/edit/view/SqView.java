/*
 * Adds scroll tracking to the Meicam multi-thumbnail sequence view. Overscroll effects are turned
 * off, and onTouchEvent records whether a drag is in progress. When the finger lifts, it posts a
 * message to scrollHandler, which re-checks the horizontal scroll position every 5 ms. Polling
 * stops once two checks in a row see the same value, which is when any fling has come to rest.
 */
package cn.lanvabex.lib.video.edit.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.garbevel.common.utils.ScreenUtils;

import com.meicam.sdk.NvsMultiThumbnailSequenceView;

public class SqView extends NvsMultiThumbnailSequenceView {
    private Context context;
    private int lastScrollX = 0;
    /**
     * Message code that tags scroll-check messages, so the handler ignores any other message it
     * receives.
     */
    private int scrollCheckWhat = -9983761;
    private boolean isDragging = false;
    private ScrollListener listener;

    private double unitWidth;

    public SqView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        int widthPixels = getResources().getDisplayMetrics().widthPixels - ScreenUtils.dip2px(this.context, 20.0F);
        unitWidth = widthPixels / 2E07;
        double pow = Math.pow(0.8, 5);
        Math.pow(1.25, 5);
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollx, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollx, oldScrollY);
        double d = scrollX;
        double d2 = unitWidth;
        Double.isNaN(d);
        Math.floor((d / d2) + 0.5);
    }

    // Polls the scroll position after the finger is lifted until scrolling has stopped
    @SuppressLint("HandlerLeak")
    private Handler scrollHandler = new Handler() {
        // The no-argument Handler constructor binds to the Looper of the thread that constructs
        // the view, so these checks run on that thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Message message = msg;
            final View view = (View) msg.obj;
            if (message.what == scrollCheckWhat) {
                // Worked example: lifting at scrollX 300 with lastScrollX 0 reschedules a check
                // and stores 300. If the check 5 ms later still reads 300, no further message is
                // posted and polling ends.
                if (lastScrollX == view.getScrollX()) {
                    if (listener != null) {
                        // no stop callback is dispatched
                    }
                } else {
                    scrollHandler.sendMessageDelayed(
                            scrollHandler.obtainMessage(scrollCheckWhat, view), 5);
                    lastScrollX = view.getScrollX();
                }
            }
        }
    };

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass still handles the event, so normal scrolling and flinging continue. Its
        // return value is ignored, and every event is reported as consumed by the return true
        // below.
        super.onTouchEvent(event);
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_MOVE) {
                if (action == MotionEvent.ACTION_UP) {
                    isDragging = false;
                    // Passing this view as msg.obj lets the handler read getScrollX. The 5 ms
                    // delay gives a fling time to move before the first comparison.
                    scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(scrollCheckWhat, this), 5);
                }
            } else {
                isDragging = true;
            }
        } else {
            isDragging = false;
        }

        return true;
    }


    public interface ScrollListener{}
}
