/*
 * A Runnable that calls update() on the view held by the given RangeDragView.Updater, so that
 * refresh can be posted as a task.
 */
package cn.garbevel.lanvabex.album.widget;

import cn.garbevel.lanvabex.album.widget.RangeDragView.Updater;

public final class RangeDragRunnable implements Runnable {
    public final Updater owner;

    public RangeDragRunnable(RangeDragView.Updater updater) {
        this.owner = updater;
    }

    @Override
    public final void run() {
        owner.view.update();
    }
}
