/*
 * Forwards animation frames by type code: 0 updates the translation of an album widget
 * DragScaleView, and other values step the cover library DragScaleView toward its maximum scale.
 */
package album;

import android.animation.ValueAnimator;
import android.view.View;

import cn.garbevel.lanvabex.album.widget.DragScaleView;

public final class DragScaleZoomListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final View target;

    /**
     * Takes the arguments in the same order as DragScaleStepListener, view first and then the type
     * code; the view must match the class that code selects.
     */
    public DragScaleZoomListener(View view, int i) {
        this.type = i;
        this.target = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                DragScaleView.updateTranslate((DragScaleView) this.target, valueAnimator);
                return;
            default:
                cn.lanvabex.lib.cover.ui.widget.DragScaleView.updateScaleToMax((cn.lanvabex.lib.cover.ui.widget.DragScaleView) this.target, valueAnimator);
                return;
        }
    }
}
