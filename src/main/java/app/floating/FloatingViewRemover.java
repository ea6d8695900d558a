/*
 * Runnable that ProgressDialogManager.dismiss posts to the main looper to take the shared floating
 * view off its container and forget it.
 */
package app.floating;

import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import cn.lanvabex.lib.video.view.floatwindowappinner.EnFloatingView;

final class FloatingViewRemover implements Runnable {
    final FloatingWindowManager owner;

    FloatingViewRemover(FloatingWindowManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.floatingView == null) {
            return;
        }

        EnFloatingView view = owner.floatingView;
        // The view is removed only when it is attached and a container is still held.
        if (ViewCompat.isAttachedToWindow(view) && owner.getContainer() != null) {
            FrameLayout container = owner.getContainer();
            container.removeView(owner.floatingView);
        }

        // The field is cleared in every case, so the next addFloatingView builds a fresh view.
        owner.floatingView = null;
    }
}
