/*
 * Persists a draft once the save chain emits. If the draft's id still equals the id it had before,
 * the stored draft is updated in place. Otherwise the draft list is told to refresh and the entry
 * under the old id is replaced.
 */
package app.draft;

import android.text.TextUtils;

import cn.garbevel.common.bean.FetchDraftData.DraftData;

import app.draft.dao.DataSourceChecker;

import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.functions.Consumer;

public final class DraftSaveConsumer implements Consumer {
    public final DraftData draft;
    public final String draftId;

    public DraftSaveConsumer(DraftData draft, String draftId) {
        this.draft = draft;
        this.draftId = draftId;
    }

    @Override
    public void accept(Object o) {
        final Boolean saved = (Boolean) o;

        if (!TextUtils.isEmpty(draft.getId()) && draft.getId().equals(draftId)) {
            DataSourceChecker.getInstance().updateDraft(draft, draftId);
        } else {
            LiveEventBus.get("REFRESH_DRAFT_LIST").post(true);
            DataSourceChecker.getInstance().replaceDraft(draft, draftId);
        }
    }
}
