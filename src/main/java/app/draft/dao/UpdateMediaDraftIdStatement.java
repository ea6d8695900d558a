/*
 * A Room reusable statement that moves media rows between drafts. The first placeholder is the new
 * draftId and the second is the draftId currently matched.
 */
package app.draft.dao;

import androidx.room.SharedSQLiteStatement;

import cn.garbevel.lanvabex.album.db.DraftDatabase;

final class UpdateMediaDraftIdStatement extends SharedSQLiteStatement {
  UpdateMediaDraftIdStatement(DraftDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE media_table SET draftId = ? WHERE draftId = ?";
    return _query;
  }
}
