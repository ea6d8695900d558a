package cn.lanvabex.lib.voice.db;

import cn.lanvabex.lib.voice.db.bean.VoiceDraftInfo;

/**
 * The voice-over draft of an edit record, and saving changes to it. Call off the main thread.
 */
public class VoiceDraftDb {
    private static final VoiceDraftDb INSTANCE = new VoiceDraftDb();

    public static VoiceDraftDb getInstance() {
        return INSTANCE;
    }

    public VoiceDraftInfo getDraftByRecordId(long recordId) {
        return VoiceDraftInfoDatabase.getInstance().draftDao().getById(recordId);
    }

    public void updateDraft(VoiceDraftInfo draft) {
        if (draft != null) {
            VoiceDraftInfoDatabase.getInstance().draftDao().insert(draft);
        }
    }
}
