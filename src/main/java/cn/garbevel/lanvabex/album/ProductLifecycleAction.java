package cn.garbevel.lanvabex.album;

import app.rx2.Task;

import cn.lanvabex.lib.cover.ui.activity.CoverClipActivity;

/**
 * The background task that the cover clip screen's confirm button (SwitchClickListener default arm)
 * starts: kind 1 clips the shown cover and hands it back.
 */
public final class ProductLifecycleAction implements Task {
    private final Object target;
    private final int kind;

    public ProductLifecycleAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            CoverClipActivity.clipAndSendCover((CoverClipActivity) target);
        }
    }
}
