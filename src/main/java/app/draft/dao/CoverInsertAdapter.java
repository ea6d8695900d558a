/*
 * Turns a CoverBean into one cover_table row through Room's insert machinery. Room compiles the
 * SQL from createQuery once, then calls bind for each entity it inserts. INSERT OR REPLACE makes a
 * row that clashes with an existing key replace that row instead of failing the insert. The nested
 * crop object is flattened into six columns, x through model, at the end of the row.
 */
package app.draft.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.garbevel.common.bean.FetchDraftData.DraftData.CoverBean;
import cn.garbevel.common.bean.FetchDraftData.DraftData.CropShowRecover;
import cn.garbevel.lanvabex.album.db.DraftDatabase;

final class CoverInsertAdapter extends EntityInsertionAdapter<CoverBean> {
  CoverInsertAdapter(DraftDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `cover_table` (`id`,`qid`,`qetag`,`angle`,`url`,`thumb_url`,`draftId`,`local_id`,`x`,`y`,`w`,`h`,`scale`,`model`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, CoverBean value) {
    // Parameter indexes start at 1 and must follow the column order in createQuery exactly. Adding
    // or removing a column shifts every later index.
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getQid());
    // Each nullable string binds NULL when absent, so a missing value is stored as NULL and not as
    // an empty string.
    if (value.getQetag() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getQetag());
    }
    stmt.bindLong(4, value.getAngle());
    if (value.getUrl() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getUrl());
    }
    if (value.getThumb_url() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getThumb_url());
    }
    if (value.getDraftId() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getDraftId());
    }
    stmt.bindLong(8, value.getLocal_id());
    final CropShowRecover cropShowRecover = value.getCrop_show_recover();
    // When the crop object is absent, all six crop columns receive NULL together, so a missing
    // crop is stored as six NULLs and not as zeros.
    if (cropShowRecover != null) {
      stmt.bindDouble(9, cropShowRecover.getX());
      stmt.bindDouble(10, cropShowRecover.getY());
      stmt.bindDouble(11, cropShowRecover.getW());
      stmt.bindDouble(12, cropShowRecover.getH());
      stmt.bindDouble(13, cropShowRecover.getScale());
      stmt.bindLong(14, cropShowRecover.getModel());
    } else {
      stmt.bindNull(9);
      stmt.bindNull(10);
      stmt.bindNull(11);
      stmt.bindNull(12);
      stmt.bindNull(13);
      stmt.bindNull(14);
    }
  }
}
