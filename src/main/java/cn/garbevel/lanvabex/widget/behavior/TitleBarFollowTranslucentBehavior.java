/*
 * Fades a FollowWidget in as a TextView dependency moves down, and pins it 10dp from the right
 * edge of the screen.
 */
package cn.garbevel.lanvabex.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.garbevel.lanvabex.widget.FollowWidget;

import app.home.util.ViewUtil2;

public class TitleBarFollowTranslucentBehavior extends CoordinatorLayout.Behavior {
    private int fadeDistance = 0;
    private float targetX = 0;

    public TitleBarFollowTranslucentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        FollowWidget widget = (FollowWidget) child;
        return dependency instanceof TextView;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        FollowWidget widget = (FollowWidget) child;
        // A value of 0 marks "not yet measured": the fade distance becomes twice the widget's
        // bottom on first use.
        if (fadeDistance == 0) {
            fadeDistance = widget.getBottom() * 2;
            targetX = ViewUtil2.getScreenSize().x - widget.getWidth() - ViewUtil2.dpToPx(10.0f);
        }
        // For example, bottom 100 gives a distance of 200, so a dependency Y of 50 yields alpha
        // 0.25. Values above 1 are capped; negative values are not.
        float alpha = dependency.getY() / fadeDistance;
        if (alpha >= 1) {
            alpha = 1f;
        }
        widget.setAlpha(alpha);
        widget.setX(targetX);
        return true;
    }
}
