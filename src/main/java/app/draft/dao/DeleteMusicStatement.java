/*
 * A Room reusable statement that deletes the music_table row whose music_id is bound to its one
 * placeholder. It uses the same SQL as DraftDataDao.deleteMusicById.
 */
package app.draft.dao;

import androidx.room.SharedSQLiteStatement;

import cn.garbevel.lanvabex.album.db.DraftDatabase;

final class DeleteMusicStatement extends SharedSQLiteStatement {
  DeleteMusicStatement(DraftDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM music_table WHERE music_id = ?";
    return _query;
  }
}
