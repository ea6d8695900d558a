package cn.garbevel.lanvabex.util;

import android.content.res.Resources;

/**
 * Dp to pixels on the display's density.
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    public static float toPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
