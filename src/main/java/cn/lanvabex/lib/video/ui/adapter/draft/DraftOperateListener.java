package cn.lanvabex.lib.video.ui.adapter.draft;

import cn.lanvabex.lib.video.database.DraftRecord;

/**
 * The choices of a draft's "more" menu.
 */
public interface DraftOperateListener {
    void onRename(DraftRecord draft);

    void onDelete(DraftRecord draft, int position);
}
