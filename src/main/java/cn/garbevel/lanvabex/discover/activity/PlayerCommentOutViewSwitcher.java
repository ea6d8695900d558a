/*
 * ViewSwitcher subclass that also implements ViewFactory; its makeView returns null rather than a
 * view.
 */
package cn.garbevel.lanvabex.discover.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewSwitcher;

class PlayerCommentOutViewSwitcher extends ViewSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * Takes attrs, so it can be declared in XML layouts.
     */
    public PlayerCommentOutViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View makeView() {
        return null;
    }
}
