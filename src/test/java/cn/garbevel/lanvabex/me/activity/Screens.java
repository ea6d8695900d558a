package cn.garbevel.lanvabex.me.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Small steps the Me tests share: idle, the next screen an activity opens, tap a dialog's text. */
public final class Screens {
    private Screens() {
    }

    /**
     * ButterKnife's click debounce re-enables itself by a post that a test's end may drop; every
     * test starts with taps enabled, as a fresh process does.
     */
    public static void resetClicks() {
        // blankj's lifecycle helper builds an Activity in its static init: that must happen here,
        // on the main thread, not first on an Rx thread.
        com.blankj.utilcode.util.ActivityUtils.getActivityList();
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        org.robolectric.util.ReflectionHelpers.setStaticField(cn.garbevel.common.utils.Util.class, "lastClickTime", -1000L);
        // ARouter inits once per JVM and keeps the first test's application: route from this one's.
        org.robolectric.util.ReflectionHelpers.setStaticField(org.robolectric.util.ReflectionHelpers.loadClass(Screens.class.getClassLoader(), "com.alibaba.android.arouter.launcher._ARouter"), "mContext", org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** The text of the toast shown last (ToastUtils2 shows its text in its own view). */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(cn.garbevel.lanvabex.basicbussiness.R.id.xng_toast_message)).getText().toString();
    }

    /** Taps the tappable view of the list row that shows text. */
    public static void tapRow(ViewGroup list, String text) {
        View row = itemWithText(list, text);
        View hit = clickable(row);
        (hit == null ? row : hit).performClick();
        idle();
    }

    static View clickable(View v) {
        if (v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = clickable(((ViewGroup) v).getChildAt(i));
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen the given one started last, as Android would. */
    public static <T extends Activity> T openNext(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertNotNull("no screen opened", next);
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Taps the view showing text in the dialog shown last. */
    public static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = find(dialog.getWindow().getDecorView(), text);
        org.junit.Assert.assertNotNull("no " + text + " in the dialog", v);
        v.performClick();
        idle();
    }

    /** The list row that shows text. */
    public static View itemWithText(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
