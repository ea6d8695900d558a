/*
 * Concrete Room database behind CollectInfoDatabase. createOpenHelper wires a RoomOpenHelper whose
 * delegate creates collect_table, drops it on a destructive migration and, on open, checks that
 * the table on disk matches the CollectInfo columns. Room calls these hooks; callers use
 * getBaseCollectInfoDao, which builds the DAO once and caches it, and clearAllTables, which
 * empties the table and compacts the file. The invalidation tracker watches collect_table so
 * observers learn of writes.
 */
package cn.lanvabex.lib.collect.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CollectInfoDatabase_Impl extends CollectInfoDatabase {

    // volatile lets the unlocked read in getBaseCollectInfoDao see a fully built DAO once another
    // thread has published it.
    private volatile BaseCollectInfoDao _baseCollectInfoDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to Delegate is the schema version and must match version = 1 on @Database.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The column set must stay in step with onValidateSchema: _id autoincrements, and
                // t and encrypt are the only NOT NULL columns besides it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `collect_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ac` TEXT, `data` TEXT, `ab` TEXT, `t` INTEGER NOT NULL, `channel` TEXT, `key` TEXT, `collect_body` TEXT, `user_name` TEXT, `mid` TEXT, `uid` TEXT, `token` TEXT, `type` TEXT, `encrypt` INTEGER NOT NULL)");
                // room_master_table holds the schema identity hash; on later opens Room compares
                // it with the hash given to RoomOpenHelper below.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2b43b8c5206c419a94d4447a292cca5f')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs on destructive migration: the table and its data are dropped, then each
                // registered callback is told.
                _db.execSQL("DROP TABLE IF EXISTS `collect_table`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the invalidation tracker is initialised and before user
                // callbacks run, so both can use the open database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected layout, one entry per column (14 in all); the arguments are name, type
                // affinity, NOT NULL flag, primary key position (1 only for _id), default value
                // and origin.
                final HashMap<String, TableInfo.Column> _columnsCollectTable = new HashMap<String, TableInfo.Column>(14);
                _columnsCollectTable.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCollectTable.put("ac", new TableInfo.Column("ac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCollectTable.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCollectTable.put("ab", new TableInfo.Column("ab", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCollectTable.put("t", new TableInfo.Column("t", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCollectTable.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCollectTable.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCollectTable.put("collect_body", new TableInfo.Column("collect_body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCollectTable.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCollectTable.put("mid", new TableInfo.Column("mid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCollectTable.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCollectTable.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCollectTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCollectTable.put("encrypt", new TableInfo.Column("encrypt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCollectTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCollectTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCollectTable = new TableInfo("collect_table", _columnsCollectTable, _foreignKeysCollectTable, _indicesCollectTable);
                final TableInfo _existingCollectTable = TableInfo.read(_db, "collect_table");
                // Any difference in columns, types, nullability, keys or indices between the
                // entity and the file fails validation, and the message lists the expected and
                // found tables side by side.
                if (!_infoCollectTable.equals(_existingCollectTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "collect_table(cn.lanvabex.lib.collect.db.bean.CollectInfo).\n"
                            + " Expected:\n" + _infoCollectTable + "\n"
                            + " Found:\n" + _existingCollectTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "2b43b8c5206c419a94d4447a292cca5f", "b61350927c402ecd5d160ab02a0efbbd");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The helper factory supplied in the configuration creates the actual SQLite helper with
        // this name and callback.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // No shadow tables or views; only collect_table is tracked.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "collect_table");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread unless main-thread queries are allowed in the
        // configuration.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `collect_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // In finally so it runs even if the delete fails: a full WAL checkpoint, then VACUUM
            // to shrink the file, skipped while an enclosing transaction is still open because
            // SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public BaseCollectInfoDao getBaseCollectInfoDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside the lock stops two threads from each building one.
        if (_baseCollectInfoDao != null) {
            return _baseCollectInfoDao;
        } else {
            synchronized(this) {
                if(_baseCollectInfoDao == null) {
                    _baseCollectInfoDao = new BaseCollectInfoDao_Impl(this);
                }
                return _baseCollectInfoDao;
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Maps the DAO class to the type converters its implementation requires, so Room can check
        // they were supplied.
        _typeConvertersMap.put(BaseCollectInfoDao.class, BaseCollectInfoDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
