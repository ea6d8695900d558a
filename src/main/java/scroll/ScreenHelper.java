/*
 * Gives the screen height in pixels from the system display metrics, which are fetched once at
 * class load; it returns 0 if they are null.
 */
package scroll;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ScreenHelper {

    private static final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    public static int getScreenHeight() {
        DisplayMetrics metrics = displayMetrics;
        if (metrics != null) {
            return metrics.heightPixels;
        }
        return 0;
    }
}
