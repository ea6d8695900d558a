/*
 * A Runnable that reapplies a ThumbUpWidget's likeType through applyLikeState.
 */
package cn.garbevel.lanvabex.activity.view;

final class ThumbUpRefreshRunnable implements Runnable {
    final ThumbUpWidget widget;

    ThumbUpRefreshRunnable(ThumbUpWidget thumbUpWidget) {
        this.widget = thumbUpWidget;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ThumbUpWidget thumbUpWidget = this.widget;
        // likeType is read when run() executes, not when the runnable is created, so later changes
        // are picked up.
        ThumbUpWidget.applyLikeState(thumbUpWidget, thumbUpWidget.likeType);
    }
}
