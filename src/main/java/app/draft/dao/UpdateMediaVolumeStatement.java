/*
 * A Room reusable statement that sets a media row's v_url, music_vol, bmt and emt. It then matches
 * draftId as the fifth value and local_id as the sixth, as DraftDataDao.updateMediaVolume does.
 */
package app.draft.dao;

import androidx.room.SharedSQLiteStatement;

import cn.garbevel.lanvabex.album.db.DraftDatabase;

final class UpdateMediaVolumeStatement extends SharedSQLiteStatement {
  UpdateMediaVolumeStatement(DraftDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE media_table SET v_url = ?,music_vol = ?,bmt = ?,emt = ? WHERE draftId = ? AND local_id = ?";
    return _query;
  }
}
