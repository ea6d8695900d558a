/*
 * Wraps a reusable Room DELETE statement that clears the media rows of one draft.
 */
package app.draft.dao;

import androidx.room.SharedSQLiteStatement;

import cn.garbevel.lanvabex.album.db.DraftDatabase;

/**
 * The statement of deleteMediasByDraftId; the single ? binds draftId.
 */
final class DeleteMediaStatement extends SharedSQLiteStatement {
  DeleteMediaStatement(DraftDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // Rows of other drafts stay untouched, and a draftId with no rows deletes nothing.
    return "DELETE FROM media_table WHERE draftId = ?";
  }
}
