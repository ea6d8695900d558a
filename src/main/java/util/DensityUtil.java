package util;

import android.content.res.Resources;

/**
 * Written from its callers (the class was missing; callers also name it util.DensityUtils and
 * util.DensityTransformUtil): dp to whole pixels on the device's density.
 */
public final class DensityUtil {

    public static int dp(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp2px(float dp) {
        return dp(dp);
    }

    public static int dpToPx(float dp) {
        return dp(dp);
    }
}
