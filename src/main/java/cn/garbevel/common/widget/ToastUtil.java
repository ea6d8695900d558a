/*
 * Routes every toast call to ToastUtils2 through a few show overloads, so the many aliases differ
 * only in name. Text and resource-id calls end in show(CharSequence), the two-argument form
 * chooses gravity or duration by value, and every layout variant ends in the five-argument show.
 */
package cn.garbevel.common.widget;

import cn.garbevel.common.base.BaseApplication;

/**
 * The toast helper, with many method names: hands each call on to ToastUtils2. A text toast's int
 * argument is a gravity when above 1, else a duration; a layout toast shows the layout in the
 * centre.
 */
public final class ToastUtil {

    public static void show(CharSequence text) {
        ToastUtils2.showShortToast(text);
    }

    /**
     * The id is resolved with the application's resources, so this works without an Activity; an
     * unknown id makes getString throw Resources.NotFoundException.
     */
    public static void show(int resId) {
        show(BaseApplication.getInstance().getString(resId));
    }

    /**
     * The value alone decides the branch: 17 (Gravity.CENTER) is above 1 and goes to showToast2 as
     * a gravity, 1 gives a long toast, and 0 or any negative value gives a short one.
     */
    public static void show(CharSequence text, int gravityOrDuration) {
        if (gravityOrDuration > 1) {
            ToastUtils2.showToast2(BaseApplication.getInstance(), 0, gravityOrDuration, text);
        } else if (gravityOrDuration == 1) {
            ToastUtils2.showLongToast(text);
        } else {
            ToastUtils2.showShortToast(text);
        }
    }

    /**
     * Only layoutId and duration are passed to ToastUtils2; the gravity and offset arguments do
     * not reach it.
     */
    public static void show(int layoutId, int duration, int gravity, int x, int y) {
        ToastUtils2.showCustomLayoutToast(layoutId, duration);
    }

    /**
     * The extra argument is dropped, and the call goes on as the five-argument form.
     */
    public static void show(int layoutId, int duration, int gravity, int x, int y, Object extra) {
        show(layoutId, duration, gravity, x, y);
    }

    public static void showCustom(int layoutId, int duration, int gravity, int x, int y) {
        show(layoutId, duration, gravity, x, y);
    }

    public static void showCustom(int layoutId, int duration, int gravity, int x, int y, Object extra) {
        show(layoutId, duration, gravity, x, y);
    }

    public static void showCustomToast(int layoutId, int duration, int gravity, int x, int y, Object extra) {
        show(layoutId, duration, gravity, x, y);
    }

    public static void showLayout(int layoutId, int duration, int gravity, int x, int y) {
        show(layoutId, duration, gravity, x, y);
    }

    public static void showLayoutToast(int layoutId, int duration, int gravity, int x, int y, Object extra) {
        show(layoutId, duration, gravity, x, y);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showShort(CharSequence text) {
        show(text);
    }

    public static void showMessage(CharSequence text) {
        show(text);
    }

    public static void showTip(CharSequence text) {
        show(text);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showTextRes(int resId) {
        show(resId);
    }

    /**
     * The name does not change the meaning: a gravity of 1 here still gives a long text toast.
     */
    public static void showWithGravity(CharSequence text, int gravity) {
        show(text, gravity);
    }

    /**
     * A duration above 1 is taken as a gravity, so only 0 and 1 act as durations.
     */
    public static void showWithDuration(CharSequence text, int duration) {
        show(text, duration);
    }
}
