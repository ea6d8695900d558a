package cn.lanvabex.lib.voice.db;

import androidx.room.RoomDatabase;

/**
 * Room's implementation of VoiceDraftInfoDao, bound to the database that creates it.
 */
public final class VoiceDraftInfoDaoImpl implements VoiceDraftInfoDao {
    private final RoomDatabase __db;

    public VoiceDraftInfoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }
}
