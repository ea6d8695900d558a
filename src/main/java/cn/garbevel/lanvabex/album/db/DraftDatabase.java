/*
 * Declares the Room database over five entity tables at schema version 9, without exporting the
 * schema. Callers reach the tables only through the DAO that getDraftDao returns.
 */
package cn.garbevel.lanvabex.album.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.bean.QetagTransform;

import app.draft.dao.DraftDataDao;

@Database(entities = {FetchDraftData.DraftData.class, FetchDraftData.DraftData.MediaBean.class,
        FetchDraftData.DraftData.MusicsBean.class, QetagTransform.class, FetchDraftData.DraftData.CoverBean.class}, version = 9, exportSchema = false)
public abstract class DraftDatabase extends RoomDatabase {
    public abstract DraftDataDao getDraftDao();
}
