package cn.lanvabex.lib.voice.db;

import cn.lanvabex.lib.voice.db.bean.VoiceDraftInfo;

import java.util.List;

/**
 * The voice-over publish service's drafts: the one an unfinished publish left (status 2) and the
 * saving of a publish as a draft. Call off the main thread.
 */
public class VoiceDraftUtils {
    public static final int STATUS_UNPUBLISHED = 2;
    private static final VoiceDraftUtils INSTANCE = new VoiceDraftUtils();

    public static VoiceDraftUtils getInstance() {
        return INSTANCE;
    }

    private VoiceDraftInfoDao dao() {
        return VoiceDraftInfoDatabase.getInstance().draftDao();
    }

    /** The unfinished publish of the given record, or the latest one when none matches. */
    public VoiceDraftInfo getVoiceDraftWithUnPublish(long recordId) {
        List<VoiceDraftInfo> drafts = dao().getByStatus(STATUS_UNPUBLISHED);
        for (VoiceDraftInfo draft : drafts) {
            if (draft.getId() == recordId) {
                return draft;
            }
        }
        return drafts.isEmpty() ? null : drafts.get(drafts.size() - 1);
    }

    public void deleteVoiceDraftWithUnPublish() {
        dao().deleteByStatus(STATUS_UNPUBLISHED);
    }

    public void saveVoiceDraft(VoiceDraftInfo draft) {
        dao().insert(draft);
    }
}
