/*
 * Holds a reusable UPDATE that moves every music_table row from one draftId to another. Parameter
 * 1 is the new draftId and parameter 2 is the old one.
 */
package app.draft.dao;

import androidx.room.SharedSQLiteStatement;

import cn.garbevel.lanvabex.album.db.DraftDatabase;

final class MusicDraftIdUpdateStatement extends SharedSQLiteStatement {
  MusicDraftIdUpdateStatement(DraftDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "UPDATE music_table SET draftId = ? WHERE draftId = ?";
  }
}
