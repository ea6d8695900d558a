/*
 * A lazily created, process-wide holder for the draft's media list that keeps the list it replaced
 * in previousMediaList each time a new one is set.
 */
package app.draft2;

import cn.garbevel.common.bean.FetchDraftData;

import java.util.ArrayList;
import java.util.List;

public final class DraftMediaCache {

    private static DraftMediaCache instance;
    private List<FetchDraftData.DraftData.MediaBean> previousMediaList;
    private List<FetchDraftData.DraftData.MediaBean> mediaList = new ArrayList<>();

    private DraftMediaCache() {
    }

    public static DraftMediaCache getInstance() {
        if (instance == null) {
            instance = new DraftMediaCache();
        }

        return instance;
    }

    public final void setMediaList(List<FetchDraftData.DraftData.MediaBean> mediaList) {
        // The first call stores the initial empty list as the previous one, and the old list is
        // kept by reference, not copied.
        this.previousMediaList = this.mediaList;
        this.mediaList = mediaList;
    }
}
