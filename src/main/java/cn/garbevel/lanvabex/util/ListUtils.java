/*
 * Gathers small static helpers: null-or-empty checks, dp to pixel conversion, screen size, byte
 * counts as text, the soft keyboard, detaching a view and stopping a list. Several methods only
 * forward: dpToPx(float) to dp2px, hideSoftInput to hideKeyboard, and dpToPx(Context, float) and
 * getScreenSize to Util. dp2px reads the density from the application's resources, while
 * DimenUtils.toPx reads it from the system resources.
 */
package cn.garbevel.lanvabex.util;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.utils.Util;

import java.util.Collection;
import java.util.Locale;

/**
 * The app's small-helpers class: emptiness, sizes, the soft keyboard and views.
 */
public final class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static float dp2px(float dp) {
        return dp * BaseApplication.getInstance().getResources().getDisplayMetrics().density;
    }

    public static float dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(Context context, float dp) {
        return Util.dpToPx(context, dp);
    }

    public static Point getScreenSize() {
        return Util.getScreenSize();
    }

    /** A byte count as text, e.g. 1536 gives "1.5KB". */
    public static String formatSize(long bytes) {
        // Below 1024 the count is printed whole, e.g. 500 gives "500B".
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes / 1024.0;
        int i = 0;
        // Divides by 1024 per step but stops at GB, so 5 × 1024^4 bytes gives "5120.0GB".
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        // Locale.US keeps a dot as the decimal mark; rounding to one place can show 1024, e.g.
        // 1048575 bytes stays in KB and reads "1024.0KB".
        return String.format(Locale.US, "%.1f%s", size, units[i]);
    }

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 puts no limit on how the keyboard was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(View view) {
        hideKeyboard(view);
    }

    public static void removeFromParent(View view) {
        // A null view, or one whose parent is not a ViewGroup, is left where it is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Stops a list's scrolling. */
    public static void pauseList(RecyclerView list) {
        // A null list is ignored.
        if (list != null) {
            list.stopScroll();
        }
    }
}
