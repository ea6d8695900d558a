/*
 * A Room reusable statement that deletes every cover_table row for the draft id bound to its one
 * placeholder. It uses the same SQL as DraftDataDao.deleteCoversByDraftId.
 */
package app.draft.dao;

import androidx.room.SharedSQLiteStatement;

import cn.garbevel.lanvabex.album.db.DraftDatabase;

final class DeleteCoverStatement extends SharedSQLiteStatement {
  DeleteCoverStatement(DraftDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM cover_table WHERE draftId = ?";
    return _query;
  }
}
