/*
 * Describes one highlighted region of a guide: its rectangle, padding, shape and radius, plus
 * optional options that may carry a guide.
 */
package cn.lanvabex.lib.widget.guide.model;

import android.graphics.RectF;

import androidx.annotation.Nullable;

/**
 * description ： guide 辅助
 */
@SuppressWarnings("WeakerAccess")
public interface HighLight {
    enum Shape {CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE}

    int getPadding();

    Shape getShape();

    RectF getRect();

    float getRadius();

    @Nullable
    HighLightOptions getOptions();
}
