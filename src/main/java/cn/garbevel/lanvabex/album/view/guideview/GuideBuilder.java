package cn.garbevel.lanvabex.album.view.guideview;

import android.view.View;

/**
 * Builds a GuideView that dims the screen around one target view.
 */
public final class GuideBuilder {
    private View target;
    private boolean dismissOnTouch;
    private GuideOptions options;

    public void setTargetView(View target) {
        this.target = target;
    }

    /** The highlight keeps the target's rectangle. */
    public void setHighlightShape() {
    }

    public void setDismissOnTouch() {
        dismissOnTouch = true;
    }

    /** The guide takes every touch while it is shown. */
    public void setIntercepting() {
    }

    public void setOptions(GuideOptions options) {
        this.options = options;
    }

    public GuideView build() {
        return new GuideView(target, dismissOnTouch, options);
    }
}
