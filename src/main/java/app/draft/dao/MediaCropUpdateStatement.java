/*
 * Holds a reusable UPDATE that writes the six crop values to the media_table rows with a given
 * local_id. Callers bind x, y, w, h, scale and model at positions 1 to 6, and local_id at position
 * 7.
 */
package app.draft.dao;

import androidx.room.SharedSQLiteStatement;

import cn.garbevel.lanvabex.album.db.DraftDatabase;

final class MediaCropUpdateStatement extends SharedSQLiteStatement {
  MediaCropUpdateStatement(DraftDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "UPDATE media_table SET x = ?, y = ? , w = ? , h = ? , scale = ? , model = ? WHERE local_id = ?";
  }
}
