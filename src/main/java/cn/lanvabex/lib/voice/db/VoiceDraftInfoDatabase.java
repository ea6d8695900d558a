/*
 * Declares the Room database that holds the VoiceDraftInfo table at schema version 1, and gives
 * out one process-wide instance along with its draftDao.
 */
package cn.lanvabex.lib.voice.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import cn.garbevel.common.base.BaseApplication;
import cn.lanvabex.lib.voice.db.bean.VoiceDraftInfo;

/**
 * 创建一个数据库
 * exportSchema 导出schema
 */
@Database(entities = {VoiceDraftInfo.class}, version = 1, exportSchema = false)
public abstract class VoiceDraftInfoDatabase extends RoomDatabase {

    public abstract VoiceDraftInfoDao draftDao();

    // The holder class is initialized on the first call only, once and thread-safely by the JVM,
    // opening voicedraft.db with the context from BaseApplication.getInstance(), which must
    // already be set by then.
    public static VoiceDraftInfoDatabase getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final VoiceDraftInfoDatabase instance;

        static {
            instance = Room.databaseBuilder(BaseApplication.getInstance(), VoiceDraftInfoDatabase.class, "voicedraft.db").build();
        }
    }

}
