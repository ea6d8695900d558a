/*
 * Stores a MusicsBean as one music_table row with INSERT OR REPLACE. Room compiles createQuery
 * once and calls bind for each track. Several bean properties are written to columns with
 * different names. The nested provider fills the last two columns, and both are NULL when it is
 * absent.
 */
package app.draft.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.garbevel.common.bean.FetchDraftData.DraftData.MusicsBean;
import cn.garbevel.common.bean.FetchDraftData.DraftData.MusicsBean.ProviderBean;
import cn.garbevel.lanvabex.album.db.DraftDatabase;

final class MusicInsertAdapter extends EntityInsertionAdapter<MusicsBean> {
  MusicInsertAdapter(DraftDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `music_table` (`bmt`,`du`,`emt`,`fmt`,`music_id`,`is_collect`,`m_url`,`med`,`music_name`,`plp`,`qid`,`singer`,`song`,`thumb_image`,`type`,`user_music_id`,`un_auth_tip`,`auth`,`draftId`,`index`,`lyric_id`,`name`,`pnr`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, MusicsBean value) {
    // bmt, du and emt are bound as REAL here, while media_table binds its bmt and emt as integers.
    stmt.bindDouble(1, value.getBmt());
    stmt.bindDouble(2, value.getDu());
    stmt.bindDouble(3, value.getEmt());
    if (value.getFmt() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getFmt());
    }
    // getId is written to the music_id column, because this table has no column named id.
    stmt.bindLong(5, value.getId());
    stmt.bindLong(6, value.getIs_collect());
    if (value.getM_url() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getM_url());
    }
    stmt.bindLong(8, value.getMed());
    // The bean's name fills music_name. The provider's name fills the separate name column at
    // index 22.
    if (value.getName() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getName());
    }
    stmt.bindLong(10, value.getPlp());
    stmt.bindLong(11, value.getQid());
    if (value.getSinger() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getSinger());
    }
    if (value.getSong() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.getSong());
    }
    if (value.getThumb_image() == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, value.getThumb_image());
    }
    stmt.bindLong(15, value.getType());
    stmt.bindLong(16, value.getUser_music_id());
    if (value.getUn_auth_tip() == null) {
      stmt.bindNull(17);
    } else {
      stmt.bindString(17, value.getUn_auth_tip());
    }
    // auth and index are integer binds, and the nullable draftId between them binds NULL when
    // absent.
    stmt.bindLong(18, value.getAuth());
    if (value.getDraftId() == null) {
      stmt.bindNull(19);
    } else {
      stmt.bindString(19, value.getDraftId());
    }
    stmt.bindLong(20, value.getIndex());
    if (value.getLyric_id() == null) {
      stmt.bindNull(21);
    } else {
      stmt.bindString(21, value.getLyric_id());
    }
    // If the provider is null, both name and pnr are NULL. If the provider exists but its name is
    // null, only column 22 is NULL.
    final ProviderBean provider = value.getProvider();
    if (provider != null) {
      if (provider.getName() == null) {
        stmt.bindNull(22);
      } else {
        stmt.bindString(22, provider.getName());
      }
      stmt.bindLong(23, provider.getPnr());
    } else {
      stmt.bindNull(22);
      stmt.bindNull(23);
    }
  }
}
