/*
 * Collects the settings for a guide overlay: a mask color, a layout with view ids, a listener, an
 * auto-next flag and a list of highlight items. addHighLight wraps a rectangle and padding in a
 * HighLightItem, links the given RelativeGuide to it in both directions through HighLightOptions,
 * and appends the item. getGuides later walks that list and pulls the guides back out in insertion
 * order. Only autoNext has a non-default start value; it starts true and reset restores it.
 */
package cn.lanvabex.lib.widget.guide.model;

import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.Iterator;

import callback.GuideListener;

@SuppressWarnings("unused")
public final class GuideBuilder {

    private ArrayList highLights = new ArrayList<HighLightItem>();

    private @ColorInt
    int maskColor;

    private boolean autoNext;
    private GuideListener listener;
    @LayoutRes
    private int layoutId;
    private int[] viewIds;

    public GuideBuilder() {
        this.autoNext = true;
    }

    public final void addHighLight(RectF rectF, int padding, RelativeGuide relativeGuide) {

        HighLightItem highlight = new HighLightItem(rectF, padding);
        // Back-link from the guide to its item; with the options set below, the guide and the item
        // point at each other.
        relativeGuide.highLight = highlight;
        HighLightOptions.OptionsBuilder builder = new HighLightOptions.OptionsBuilder();
        builder.setGuide(relativeGuide);
        HighLightOptions highlightOptions = builder.getOptions();
        highlight.setOptions(highlightOptions);

        highLights.add(highlight);
    }

    public final int getMaskColor() {
        return maskColor;
    }

    public final int[] getViewIds() {
        return viewIds;
    }

    public final ArrayList getHighLights() {
        return highLights;
    }

    public final int getLayoutId() {
        return layoutId;
    }

    public final GuideListener getListener() {
        return listener;
    }

    /**
     * Items with no options, or with a null guide, are skipped, so the result can be shorter than
     * getHighLights; items added through addHighLight carry both when they are added.
     */
    public final ArrayList getGuides() {
        ArrayList guides = new ArrayList();
        Iterator it = highLights.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            } else {
                HighLight next = (HighLight) it.next();

                HighLightOptions options = next.getOptions();
                if (options != null) {
                    RelativeGuide relativeGuide = options.guide;
                    if (relativeGuide != null) {
                        guides.add(relativeGuide);
                    }
                }

            }
        }
        return guides;
    }

    public final boolean isAutoNext() {
        return autoNext;
    }

    public final void setMaskColor(@ColorInt int i) {
        maskColor = i;
    }

    public final void reset() {
        autoNext = true;
    }

    /**
     * viewIds is the varargs array itself, so a call with no ids stores an empty array.
     */
    public final void setLayoutId(@LayoutRes int i, int... viewIds) {
        layoutId = i;
        this.viewIds = viewIds;
    }

    public final void setListener(GuideListener listener) {
        this.listener = listener;
    }

}
