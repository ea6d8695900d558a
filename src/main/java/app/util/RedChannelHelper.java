/*
 * Reads a Color's red component (index 0) and builds an eight-digit year-month-day formatter with
 * no separators.
 */
package app.util;

import android.graphics.Color;

import java.time.format.DateTimeFormatter;

public final class RedChannelHelper {

    public static float getRedComponent(Color color) {
        return color.getComponent(0);
    }

    public static DateTimeFormatter compactDateFormatter() {
        return DateTimeFormatter.ofPattern("yyyyMMdd");
    }
}
