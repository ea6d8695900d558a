/*
 * A Runnable that applies the like state to its ThumbUpWidget through ThumbUpWidget.applyLikeState
 * whenever it runs.
 */
package cn.garbevel.lanvabex.activity.view;

final class ThumbUpLikeRunnable implements Runnable {
    final ThumbUpWidget widget;

    ThumbUpLikeRunnable(ThumbUpWidget thumbUpWidget) {
        this.widget = thumbUpWidget;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ThumbUpWidget.applyLikeState(this.widget, ThumbUpWidget.LikeType.like);
    }
}
