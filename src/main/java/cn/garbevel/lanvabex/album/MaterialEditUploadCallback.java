/*
 * Task that, when run, saves the media of the edit screen's current draft through the shared data
 * source. It reads the draft at run time rather than at construction.
 */
package cn.garbevel.lanvabex.album;

import app.draft.dao.DataSourceChecker;
import app.rx2.Task;

final class MaterialEditUploadCallback implements Task {
    final MaterialEditActivity activity;

    MaterialEditUploadCallback(MaterialEditActivity materialEditActivity) {
        this.activity = materialEditActivity;
    }

    @Override
    public final void run() {
        // Without a draft there is nothing to save.
        if (this.activity.draft == null) {
            return;
        }
        DataSourceChecker.get().saveMedia(this.activity.draft.getMedia());
    }
}
