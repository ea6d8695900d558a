package video.editor.core.common;

import cn.garbevel.common.base.BaseApplication;
import cn.lanvabex.lib.video.database.DraftDatabase;

/**
 * Where the short-video screens reach the draft store, and the draft the running publish came
 * from.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private long recordId;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public static DraftDatabase getDraftRepository() {
        return DraftDatabase.getInstance(BaseApplication.getInstance());
    }

    public static DraftDatabase getDraftManager() {
        return getDraftRepository();
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }
}
