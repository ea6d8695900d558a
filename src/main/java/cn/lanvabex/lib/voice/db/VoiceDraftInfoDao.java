package cn.lanvabex.lib.voice.db;

import androidx.room.Dao;

/**
 * The DAO of voicedraft_table. No caller queries the table through it yet, so it declares no
 * queries.
 */
@Dao
public interface VoiceDraftInfoDao {
}
