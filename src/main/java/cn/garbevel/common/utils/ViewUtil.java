/*
 * Null-tolerant getters and setters for view visibility, selection and enabled state, applied to
 * one view or many.
 */
package cn.garbevel.common.utils;

import android.view.View;
import android.view.ViewGroup;

/** The view-state helper. */
public final class ViewUtil {

    public static boolean isVisibility(View view) {
        // Getters answer false for a null view; INVISIBLE and GONE both count as not visible.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static boolean isSelected(View view) {
        return view != null && view.isSelected();
    }

    public static boolean isEnabled(View view) {
        return view != null && view.isEnabled();
    }

    public static void setVisibility(int visibility, View... views) {
        for (View v : views) {
            // Null entries are skipped, so callers can pass views that may be absent from the
            // current layout.
            if (v != null) {
                v.setVisibility(visibility);
            }
        }
    }

    public static void setSelected(boolean selected, View... views) {
        for (View v : views) {
            if (v != null) {
                v.setSelected(selected);
            }
        }
    }

    public static void setEnabled(boolean enabled, View... views) {
        for (View v : views) {
            if (v != null) {
                v.setEnabled(enabled);
            }
        }
    }

    public static View getChildAt(View parent, int index) {
        // Gives null for a parent that is not a ViewGroup; ViewGroup.getChildAt itself gives null
        // for an index out of range.
        return parent instanceof ViewGroup ? ((ViewGroup) parent).getChildAt(index) : null;
    }
}
