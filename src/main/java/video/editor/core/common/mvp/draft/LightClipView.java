package video.editor.core.common.mvp.draft;

import cn.lanvabex.lib.video.database.DraftRecord;

import java.util.List;

/**
 * The draft box as its presenter sees it.
 */
public interface LightClipView {
    void showDrafts(List<DraftRecord> drafts);
}
