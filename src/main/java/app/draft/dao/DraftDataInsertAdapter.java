/*
 * Flattens a DraftData and its nested objects into a single draft_table row, using INSERT OR
 * REPLACE so a clashing key replaces the old row. Room compiles createQuery once and calls bind
 * for each draft. The music config, template, producer and album info each own a fixed group of
 * columns. When one of those objects is null, its whole group is bound as NULL. The subjects list
 * is stored as JSON text produced by SubjectConverter.
 */
package app.draft.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.garbevel.common.bean.FetchDraftData.DraftData;
import cn.garbevel.common.bean.FetchDraftData.DraftData.AlbumInfo;
import cn.garbevel.common.bean.FetchDraftData.DraftData.MusicConfig;
import cn.garbevel.common.bean.FetchDraftData.DraftData.ProducerBean;
import cn.garbevel.common.bean.FetchDraftData.DraftData.TplBean;
import cn.garbevel.common.bean.SubjectConverter;
import cn.garbevel.lanvabex.album.db.DraftDatabase;

final class DraftDataInsertAdapter extends EntityInsertionAdapter<DraftData> {
  DraftDataInsertAdapter(DraftDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `draft_table` (`id`,`album_id`,`title`,`story`,`mid`,`mt`,`expected_du`,`draft_name`,`is_no_music`,`videoNum`,`subjects`,`enable_lyric`,`tpl_id`,`color`,`model`,`flevel`,`fname`,`producer_id`,`is_hide`,`superior_product`,`new_aid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, DraftData value) {
    // The id is a string, and a null id is bound as NULL.
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getId());
    }
    stmt.bindLong(2, value.getAlbum_id());
    if (value.getTitle() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getTitle());
    }
    if (value.getStory() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getStory());
    }
    stmt.bindLong(5, value.getMid());
    stmt.bindLong(6, value.getMt());
    stmt.bindLong(7, value.getExpected_du());
    if (value.getDraft_name() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getDraft_name());
    }
    stmt.bindLong(9, value.getIs_no_music());
    stmt.bindLong(10, value.getVideoNum());
    // The subjects list is serialized to a JSON string so it fits in one column. If the converter
    // returns null, column 11 is NULL.
    final String subjectsJson = SubjectConverter.listToJson(value.getSubjects());
    if (subjectsJson == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, subjectsJson);
    }
    // This adapter reads only enable_lyric from the music config, storing it in column 12.
    final MusicConfig musicConfig = value.getMusic_config();
    if (musicConfig != null) {
      stmt.bindLong(12, musicConfig.getEnable_lyric());
    } else {
      stmt.bindNull(12);
    }
    // The template fills five consecutive columns, 13 to 17. When the template is absent, all five
    // are NULL. When it is present, color, flevel and fname can still be NULL one by one.
    final TplBean tpl = value.getTpl();
    if (tpl != null) {
      stmt.bindLong(13, tpl.getId());
      if (tpl.getColor() == null) {
        stmt.bindNull(14);
      } else {
        stmt.bindString(14, tpl.getColor());
      }
      stmt.bindLong(15, tpl.getModel());
      if (tpl.getFlevel() == null) {
        stmt.bindNull(16);
      } else {
        stmt.bindString(16, tpl.getFlevel());
      }
      if (tpl.getFname() == null) {
        stmt.bindNull(17);
      } else {
        stmt.bindString(17, tpl.getFname());
      }
    } else {
      stmt.bindNull(13);
      stmt.bindNull(14);
      stmt.bindNull(15);
      stmt.bindNull(16);
      stmt.bindNull(17);
    }
    // The producer's name is written into the producer_id column. The hide flag becomes 1 or 0,
    // because SQLite has no boolean type.
    final ProducerBean producer = value.getProducer();
    if (producer != null) {
      if (producer.getName() == null) {
        stmt.bindNull(18);
      } else {
        stmt.bindString(18, producer.getName());
      }
      final int isHide = producer.isIs_hide() ? 1 : 0;
      stmt.bindLong(19, isHide);
    } else {
      stmt.bindNull(18);
      stmt.bindNull(19);
    }
    // The album info's s value goes into superior_product and new_aid into new_aid. Both columns
    // are NULL when the album info is absent.
    final AlbumInfo albumInfo = value.getAlbum_info();
    if (albumInfo != null) {
      stmt.bindLong(20, albumInfo.getS());
      stmt.bindLong(21, albumInfo.getNew_aid());
    } else {
      stmt.bindNull(20);
      stmt.bindNull(21);
    }
  }
}
