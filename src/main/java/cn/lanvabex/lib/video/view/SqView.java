/*
 * A thumbnail sequence view that turns off overscroll, consumes every touch event and, once the
 * finger lifts, polls its horizontal scroll offset to notice when scrolling has stopped.
 * onTouchEvent records whether a move happened and, on ACTION_UP, posts a message to
 * scrollHandler. The handler compares the current scrollX with the last value it saw and reposts
 * itself every 5 ms until two readings match.
 */
package cn.lanvabex.lib.video.view;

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

    private int lastScrollX = 0;
    private int scrollMessageWhat = -9983761;

    private Context context;
    private double pageWidth;
    private boolean touching = false;

    private ScrollListener scrollListener;
    @SuppressLint("HandlerLeak")
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            View view = (View) msg.obj;
            int what = msg.what;
            if (what == scrollMessageWhat) {
                if (lastScrollX == view.getScrollX()) {  //触发停止滑动
                } else {
                    scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(scrollMessageWhat, view), 5);
                    lastScrollX = view.getScrollX();
                }
            }
        }
    };


    /**
     * For example, if the screen is 1080 px wide and 20 dp converts to 60 px, pageWidth is 1020 /
     * 20,000,000 = 0.000051 pixels per microsecond.
     */
    public SqView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setOverScrollMode(OVER_SCROLL_NEVER);
        // pixels per microsecond: the usable width spans 20 seconds
        pageWidth = (getResources().getDisplayMetrics().widthPixels - ScreenUtils.dip2px(this.context, 20)) / (20 * 1000000.0);
        Math.pow(1.25, 5);
        Math.pow(0.8, 5);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        double center = l;
        int position = (int)Math.floor(center / pageWidth + 0.5);

    }

    public interface ScrollListener {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = false;
                break;
            case MotionEvent.ACTION_MOVE:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                // Starts the stop-detection poll, passing the view itself as msg.obj so the
                // handler can read its scrollX.
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(scrollMessageWhat, this), 5);
                break;
        }
        // Returning true regardless of the superclass result keeps this view receiving the rest of
        // each gesture.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

}
