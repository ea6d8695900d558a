/*
 * Holds one highlighted rectangle with its padding and attached options, and reports the
 * rounded-rectangle shape.
 */
package cn.lanvabex.lib.widget.guide.model;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class HighLightItem implements HighLight {
    private RectF rect;
    private Shape shape;
    private int padding;
    private HighLightOptions options;

    public HighLightItem(@NonNull RectF rectF, int padding) {
        shape = Shape.ROUND_RECTANGLE;
        rect = rectF;
        this.shape = shape;
        this.padding = padding;
    }

    public final int getPadding() {
        return padding;
    }

    @Override
    public final Shape getShape() {
        return shape;
    }

    @Override
    public final RectF getRect() {
        return rect;
    }

    @Override
    public final float getRadius() {
        // Half the shorter side, so a 200 by 80 rectangle gives 40. It reads the stored RectF each
        // time, so later changes to the RectF passed in show up here.
        return Math.min(rect.width() / 2f, rect.height() / 2f);
    }

    /**
     * GuideBuilder.addHighLight calls this right after construction; until then getOptions returns
     * null.
     */
    public final void setOptions(HighLightOptions options) {
        this.options = options;
    }

    @Nullable
    @Override
    public final HighLightOptions getOptions() {
        return this.options;
    }
}
