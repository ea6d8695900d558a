/*
 * Describes a guide layout placed relative to a highlight: a layout resource, a gravity that
 * starts at Gravity.TOP, an offset that starts at zero, and a back-link to the HighLightItem that
 * GuideBuilder.addHighLight fills in.
 */
package cn.lanvabex.lib.widget.guide.model;

import android.view.Gravity;

import androidx.annotation.LayoutRes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class RelativeGuide {

    @LayoutRes
    public int layoutRes;
    public int gravity;
    public int offset;

    public HighLightItem highLight;

    @Retention(RetentionPolicy.SOURCE)
    @interface LimitGravity {
    }

    public RelativeGuide(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
        gravity = Gravity.TOP;
        offset = 0;
    }
}
