/*
 * Rewrites a whole media_table row from a MediaBean, finding the row by local_id. Room compiles
 * createQuery once and calls bind for each entity. The first 32 parameters repeat
 * MediaInsertAdapter's column values in the same order, and local_id is bound again as parameter
 * 33 for the WHERE clause. UPDATE OR REPLACE means that if the new values clash with a uniqueness
 * constraint on another row, that other row is removed rather than the update failing.
 */
package app.draft.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.garbevel.common.bean.FetchDraftData.DraftData.CropShowRecover;
import cn.garbevel.common.bean.FetchDraftData.DraftData.MediaBean;
import cn.garbevel.lanvabex.album.db.DraftDatabase;

final class MediaUpdateAdapter extends EntityDeletionOrUpdateAdapter<MediaBean> {
  MediaUpdateAdapter(DraftDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "UPDATE OR REPLACE `media_table` SET `id` = ?,`qid` = ?,`qetag` = ?,`ty` = ?,`size` = ?,`txt` = ?,`music_vol` = ?,`du` = ?,`url` = ?,`view_url` = ?,`view_thumb_url` = ?,`thumb_url` = ?,`v_url` = ?,`bmt` = ?,`emt` = ?,`angle` = ?,`upt` = ?,`local_id` = ?,`isCover` = ?,`isNativePhoto` = ?,`parentDir` = ?,`draftId` = ?,`index` = ?,`createTime` = ?,`changeEtag` = ?,`scroll_x` = ?,`x` = ?,`y` = ?,`w` = ?,`h` = ?,`scale` = ?,`model` = ? WHERE `local_id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, MediaBean value) {
    // Parameters 1 to 32 follow the SET list in order. Because `id` is in the SET list, an update
    // can also change the row's id.
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getQid());
    if (value.getQetag() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getQetag());
    }
    stmt.bindLong(4, value.getTy());
    stmt.bindLong(5, value.getSize());
    if (value.getTxt() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getTxt());
    }
    // music_vol is bound as a REAL, like the insert adapter does, so both paths store the same
    // type.
    stmt.bindDouble(7, value.getMusic_vol());
    stmt.bindLong(8, value.getDu());
    if (value.getUrl() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getUrl());
    }
    if (value.getView_url() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getView_url());
    }
    if (value.getView_thumb_url() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getView_thumb_url());
    }
    if (value.getThumb_url() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getThumb_url());
    }
    if (value.getV_url() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.getV_url());
    }
    stmt.bindLong(14, value.getBmt());
    stmt.bindLong(15, value.getEmt());
    stmt.bindLong(16, value.getAngle());
    stmt.bindLong(17, value.getUpt());
    // local_id is set to the value that the WHERE clause at parameter 33 matches, so this adapter
    // never changes a row's local_id.
    stmt.bindLong(18, value.getLocal_id());
    // Flags are stored as 1 or 0, because SQLite has no boolean type.
    final int isCover = value.isCover() ? 1 : 0;
    stmt.bindLong(19, isCover);
    final int isNativePhoto = value.isNativePhoto() ? 1 : 0;
    stmt.bindLong(20, isNativePhoto);
    if (value.getParentDir() == null) {
      stmt.bindNull(21);
    } else {
      stmt.bindString(21, value.getParentDir());
    }
    if (value.getDraftId() == null) {
      stmt.bindNull(22);
    } else {
      stmt.bindString(22, value.getDraftId());
    }
    stmt.bindLong(23, value.getIndex());
    stmt.bindLong(24, value.getCreateTime());
    if (value.getChangeEtag() == null) {
      stmt.bindNull(25);
    } else {
      stmt.bindString(25, value.getChangeEtag());
    }
    stmt.bindLong(26, value.getScroll_x());
    // When the crop object is absent, NULL overwrites any crop values already stored in columns x
    // to model.
    final CropShowRecover cropShowRecover = value.getCrop_show_recover();
    if (cropShowRecover != null) {
      stmt.bindDouble(27, cropShowRecover.getX());
      stmt.bindDouble(28, cropShowRecover.getY());
      stmt.bindDouble(29, cropShowRecover.getW());
      stmt.bindDouble(30, cropShowRecover.getH());
      stmt.bindDouble(31, cropShowRecover.getScale());
      stmt.bindLong(32, cropShowRecover.getModel());
    } else {
      stmt.bindNull(27);
      stmt.bindNull(28);
      stmt.bindNull(29);
      stmt.bindNull(30);
      stmt.bindNull(31);
      stmt.bindNull(32);
    }
    // WHERE `local_id` = ?
    stmt.bindLong(33, value.getLocal_id());
  }
}
