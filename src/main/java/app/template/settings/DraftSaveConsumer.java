/*
 * RxJava consumer run when the pending template save emits: it ignores the emitted value and
 * passes the captured dialog, draft and timestamp to TemplateSettingDialog.saveDraft.
 */
package app.template.settings;

import cn.garbevel.common.bean.FetchDraftData;

public final class DraftSaveConsumer implements io.reactivex.functions.Consumer {
    public final TemplateSettingDialog dialog;
    public final FetchDraftData.DraftData draft;
    /**
     * The same mt that saveAndClose set on the draft.
     */
    public final long timestamp;

    public DraftSaveConsumer(TemplateSettingDialog dialog, FetchDraftData.DraftData draft, long timestamp) {
        this.dialog = dialog;
        this.draft = draft;
        this.timestamp = timestamp;
    }

    @Override
    public final void accept(Object value) {
        long timestamp = this.timestamp;
        TemplateSettingDialog.saveDraft(dialog, draft, timestamp);
    }
}
