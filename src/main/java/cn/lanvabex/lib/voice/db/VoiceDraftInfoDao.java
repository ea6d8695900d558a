package cn.lanvabex.lib.voice.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import cn.lanvabex.lib.voice.db.bean.VoiceDraftInfo;

import java.util.List;

/**
 * The voice-over drafts of voicedraft_table. A draft left by an unfinished publish has status
 * (homeOrMyType) 2.
 */
@Dao
public interface VoiceDraftInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(VoiceDraftInfo draft);

    @Query("SELECT * FROM voicedraft_table WHERE id = :id")
    VoiceDraftInfo getById(long id);

    @Query("SELECT * FROM voicedraft_table WHERE homeOrMyType = :status")
    List<VoiceDraftInfo> getByStatus(int status);

    @Query("DELETE FROM voicedraft_table WHERE homeOrMyType = :status")
    void deleteByStatus(int status);
}
