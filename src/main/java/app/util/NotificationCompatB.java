/*
 * Static wrappers over single platform calls for colors, notification channels, job constraints,
 * bitmap decode options and menu icon tints, plus a dot-separated date-time formatter.
 */
package app.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MenuItem;

import java.time.format.DateTimeFormatter;

public final class NotificationCompatB {

    /**
     * Component index 3 is alpha, after the three color components at 0 to 2.
     */
    public static float getAlpha(Color color) {
        return color.getComponent(3);
    }

    public static NotificationChannel getVivoPushChannel(NotificationManager notificationManager) {
        // NotificationManager returns null when no channel with this id has been created.
        return notificationManager.getNotificationChannel("vivo_push_channel");
    }

    public static DateTimeFormatter dottedDateFormatter() {
        return DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss");
    }

    public static void disableLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(false);
    }

    /**
     * The job then runs only while the device's storage is not low.
     */
    public static void requireStorageNotLow(JobInfo.Builder builder) {
        builder.setRequiresStorageNotLow(true);
    }

    /**
     * Clears a decode output field on the options object so that an earlier decode's value is not
     * read.
     */
    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static void setIconTint(MenuItem menuItem, ColorStateList tintList) {
        menuItem.setIconTintList(tintList);
    }
}
