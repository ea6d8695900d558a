/*
 * Runnable that picks one of three static callbacks by kind and calls it with the stored payload,
 * so a single class serves several kinds of posted task.
 */
package cn.garbevel.lanvabex.album;

import cn.garbevel.lanvabex.discover.fragments.RecommendFragment;

import album.MusicPassageDialog;

public final
class DispatchRunnable
        implements Runnable {
    public final Object payload;
    public final int kind;

    public DispatchRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        // Kind 0 expects a ClipImageActivity, 1 a MusicPassageDialog, and any other value a
        // RecommendFragment; a payload of another type fails the cast with ClassCastException.
        switch (kind) {
            case 0:
                ClipImageActivity.onProgressTick((ClipImageActivity) payload);
                return;
            case 1:
                MusicPassageDialog.positionStartMarker((MusicPassageDialog) payload);
                return;
            default:
                RecommendFragment.refreshVisibleItems((RecommendFragment) payload);
        }
    }
}
