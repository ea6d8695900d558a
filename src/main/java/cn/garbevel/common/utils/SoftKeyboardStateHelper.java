/*
 * Watches the soft keyboard by comparing the window's visible height with the root view's full
 * height on every global layout pass. The helper registers itself on the view tree at construction
 * and keeps one opened/closed flag. On each layout it fires a callback to every registered
 * listener, but only when that flag flips, so the callbacks mark changes rather than every layout.
 * The height from the most recent opening stays readable afterwards.
 */
package cn.garbevel.common.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 软键盘 open ,close 监听帮助类
 *
 * 在Activity的布局设置OnGlobalLayoutListener，如果可见范围的高度变小，代表软键盘展开，反之代表关闭
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Callback contract; the opened callback receives the measured height difference in pixels.
     */
    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    /**
     * Duplicates are allowed, so a listener added twice is notified twice; null entries are kept
     * but skipped when notifying.
     */
    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View activityRootView;
    /**
     * Set only when the keyboard opens and never cleared, so after closing it still holds the last
     * opened height; it is 0 before the first opening.
     */
    private int lastSoftKeyboardHeightInPx;
    /**
     * Starting value for the first comparison; passing true means the first small difference will
     * report a close.
     */
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateHelper(View activityRootView) {
        this(activityRootView, false);
    }

    public SoftKeyboardStateHelper(View activityRootView, boolean isSoftKeyboardOpened) {
        this.activityRootView = activityRootView;
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;
        // Registering here means layout callbacks can start as soon as the view lays out, even
        // before any listener is added.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // Example: root height 1920, visible frame 1000 tall, gives a difference of 920, above
        // 100, so an open is reported with 920; a later difference of 0 reports a close. A
        // difference of exactly 100 matches neither branch and leaves the state unchanged.
        final Rect r = new Rect();
        // 获取当前界面可视部分
        activityRootView.getWindowVisibleDisplayFrame(r);
        // 获取屏幕的高度
        final int screenHeight = activityRootView.getRootView().getHeight();
        // 计算软键盘的高度
        final int heightDiff = screenHeight - (r.bottom - r.top);
        // 一般软键盘弹起时高度会超过100像素
        if (!isSoftKeyboardOpened && heightDiff > 100) {
            isSoftKeyboardOpened = true;
            notifyOnSoftKeyboardOpened(heightDiff);
        } else if (isSoftKeyboardOpened && heightDiff < 100) {
            isSoftKeyboardOpened = false;
            notifyOnSoftKeyboardClosed();
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }

    private void notifyOnSoftKeyboardOpened(int keyboardHeightInPx) {
        this.lastSoftKeyboardHeightInPx = keyboardHeightInPx;

        for (SoftKeyboardStateListener l : listeners) {
            if (l != null) {
                l.onSoftKeyboardOpened(keyboardHeightInPx);
            }
        }
    }

    private void notifyOnSoftKeyboardClosed() {
        for (SoftKeyboardStateListener l : listeners) {
            if (l != null) {
                l.onSoftKeyboardClosed();
            }
        }
    }

    public int getLastSoftKeyboardHeightInPx() {
        return this.lastSoftKeyboardHeightInPx;
    }

    public boolean isSoftKeyboardOpened() {
        return this.isSoftKeyboardOpened;
    }

    /**
     * Changes only the stored flag and notifies no one; it decides which transition the next
     * layout pass can report.
     */
    public void setIsSoftKeyboardOpened(boolean isSoftKeyboardOpened) {
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;
    }
}
