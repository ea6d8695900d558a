/*
 * Runnable that ToastUtils2 posts to the main looper so that a toast requested off the main thread
 * is shown there with the given text and duration, always centered.
 */
package cn.garbevel.common.widget;

import android.content.Context;
import android.view.Gravity;

import cn.garbevel.common.base.BaseApplication;

final class DelayedToastTask implements Runnable {
    final Context context;
    final CharSequence message;
    final int duration;
    final int gravity;

    DelayedToastTask(BaseApplication application, CharSequence msg, int duration) {
        this.context = application;
        this.message = msg;
        this.duration = duration;
        this.gravity = Gravity.CENTER;
    }

    @Override
    public void run() {
        ToastUtils2.showToast2(this.context, this.duration, this.gravity, this.message);
    }
}
