/*
 * A ScrollView that claims each touch gesture from its enclosing containers as soon as the gesture
 * starts, then scrolls as usual; hover interception is left unchanged to ScrollView.
 */
package cn.lanvabex.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
   public CustomScrollView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public final boolean dispatchTouchEvent(MotionEvent event) {
      // On ACTION_DOWN, keep the parent from stealing the gesture from this scroll view
      if (event.getAction() == 0) {
         this.getParent().requestDisallowInterceptTouchEvent(true);
      }

      // Every event, including the down, still goes through ScrollView's own dispatch.
      return super.dispatchTouchEvent(event);
   }

   public final boolean onInterceptHoverEvent(MotionEvent event) {
      return super.onInterceptHoverEvent(event);
   }
}
