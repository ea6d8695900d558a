/*
 * Reads the current draft and returns true only when the draft, its music config and a nonzero
 * enable_lyric flag all exist.
 */
package app.draft2;

import cn.garbevel.common.bean.FetchDraftData.DraftData;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;

public final class LyricConfig {
    public static boolean isLyricEnabled() {
        DraftData value = DraftDataLiveData.getInstance().getValue();
        return (value == null || value.getMusic_config() == null || value.getMusic_config().getEnable_lyric() == 0) ? false : true;
    }
}
