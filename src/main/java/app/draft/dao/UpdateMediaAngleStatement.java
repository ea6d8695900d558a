/*
 * A Room reusable statement that sets one media row's angle. Bind the angle first, then local_id,
 * then draftId, as DraftDataDao.updateMediaAngle does.
 */
package app.draft.dao;

import androidx.room.SharedSQLiteStatement;

import cn.garbevel.lanvabex.album.db.DraftDatabase;

final class UpdateMediaAngleStatement extends SharedSQLiteStatement {
  UpdateMediaAngleStatement(DraftDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE media_table SET angle = ? WHERE local_id = ? AND draftId = ?";
    return _query;
  }
}
