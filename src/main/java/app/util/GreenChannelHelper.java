/*
 * Reads the green component of a Color, which is index 1.
 */
package app.util;

import android.graphics.Color;

public final class GreenChannelHelper {

    public static float getGreenComponent(Color color) {
        return color.getComponent(1);
    }
}
