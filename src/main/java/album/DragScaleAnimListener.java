/*
 * Forwards each animation frame to one of two update routines, chosen by the type code given at
 * construction, and passes that routine the stored target.
 */
package album;

import android.animation.ValueAnimator;

import cn.lanvabex.lib.cover.ui.widget.DragScaleView;

public final class DragScaleAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Object target;

    public DragScaleAnimListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Type 0 expects a CropBoxController target, and any other value expects a cover
        // DragScaleView; a target of the wrong class fails the cast on the first frame.
        switch (this.type) {
            case 0:
                CropBoxController.applyAnimatedRect((CropBoxController) this.target, valueAnimator);
                return;
            default:
                DragScaleView.updateTranslate((DragScaleView) this.target, valueAnimator);
                return;
        }
    }
}
