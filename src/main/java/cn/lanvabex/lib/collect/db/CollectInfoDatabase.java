/*
 * Room database of a single entity, CollectInfo, at schema version 1, exposing its DAO through
 * getBaseCollectInfoDao.
 */
package cn.lanvabex.lib.collect.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import cn.lanvabex.lib.collect.db.bean.CollectInfo;

@Database(entities = {CollectInfo.class}, version = 1, exportSchema = false)
public abstract class CollectInfoDatabase extends RoomDatabase {
    public abstract BaseCollectInfoDao getBaseCollectInfoDao();
}
