/*
 * Records which compressed etag and compressed file path belong to an original etag, storing them
 * as one qetag_table row with INSERT OR REPLACE. Room calls bind for each mapping. Each of the
 * three strings binds NULL when absent.
 */
package app.draft.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.garbevel.lanvabex.album.bean.QetagTransform;
import cn.garbevel.lanvabex.album.db.DraftDatabase;

final class QetagInsertAdapter extends EntityInsertionAdapter<QetagTransform> {
  QetagInsertAdapter(DraftDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `qetag_table` (`originalEtag`,`compressEtag`,`compressPath`) VALUES (?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, QetagTransform value) {
    // Indexes 1 to 3 follow the column order in createQuery: originalEtag, compressEtag, then
    // compressPath.
    if (value.getOriginalEtag() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getOriginalEtag());
    }
    if (value.getCompressEtag() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getCompressEtag());
    }
    if (value.getCompressPath() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getCompressPath());
    }
  }
}
