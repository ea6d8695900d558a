/*
 * Holds a reusable DELETE that removes every media_table row belonging to one draft. Callers bind
 * the draftId as the only parameter.
 */
package app.draft.dao;

import androidx.room.SharedSQLiteStatement;

import cn.garbevel.lanvabex.album.db.DraftDatabase;

final class MediaDeleteByDraftStatement extends SharedSQLiteStatement {
  MediaDeleteByDraftStatement(DraftDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM media_table WHERE draftId = ?";
  }
}
