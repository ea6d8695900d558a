/*
 * A Room reusable statement that sets a draft's color, model, flevel, fname, tpl_id and mt. Bind
 * those six in order and the draft id seventh, as in DraftDataDao.updateDraftFilter.
 */
package app.draft.dao;

import androidx.room.SharedSQLiteStatement;

import cn.garbevel.lanvabex.album.db.DraftDatabase;

final class UpdateDraftFilterStatement extends SharedSQLiteStatement {
  UpdateDraftFilterStatement(DraftDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE draft_table SET color = ?,model = ?,flevel = ?,fname = ?,tpl_id = ?,mt = ? WHERE id = ?";
    return _query;
  }
}
