/*
 * Defers one of two calls so it can be posted to a Handler: type 0 calls
 * NotifyToastController.dismiss on the target, and any other type calls
 * RangeDragView.updateBounds, with the target cast to match.
 */
package app.draft2;

import cn.garbevel.lanvabex.album.widget.RangeDragView;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                NotifyToastController.dismiss((NotifyToastController) obj);
                break;
            default:
                RangeDragView.updateBounds((RangeDragView) obj);
                break;
        }
    }
}
