/*
 * Stores and reads CollectInfo rows in collect_table. The constructor prepares four SQL
 * statements, and bindColumns feeds the same fourteen values, in column order, to both the insert
 * and the update statement. Every read goes through query, which turns each cursor row back into a
 * CollectInfo. Single-statement writes run inside a begin, mark-successful and end sequence. The
 * overrides that call into the base class wrap all of that logic in one such sequence.
 */
package cn.lanvabex.lib.collect.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.lanvabex.lib.collect.db.bean.CollectInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Room's implementation of BaseCollectInfoDao: the entity adapters and queries of collect_table,
 * and the @Transaction methods run in a transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BaseCollectInfoDao_Impl extends BaseCollectInfoDao {
    // The database that every statement runs against and whose transactions these methods open.
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<CollectInfo> __insertionAdapterOfCollectInfo;
    private final EntityDeletionOrUpdateAdapter<CollectInfo> __deletionAdapterOfCollectInfo;
    private final EntityDeletionOrUpdateAdapter<CollectInfo> __updateAdapterOfCollectInfo;
    // One shared delete statement, reused between calls through acquire and release.
    private final SharedSQLiteStatement __preparedStmtOfDeleteListOfTime;

    public BaseCollectInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCollectInfo = new EntityInsertionAdapter<CollectInfo>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE with nullif(?, 0) on _id: an id of 0 is bound as NULL, so
                // SQLite assigns a new row id, while a nonzero id such as 42 replaces any row
                // already stored as 42.
                return "INSERT OR REPLACE INTO `collect_table` (`_id`,`ac`,`data`,`ab`,`t`,`channel`,`key`,`collect_body`,`user_name`,`mid`,`uid`,`token`,`type`,`encrypt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CollectInfo value) {
                // Parameters 1 to 14 follow the column list above, in the same order.
                bindColumns(stmt, value);
            }
        };
        this.__deletionAdapterOfCollectInfo = new EntityDeletionOrUpdateAdapter<CollectInfo>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `collect_table` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CollectInfo value) {
                // Deletion matches on the id alone; a CollectInfo whose id matches no row deletes
                // nothing.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfCollectInfo = new EntityDeletionOrUpdateAdapter<CollectInfo>(__db) {
            @Override
            public String createQuery() {
                // Fifteen parameters: 1 to 14 set the new values, _id included, and 15 selects the
                // row to change.
                return "UPDATE OR REPLACE `collect_table` SET `_id` = ?,`ac` = ?,`data` = ?,`ab` = ?,`t` = ?,`channel` = ?,`key` = ?,`collect_body` = ?,`user_name` = ?,`mid` = ?,`uid` = ?,`token` = ?,`type` = ?,`encrypt` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CollectInfo value) {
                bindColumns(stmt, value);
                // The WHERE id is the same value as parameter 1, so an update keeps the row at its
                // own id.
                stmt.bindLong(15, value.getId());
            }
        };
        this.__preparedStmtOfDeleteListOfTime = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes every row stamped at or before the given time, rows with exactly that
                // time included.
                return "DELETE FROM collect_table WHERE t <= ?";
            }
        };
    }

    /** Binds the 14 columns of collect_table, in table order, to parameters 1 to 14. */
    private static void bindColumns(SupportSQLiteStatement stmt, CollectInfo value) {
        // The order is fixed by the column lists of the insert and update queries; moving one line
        // here shifts every later value into the wrong column.
        stmt.bindLong(1, value.getId());
        bindString(stmt, 2, value.getAc());
        bindString(stmt, 3, value.getData());
        bindString(stmt, 4, value.getAb());
        stmt.bindLong(5, value.getT());
        bindString(stmt, 6, value.getChannel());
        bindString(stmt, 7, value.getKey());
        bindString(stmt, 8, value.getCollectBody());
        bindString(stmt, 9, value.getUserName());
        bindString(stmt, 10, value.getMid());
        bindString(stmt, 11, value.getUid());
        bindString(stmt, 12, value.getToken());
        bindString(stmt, 13, value.getType());
        stmt.bindLong(14, value.getEncrypt());
    }

    // Null strings are bound as SQL NULL instead of being passed to bindString.
    private static void bindString(SupportSQLiteProgram stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void insert(final CollectInfo sub) {
        // Room's check that refuses this blocking call while a suspending transaction is open.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCollectInfo.insert(sub);
            // This line runs only when the insert did not throw; endTransaction in finally then
            // commits, or rolls back if this line was skipped.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final List<CollectInfo> subList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list shares one transaction, so a failure on any element rolls back the
            // elements already inserted.
            __insertionAdapterOfCollectInfo.insert(subList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insertObtainId(final CollectInfo collectInfo) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the SQLite row id of the stored row, which is the newly assigned id when the
            // entity's id was 0.
            long _result = __insertionAdapterOfCollectInfo.insertAndReturnId(collectInfo);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertListData(final List<CollectInfo> collectInfos) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns one row id per element, in list order.
            List<Long> _result = __insertionAdapterOfCollectInfo.insertAndReturnIdsList(collectInfos);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final CollectInfo sub) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // This overload does not return the count of deleted rows.
            __deletionAdapterOfCollectInfo.handle(sub);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(final List<CollectInfo> subList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The sum of rows deleted over the list; an entity whose id matches no row adds 0.
            int _total = __deletionAdapterOfCollectInfo.handleMultiple(subList);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final CollectInfo sub) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Matches by id; an entity with no stored row changes nothing.
            __updateAdapterOfCollectInfo.handle(sub);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteData(final CollectInfo sub) {
        // These overrides run the base class's version inside one transaction, so all of its
        // database steps commit together or not at all.
        __db.beginTransaction();
        try {
            super.deleteData(sub);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertData(final String action) {
        __db.beginTransaction();
        try {
            super.insertData(action);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insertData(final String action, final String data, final String abTest) {
        __db.beginTransaction();
        try {
            // The base result is captured before the commit and is returned only if no exception
            // left the block.
            long _result = super.insertData(action, data, abTest);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insertData(final String action, final Map data, final Map abTest) {
        __db.beginTransaction();
        try {
            long _result = super.insertData(action, data, abTest);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteList(final List<CollectInfo> subList) {
        __db.beginTransaction();
        try {
            int _result = super.deleteList(subList);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public boolean insertList(final List<CollectInfo> collectInfos) {
        __db.beginTransaction();
        try {
            boolean _result = super.insertList(collectInfos);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteListByTime(final long time) {
        __db.beginTransaction();
        try {
            super.deleteListByTime(time);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteListOfTime(final long currentTime) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is taken and bound before the transaction opens. The release in
        // finally returns it even when the delete throws, and it must not be used after that.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteListOfTime.acquire();
        _stmt.bindLong(1, currentTime);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteListOfTime.release(_stmt);
        }
    }

    @Override
    public CollectInfo getCollectInfoById(final long id) {
        // The _id > 0 condition makes an id of 0 or below find nothing, so such a call returns
        // null, as an unknown id does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM collect_table WHERE _id = ? AND _id > 0", 1);
        _statement.bindLong(1, id);
        List<CollectInfo> _rows = query(_statement);
        return _rows.isEmpty() ? null : _rows.get(0);
    }

    @Override
    public List<CollectInfo> getListByMid(final String mid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM collect_table WHERE mid = ?", 1);
        // A null mid is bound as NULL, and mid = NULL matches no row in SQL, so a null mid gives
        // an empty list.
        bindString(_statement, 1, mid);
        return query(_statement);
    }

    @Override
    public List<CollectInfo> getListByTime(final long currentTime) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM collect_table WHERE t <= ?", 1);
        _statement.bindLong(1, currentTime);
        return query(_statement);
    }

    @Override
    public List<CollectInfo> getListByTime(final long currentTime, final String mid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM collect_table WHERE t <= ? AND mid = ?", 2);
        _statement.bindLong(1, currentTime);
        // As in getListByMid, a null mid matches nothing here whatever the time.
        bindString(_statement, 2, mid);
        return query(_statement);
    }

    @Override
    public List<CollectInfo> getCollectList() {
        // LIMIT 1 with no ORDER BY returns at most one row, and the query does not fix which row
        // SQLite picks.
        return query(RoomSQLiteQuery.acquire("SELECT * FROM collect_table LIMIT 1", 0));
    }

    @Override
    public List<CollectInfo> getCollectCount() {
        // Reads every row; the count is the size of the returned list.
        return query(RoomSQLiteQuery.acquire("SELECT * FROM collect_table", 0));
    }


    /** Runs the query and reads every row of collect_table it returns. */
    private List<CollectInfo> query(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        // false asks DBUtil for the live cursor rather than a copied one, and null means there is
        // no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the row loop; a missing column
            // throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfAc = CursorUtil.getColumnIndexOrThrow(_cursor, "ac");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfAb = CursorUtil.getColumnIndexOrThrow(_cursor, "ab");
            final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfCollectBody = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_body");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfEncrypt = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypt");
            // The list is sized by the row count so it need not grow while rows are added.
            final List<CollectInfo> _result = new ArrayList<CollectInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CollectInfo _item = new CollectInfo();
                // _id, t and encrypt are read as numbers with no null check, unlike the string
                // columns, where NULL is kept as null.
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setAc(_cursor.isNull(_cursorIndexOfAc) ? null : _cursor.getString(_cursorIndexOfAc));
                _item.setData(_cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData));
                _item.setAb(_cursor.isNull(_cursorIndexOfAb) ? null : _cursor.getString(_cursorIndexOfAb));
                _item.setT(_cursor.getLong(_cursorIndexOfT));
                _item.setChannel(_cursor.isNull(_cursorIndexOfChannel) ? null : _cursor.getString(_cursorIndexOfChannel));
                _item.setKey(_cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey));
                _item.setCollectBody(_cursor.isNull(_cursorIndexOfCollectBody) ? null : _cursor.getString(_cursorIndexOfCollectBody));
                _item.setUserName(_cursor.isNull(_cursorIndexOfUserName) ? null : _cursor.getString(_cursorIndexOfUserName));
                _item.setMid(_cursor.isNull(_cursorIndexOfMid) ? null : _cursor.getString(_cursorIndexOfMid));
                _item.setUid(_cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getString(_cursorIndexOfUid));
                _item.setToken(_cursor.isNull(_cursorIndexOfToken) ? null : _cursor.getString(_cursorIndexOfToken));
                _item.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
                _item.setEncrypt(_cursor.getInt(_cursorIndexOfEncrypt));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released in finally, even when reading
            // throws; after release the pooled statement may be reused by another query.
            _cursor.close();
            _statement.release();
        }
    }

    // An empty list: no type converters are needed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
