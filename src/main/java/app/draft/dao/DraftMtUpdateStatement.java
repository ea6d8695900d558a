/*
 * Holds a reusable UPDATE that sets mt on the draft_table row with a given id. Callers bind the
 * new mt at position 1 and the id at position 2.
 */
package app.draft.dao;

import androidx.room.SharedSQLiteStatement;

import cn.garbevel.lanvabex.album.db.DraftDatabase;

final class DraftMtUpdateStatement extends SharedSQLiteStatement {
  DraftMtUpdateStatement(DraftDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "UPDATE draft_table SET mt = ? WHERE id = ?";
  }
}
