/*
 * Converts dp to pixels with the system density, rounded half up. At density 2.75, 10dp gives
 * (int)(27.5 + 0.5) = 28.
 */
package util;

import android.content.res.Resources;

/**
 * Dp to pixels by the screen density.
 */
public final class DensityUtil {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }
}
