/*
 * A Room reusable statement that deletes the draft_table row whose id is bound to its one
 * placeholder. It uses the same SQL as DraftDataDao.deleteDraftById.
 */
package app.draft.dao;

import androidx.room.SharedSQLiteStatement;

import cn.garbevel.lanvabex.album.db.DraftDatabase;

final class DeleteDraftStatement extends SharedSQLiteStatement {
  DeleteDraftStatement(DraftDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM draft_table WHERE id = ?";
    return _query;
  }
}
