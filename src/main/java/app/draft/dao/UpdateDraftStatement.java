/*
 * A Room reusable statement that sets a draft's color, model, tpl_id and mt, with the draft id
 * bound fifth. It uses the same SQL as DraftDataDao.updateDraftColorModel.
 */
package app.draft.dao;

import androidx.room.SharedSQLiteStatement;

import cn.garbevel.lanvabex.album.db.DraftDatabase;

final class UpdateDraftStatement extends SharedSQLiteStatement {
  UpdateDraftStatement(DraftDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE draft_table SET color = ?,model = ?,tpl_id = ?,mt = ? WHERE id = ?";
    return _query;
  }
}
