/*
 * Static wrappers over single platform calls: a slash-separated date-time formatter, a view's next
 * cluster-forward id, a fixed notification channel id, clearing a decode color space, and preset
 * auto-size text sizes.
 */
package app.util;

import android.app.Notification;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import java.time.format.DateTimeFormatter;

public final class LegacyApiCompat {

    public static DateTimeFormatter fullDateTimeFormatter() {
        return DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
    }

    /**
     * The cluster id comes before the view, the reverse of the usual receiver-first order.
     */
    public static void setClusterForwardId(int cluster, View view) {
        view.setNextClusterForwardId(cluster);
    }

    public static void setPushChannelId(Notification.Builder builder) {
        builder.setChannelId("Heytap PUSH");
    }

    public static void clearColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void setAutoSizeUniform(TextView textView, int[] sizes) {
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the preset sizes are read as pixels.
        textView.setAutoSizeTextTypeUniformWithPresetSizes(sizes, 0);
    }
}
