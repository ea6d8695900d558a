/*
 * Background job that yields the expected duration of the draft being edited. doInBackground
 * computes or reads a Long, and onResult passes it to the activity's duration label.
 */
package cn.garbevel.lanvabex.album;

import app.draft.dao.DataSourceChecker;
import app.draft2.DraftDataManager;
import cn.garbevel.library.net.utils.NetworkUtil;

final class MaterialEditDurationTask extends kotlinx.coroutines.scheduling.IoTask {
    final MaterialEditActivity activity;

    MaterialEditDurationTask(MaterialEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final Object doInBackground() {
        MaterialEditActivity materialEditActivity = this.activity;
        // With no draft the task returns 0, so the label is updated with zero rather than failing.
        if (materialEditActivity.draft != null) {
            // Recompute only when online; otherwise use the stored value.
            if (NetworkUtil.isConnected()) {
                long computeDraftDuration = DraftDataManager.computeDraftDuration(materialEditActivity.draft);
                // The field is read again here: if it became null while the duration was computed,
                // the value is still returned but neither stored nor saved.
                if (materialEditActivity.draft != null) {
                    materialEditActivity.draft.setExpected_du(computeDraftDuration);
                    if (DataSourceChecker.get() != null) {
                        DataSourceChecker.get().saveDraft(materialEditActivity.draft);
                    }
                }
                return Long.valueOf(computeDraftDuration);
            }
            return Long.valueOf(materialEditActivity.draft.getExpected_du());
        }
        // The 0L literal autoboxes to Long, which matches the cast in onResult.
        return 0L;
    }

    @Override
    public final void onResult(Object obj) {
        Long l = (Long) obj;
        MaterialEditActivity.updateDurationLabel(this.activity, l);
    }
}
