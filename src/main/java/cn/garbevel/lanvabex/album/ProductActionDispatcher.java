/*
 * Task that runs one of two actions on the activity it was built with. Kind 0 syncs the draft's
 * expected time on the product main screen. Any other kind clips and sends the cover from the
 * cover clip activity. The activity must be the type that matches kind, or run throws
 * ClassCastException.
 */
package cn.garbevel.lanvabex.album;

import androidx.fragment.app.FragmentActivity;

import app.rx2.Task;
import cn.lanvabex.lib.cover.ui.activity.CoverClipActivity;

public final class ProductActionDispatcher implements Task {
    public final int kind;
    public final FragmentActivity activity;

    public ProductActionDispatcher(FragmentActivity fragmentActivity, int i) {
        this.kind = i;
        this.activity = fragmentActivity;
    }

    @Override
    public final void run() {
        int i = this.kind;
        FragmentActivity fragmentActivity = this.activity;
        switch (i) {
            case 0:
                ProductMainActivity.syncDraftExpectTime((ProductMainActivity) fragmentActivity);
                return;
            default:
                CoverClipActivity.clipAndSendCover((CoverClipActivity) fragmentActivity);
                return;
        }
    }
}
