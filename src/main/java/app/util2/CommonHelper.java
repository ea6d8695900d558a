/*
 * Static helpers: a click event for choosing a template, the screen width of a Context, and a
 * Joda-Time duration formatter in ISO 8601 form. Only the formatter keeps state; it is built on
 * the first call and reused afterwards.
 */
package app.util2;

import android.content.Context;

import java.util.HashMap;

import org.joda.time.format.PeriodFormatter;

import app.abtest.CollectManager;
import org.joda.time.format.PeriodFormatterBuilder;

public final class CommonHelper {

    private static PeriodFormatter formatter;
    public static final int UNSET = 0;

    /**
     * Sends a "click" event whose params name the page, the control type and the chosen template
     * id. An exception is logged and swallowed, so tracking problems don't reach the caller.
     */
    public static void trackChoseTemplate(long tpl_id) {

        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("page", "choseTemplatePage");
            params.put("type", "button");
            params.put("name", "chose");
            params.put("tpl_id", String.valueOf(tpl_id));
            CollectManager.trackEvent("click", params);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("collectSelectButtonClick "), "b");
        }
    }

    /**
     * Returns the display width in pixels, or -1 if reading the resources throws, for example with
     * a null context; callers should check for a negative value.
     */
    public static int getScreenWidth(Context context) {

        int widthPixels;
        try {
            widthPixels = context.getResources().getDisplayMetrics().widthPixels;
            return widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    // Lazily builds a duration formatter using Y/M/W/D/H/M/S suffixes
    public static PeriodFormatter getDateTimeFormatter() {
        // For example, a period of 1 day 2 hours prints as "P1DT2H": zero fields are skipped, and
        // the "T" appears only when an hour, minute or second field follows.
        if (formatter == null) {
            PeriodFormatterBuilder builder3 = new PeriodFormatterBuilder();
            builder3.appendLiteral("P");
            builder3.appendYears();

            builder3.appendSuffix("Y");
            builder3.appendMonths();

            builder3.appendSuffix("M");
            builder3.appendWeeks();

            builder3.appendSuffix("W");
            builder3.appendDays();

            builder3.appendSuffix("D");
            builder3.appendSeparatorIfFieldsAfter("T");
            builder3.appendHours();

            builder3.appendSuffix("H");
            builder3.appendMinutes();

            builder3.appendSuffix("M");
            builder3.appendSeconds();

            builder3.appendSuffix("S");
            formatter = builder3.toFormatter();
        }

        return formatter;
    }
}
