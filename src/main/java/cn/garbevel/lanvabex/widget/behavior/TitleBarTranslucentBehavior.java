/*
 * Tints a NavigationBar child from transparent to opaque light grey as a TextView dependency moves
 * down, and switches its back icon to black once the bar is mostly opaque.
 */
package cn.garbevel.lanvabex.widget.behavior;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class TitleBarTranslucentBehavior extends CoordinatorLayout.Behavior {
    private int fadeDistance = 0;

    public TitleBarTranslucentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        NavigationBar toolbar = (NavigationBar) child;
        return dependency instanceof TextView;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        NavigationBar toolbar = (NavigationBar) child;
        // Lazily set to twice the bar's bottom the first time it is non-zero. Measuring too early
        // leaves it 0, so it is recomputed on the next call.
        if (fadeDistance == 0) {
            fadeDistance = toolbar.getBottom() * 2;
        }
        float y = dependency.getY();
        float alpha = y / (float)fadeDistance;
        int color;
        if (alpha >= 1f) {
            alpha = 1f;
        }
        // The alpha fraction sets the background's alpha. For example, Y 100 with distance 200
        // gives 0.5, which is ARGB alpha 127 on (237,237,237).
        color = Color.argb((int) (255 * alpha), 237, 237, 237);
        toolbar.setBackgroundColor(color);
        // Above 80% opacity the light background needs the black back icon; at 0.8 or below the
        // white icon is used.
        if (alpha > 0.8) {
            toolbar.setBlackBackIcon();
        } else {
            toolbar.setWhiteBackIcon();
        }
        return true;
    }
}
