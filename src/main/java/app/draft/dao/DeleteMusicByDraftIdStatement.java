/*
 * Wraps a reusable Room DELETE statement that clears every music row of one draft.
 */
package app.draft.dao;

import androidx.room.SharedSQLiteStatement;

import cn.garbevel.lanvabex.album.db.DraftDatabase;

/**
 * The statement of deleteMusicsByDraftId; the single ? binds draftId.
 */
final class DeleteMusicByDraftIdStatement extends SharedSQLiteStatement {
  DeleteMusicByDraftIdStatement(DraftDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // The text has no other arguments, so Room can compile it once and bind only draftId on each
    // use.
    return "DELETE FROM music_table WHERE draftId = ?";
  }
}
