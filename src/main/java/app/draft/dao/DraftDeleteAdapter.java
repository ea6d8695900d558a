/*
 * Deletes the draft_table row whose id matches the given DraftData. Room binds each entity's id
 * before running the DELETE.
 */
package app.draft.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.garbevel.common.bean.FetchDraftData.DraftData;
import cn.garbevel.lanvabex.album.db.DraftDatabase;

final class DraftDeleteAdapter extends EntityDeletionOrUpdateAdapter<DraftData> {
  DraftDeleteAdapter(DraftDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `draft_table` WHERE `id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, DraftData value) {
    // A null id binds NULL. In SQL, `id` = NULL is never true, so in that case no row is deleted.
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getId());
    }
  }
}
