/*
 * Ignores the emitted value and reports the draft given at construction as changed, skipping the
 * call when no DataSourceChecker instance is available.
 */
package app.draft;

import cn.garbevel.common.bean.FetchDraftData.DraftData;

import app.draft.dao.DataSourceChecker;

import io.reactivex.functions.Consumer;

public final class DraftUpdateConsumer implements Consumer {
    public final DraftData draft;

    public DraftUpdateConsumer(DraftData draft) {
        this.draft = draft;
    }

    @Override
    public void accept(Object o) {
        final DraftData data = (DraftData) o;
        if (DataSourceChecker.getInstance() != null) {
            DataSourceChecker.getInstance().onDraftChanged(draft);
        }
    }
}
