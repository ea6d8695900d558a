/*
 * Static helpers that show toasts with app-specific layouts, using the application instance as
 * context. Every show method first cancels and forgets the previous toast held in currentToast,
 * builds a new Toast with a custom view, passes it through hookToastHandler, then shows it. As a
 * result, at most one toast from these helpers is active at a time. Failures inside a show method
 * are caught, printed and reported to CrashReport under a tag string instead of propagating. The
 * text-only helpers go through showToast, which moves the work to the main thread before calling
 * showToast2.
 */
package cn.garbevel.common.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import cn.garbevel.common.R;
import cn.garbevel.common.base.BaseApplication;

import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Field;

public final class ToastUtils2 {
    /**
     * Last toast shown by these helpers; each new show cancels it before replacing it.
     */
    private static Toast currentToast;

    /**
     * Forwards messages to the toast's original handler but swallows any exception thrown while
     * dispatching them.
     */
    private static final class ToastHandlerWrapper extends Handler {
        private Handler delegate;

        ToastHandlerWrapper(Handler handler) {
            this.delegate = handler;
        }

        @Override // android.os.Handler
        public void dispatchMessage(Message msg) {
            try {
                // Calling the delegate's own dispatchMessage keeps its callback and handleMessage
                // logic; only the exception catch is added.
                this.delegate.dispatchMessage(msg);
            } catch (Exception unused) {
            }
        }

        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            this.delegate.handleMessage(msg);
        }
    }

    // On API 25, replaces the toast's internal handler with one that swallows dispatch exceptions
    private static void hookToastHandler(Toast toast) {
        if (toast == null) {
            return;
        }
        // Only API level 25 is patched; on every other level, and on any reflection failure, the
        // toast is left as it was.
        if (Build.VERSION.SDK_INT != 25) {
            return;
        }
        try {
            // Reaches Toast's internal mTN object, then its mHandler field, and swaps that handler
            // for a wrapper around it.
            Field declaredField = Toast.class.getDeclaredField("mTN");
            declaredField.setAccessible(true);
            Object obj = declaredField.get(toast);
            Field declaredField2 = declaredField.getType().getDeclaredField("mHandler");
            declaredField2.setAccessible(true);
            declaredField2.set(obj, new ToastHandlerWrapper((Handler) declaredField2.get(obj)));
        } catch (Exception unused) {
        }
    }

    public static void showCenterToast2(String str) {
        try {
            BaseApplication context = BaseApplication.getInstance();
            Toast toast = currentToast;
            if (toast != null) {
                toast.cancel();
                currentToast = null;
            }
            Toast toast2 = new Toast(context);
            currentToast = toast2;
            // 17 is Gravity.CENTER (CENTER_VERTICAL 16 | CENTER_HORIZONTAL 1); duration 0 is
            // Toast.LENGTH_SHORT.
            toast2.setGravity(17, 0, 0);
            currentToast.setDuration(0);
            View inflate = View.inflate(context, R.layout.toast_center_layout, null);
            TextView textView = (TextView) inflate.findViewById(R.id.toast_custom_center_tv);
            // Empty text, or a layout without this text view, leaves the layout's own text in
            // place.
            if (!TextUtils.isEmpty(str) && textView != null) {
                textView.setText(str);
            }
            currentToast.setView(inflate);
            hookToastHandler(currentToast);
            currentToast.show();
        } catch (Exception e2) {
            e2.printStackTrace();
            CrashReport.postCatchedException(new RuntimeException("showCenterToast(1)", e2));
        }
    }

    public static void showCustomLayoutToast(@LayoutRes int i2, int i3) {
        try {
            BaseApplication context = BaseApplication.getInstance();
            Toast toast = currentToast;
            if (toast != null) {
                toast.cancel();
                currentToast = null;
            }
            Toast toast2 = new Toast(context);
            currentToast = toast2;
            toast2.setGravity(17, 0, 0);
            // The duration is passed through, and the inflated layout is shown as is with no text
            // set.
            currentToast.setDuration(i3);
            currentToast.setView(View.inflate(context, i2, null));
            hookToastHandler(currentToast);
            currentToast.show();
        } catch (Exception e2) {
            e2.printStackTrace();
            CrashReport.postCatchedException(new RuntimeException("showCustomToast(6)", e2));
        }
    }

    public static void showCustomCenterToast(@LayoutRes int i2, @DrawableRes int i3, String str) {
        try {
            Context context = BaseApplication.getInstance();
            Toast toast = currentToast;
            if (toast != null) {
                toast.cancel();
                currentToast = null;
            }
            Toast toast2 = new Toast(context);
            currentToast = toast2;
            toast2.setGravity(17, 0, 0);
            // Always Toast.LENGTH_LONG here.
            currentToast.setDuration(1);
            View inflate = View.inflate(context, i2, null);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_toast_icon);
            TextView textView = (TextView) inflate.findViewById(R.id.tv_toast_notice);
            // Unlike the other helpers, neither view is null-checked; a layout lacking either id
            // throws, which is reported by the catch block and no toast is shown.
            if (!TextUtils.isEmpty(str)) {
                textView.setText(str);
            }
            // The icon is decoded from the drawable resource into a bitmap on each call.
            imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), i3));
            currentToast.setView(inflate);
            hookToastHandler(currentToast);
            currentToast.show();
        } catch (Exception e2) {
            e2.printStackTrace();
            CrashReport.postCatchedException(new RuntimeException("showCustomCenterToast(3)", e2));
        }
    }

    public static void showLongToast(CharSequence charSequence) {
        showToast(charSequence, 1);
    }

    public static void showShortResToast(@StringRes int i2) {
        // The string is resolved from the application's resources before the thread check in
        // showToast.
        showToast(BaseApplication.getInstance().getApplicationContext().getResources().getString(i2), 0);
    }

    public static void showShortToast(CharSequence charSequence) {
        showToast(charSequence, 0);
    }

    public static void showShortText(String str) {
        showToast(str, 0);
    }

    private static void showToast(CharSequence charSequence, int i2) {
        BaseApplication context = BaseApplication.getInstance();
        // On the main thread the toast is shown at once, centered; otherwise a DelayedToastTask is
        // posted to the main looper, which also centers it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast2(context, i2, 17, charSequence);
        } else {
            new Handler(context.getMainLooper()).post(new DelayedToastTask(context, charSequence, i2));
        }
    }

    public static void showToast2(Context context, int i2, int i3, CharSequence charSequence) {
        try {
            // Empty text returns before touching currentToast, so a previous toast keeps showing.
            if (TextUtils.isEmpty(charSequence)) {
                return;
            }
            Toast toast = currentToast;
            if (toast != null) {
                toast.cancel();
                currentToast = null;
            }
            Toast toast2 = new Toast(context);
            currentToast = toast2;
            // Gravity 0 leaves the toast's default placement.
            if (i3 != 0) {
                toast2.setGravity(i3, 0, 0);
            }
            View inflate = View.inflate(context, R.layout.xng_toast_layout, null);
            TextView textView = (TextView) inflate.findViewById(R.id.xng_toast_message);
            textView.setText(charSequence);
            textView.setVisibility(0);
            currentToast.setView(inflate);
            currentToast.setDuration(i2);
            hookToastHandler(currentToast);
            currentToast.show();
        } catch (Exception e2) {
            e2.printStackTrace();
            CrashReport.postCatchedException(new RuntimeException("showToast(6)", e2));
        }
    }

    /**
     * Same flow as showCenterToast2, but with a caller-chosen duration and the toast_custom_layout
     * view.
     */
    public static void showToastWithDuration(int i2, String str) {
        try {
            BaseApplication context = BaseApplication.getInstance();
            int i3 = R.layout.toast_custom_layout;
            Toast toast = currentToast;
            if (toast != null) {
                toast.cancel();
                currentToast = null;
            }
            Toast toast2 = new Toast(context);
            currentToast = toast2;
            toast2.setGravity(17, 0, 0);
            currentToast.setDuration(i2);
            View inflate = View.inflate(context, i3, null);
            TextView textView = (TextView) inflate.findViewById(R.id.toast_custom_center_tv);
            if (!TextUtils.isEmpty(str) && textView != null) {
                textView.setText(str);
            }
            currentToast.setView(inflate);
            hookToastHandler(currentToast);
            currentToast.show();
        } catch (Exception e2) {
            e2.printStackTrace();
            CrashReport.postCatchedException(new RuntimeException("showCenterToast(2)", e2));
        }
    }
}
