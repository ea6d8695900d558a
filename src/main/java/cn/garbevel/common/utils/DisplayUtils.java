/*
 * Converts dp to whole pixels from the display density, for either a given context or the
 * application's.
 */
package cn.garbevel.common.utils;

import android.content.Context;

import cn.garbevel.common.base.BaseApplication;

/** The dp-to-pixel helper. */
public final class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds a positive result to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPixel(float dp) {
        return dp2px(BaseApplication.getInstance(), dp);
    }
}
