/*
 * A Room reusable statement that sets a media row's txt. Bind the text first, then local_id, then
 * draftId, matching DraftDataDao.updateMediaTxt.
 */
package app.draft.dao;

import androidx.room.SharedSQLiteStatement;

import cn.garbevel.lanvabex.album.db.DraftDatabase;

final class UpdateMediaTxtStatement extends SharedSQLiteStatement {
  UpdateMediaTxtStatement(DraftDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE media_table SET txt = ? WHERE local_id = ? AND draftId = ?";
    return _query;
  }
}
