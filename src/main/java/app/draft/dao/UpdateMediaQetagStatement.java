/*
 * A Room reusable statement that writes upload results to every media_table row with a given
 * qetag. Nine values are bound first and the qetag last, as in DraftDataDao.updateMediaByQetag.
 */
package app.draft.dao;

import androidx.room.SharedSQLiteStatement;

import cn.garbevel.lanvabex.album.db.DraftDatabase;

final class UpdateMediaQetagStatement extends SharedSQLiteStatement {
  UpdateMediaQetagStatement(DraftDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE media_table SET changeEtag = ?, id = ? , qid = ? , upt = ? , url = ? , v_url = ?,thumb_url = ?, size = ?,isNativePhoto = ? WHERE qetag = ?";
    return _query;
  }
}
