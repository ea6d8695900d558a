/*
 * Static one-line wrappers over platform calls: they read the blue component (index 2) of a Color,
 * build two date-time formatters, clear a notification channel's sound and set a menu item's
 * content description.
 */
package app.util;

import android.app.NotificationChannel;
import android.graphics.Color;
import android.view.MenuItem;

import java.time.format.DateTimeFormatter;

public final class ColorChannelHelper {

    public static float getBlueComponent(Color color) {
        return color.getComponent(2);
    }

    public static DateTimeFormatter dashDateFormatter() {
        return DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
    }

    public static void clearSound(NotificationChannel notificationChannel) {
        notificationChannel.setSound(null, null);
    }

    public static void setItemDescription(MenuItem menuItem, CharSequence charSequence) {
        menuItem.setContentDescription(charSequence);
    }

    /**
     * The single M and d print month and day without zero padding, so month 3 prints as 3 rather
     * than 03.
     */
    public static DateTimeFormatter koreanDateFormatter() {
        return DateTimeFormatter.ofPattern("yyyy\ub144M\uc6d4d\uc77c");
    }
}
