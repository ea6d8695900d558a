/*
 * Room data access for collect_table. The insertData overloads stamp a new CollectInfo with the
 * current time and insert it with REPLACE, returning the generated row id; the Map overload
 * serializes a CollectModel into collect_body, while the String overload stores data and ab as
 * given. insertList and deleteListByTime are synchronized on the DAO instance as well as run in a
 * transaction, and the time queries select rows whose t is at or before a cutoff.
 */
package cn.lanvabex.lib.collect.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import cn.lanvabex.lib.collect.db.bean.CollectInfo;
import cn.lanvabex.lib.collect.model.CollectModel;
import cn.lanvabex.lib.collect.utils.JsonUtils;
import cn.lanvabex.lib.collect.utils.LogUtils;

import java.util.List;
import java.util.Map;

@Dao
public abstract class BaseCollectInfoDao {

    private static final String TAG = "BaseCollectInfoDao";

    /**
     * REPLACE means a row whose _id already exists is overwritten instead of raising a conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(CollectInfo sub);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void update(CollectInfo sub);

    @Delete(entity = CollectInfo.class)
    public abstract void delete(CollectInfo sub);

    @Transaction
    public void deleteData(CollectInfo sub) {
        delete(sub);
    }

    @Transaction
    public void insertData(String action) {
        // Stores empty strings for data and ab; the new row id is only logged.
        CollectInfo collectInfo = setCollectInfo(action, "", "");
        long _id = insertObtainId(collectInfo);
        LogUtils.logD(TAG, _id + "");
    }

    @Transaction
    public long insertData(String action, String data, String abTest) {
        CollectInfo collectInfo = setCollectInfo(action, data, abTest);
        long _id = insertObtainId(collectInfo);
        LogUtils.logD(TAG, _id + "");
        return _id;
    }

    @Transaction
    public long insertData(String action, Map data, Map abTest) {
        CollectInfo collectInfo = setCollectInfo(action, data, abTest);
        long _id = insertObtainId(collectInfo);
        LogUtils.logD(TAG, _id + "");
        return _id;
    }

    @Transaction
    public int deleteList(List<CollectInfo> subList) {
        return delete(subList);
    }

    @Transaction
    public synchronized boolean insertList(List<CollectInfo> collectInfos) {
        if (collectInfos == null || collectInfos.size() <= 0) {
            return false;
        }
        List<Long> ids = insertListData(collectInfos);
        if (ids != null && ids.size() == collectInfos.size()) {
            LogUtils.logD(TAG, "insert true size: " + ids.size());
            return true;
        }
        return false;
    }

    @Transaction
    public synchronized void deleteListByTime(long time) {
        deleteListOfTime(time);
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(List<CollectInfo> subList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insertObtainId(CollectInfo collectInfo);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract List<Long> insertListData(List<CollectInfo> collectInfos);

    @Delete
    public abstract int delete(List<CollectInfo> subList);

    @Query("DELETE FROM collect_table WHERE t <= :currentTime")
    public abstract void deleteListOfTime(long currentTime);

    /**
     * The _id > 0 clause makes any id of 0 or below return null, as Room does for a single-row
     * query with no match.
     */
    @Query("SELECT * FROM collect_table WHERE _id = :id AND _id > 0")
    public abstract CollectInfo getCollectInfoById(long id);

    @Query("SELECT * FROM collect_table WHERE mid = :mid")
    public abstract List<CollectInfo> getListByMid(String mid);

    @Query("SELECT * FROM collect_table" + " WHERE t <= :currentTime")
    public abstract List<CollectInfo> getListByTime(long currentTime);

    @Query("SELECT * FROM collect_table" + " WHERE t <= :currentTime AND mid = :mid")
    public abstract List<CollectInfo> getListByTime(long currentTime, String mid);

    /**
     * LIMIT 1 caps the list at one row.
     */
    @Query("SELECT * FROM collect_table LIMIT 1")
    public abstract List<CollectInfo> getCollectList();

    /**
     * Loads every row; getCount uses it and counts in memory rather than with COUNT(*).
     */
    @Query("SELECT * FROM collect_table")
    public abstract List<CollectInfo> getCollectCount();

    // the collect body is stored as JSON of a CollectModel with md_ver "2.0"
    private CollectInfo setCollectInfo(String act, Map map, Map ab) {
        CollectInfo info = new CollectInfo();

        CollectModel model = new CollectModel();
        model.setAb(ab);
        model.setData(map);
        // currentTimeMillis is read separately here and for the row's t below, so the two stamps
        // may differ by a few milliseconds.
        model.setT(System.currentTimeMillis());
        model.setAc(act);
        model.setMd_ver("2.0");

        info.setAc(act);
        info.setCollectBody(JsonUtils.toJson(model));
        info.setT(System.currentTimeMillis());

        return info;
    }

    /**
     * Unlike the Map overload, leaves collect_body unset and stores the data and ab strings in
     * their own columns.
     */
    private CollectInfo setCollectInfo(String act, String map, String ab) {
        CollectInfo info = new CollectInfo();
        info.setAc(act);
        info.setData(map);
        info.setAb(ab);
        info.setT(System.currentTimeMillis());
        return info;
    }

    public long getCount() {
        List<CollectInfo> list = getCollectCount();
        return list.size();
    }
}
