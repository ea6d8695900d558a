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
        // Both the data source and the draft must exist; neither is checked here.
        DataSourceChecker.get().saveMedia(this.activity.draft.getMedia());
    }
}
