/*
 * Implements VoiceDraftInfoDatabase for the single voicedraft_table. The open helper built here
 * creates the table and a master table on a new file, checks on each open that the existing table
 * matches the expected column list, and stores the opened database before starting change
 * tracking. The invalidation tracker watches only voicedraft_table, clearAllTables empties it, and
 * draftDao hands out one lazily created DAO that shares this database.
 */
package cn.lanvabex.lib.voice.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class VoiceDraftInfoDatabase_Impl extends VoiceDraftInfoDatabase {
    /**
     * Volatile so the unlocked first read in draftDao sees a DAO only after another thread has
     * fully built and published it.
     */
    private volatile VoiceDraftInfoDao draftDao;

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread, since the delete and the VACUUM below block on disk
        // work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a transaction so it either removes every row or, on failure,
            // none.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `voicedraft_table`");
            super.setTransactionSuccessful();
        } finally {
            // Ending the transaction in finally rolls back when setTransactionSuccessful was never
            // reached, and the checkpoint after it then runs whether or not the delete succeeded.
            super.endTransaction();
            // A FULL checkpoint copies write-ahead-log content into the main file, so the VACUUM
            // that follows can shrink the file.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside an open transaction, so it is skipped when an outer
            // transaction is still active on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: there are no shadow tables and no views, so invalidation covers
        // voicedraft_table and nothing else.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "voicedraft_table");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's version 1 matches the version in the @Database annotation; a different
        // stored version would trigger migration or the drop-and-recreate path.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Creates all 38 columns; id is the primary key without autoincrement, columns
                // declared NOT NULL are the numeric ones, and index is quoted because it is an SQL
                // keyword.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `voicedraft_table` (`id` INTEGER NOT NULL, `qid` INTEGER NOT NULL, `qetag` TEXT, `ty` INTEGER NOT NULL, `size` INTEGER NOT NULL, `txt` TEXT, `music_vol` REAL NOT NULL, `du` INTEGER NOT NULL, `url` TEXT, `thumb_url` TEXT, `v_url` TEXT, `bmt` INTEGER NOT NULL, `emt` INTEGER NOT NULL, `angle` INTEGER NOT NULL, `upt` INTEGER NOT NULL, `local_id` INTEGER NOT NULL, `isCover` INTEGER NOT NULL, `isNativePhoto` INTEGER NOT NULL, `parentDir` TEXT, `draftId` TEXT, `index` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `changeEtag` TEXT, `name` TEXT, `updateTime` INTEGER NOT NULL, `imgCover` TEXT, `story` TEXT, `videoState` INTEGER NOT NULL, `videoAndAudioInfo` TEXT, `failureReasons` TEXT, `privacyState` INTEGER NOT NULL, `durationTime` INTEGER NOT NULL, `homeOrMyType` INTEGER NOT NULL, `token` TEXT, `userMid` INTEGER NOT NULL, `vid` TEXT, `albumId` TEXT, `voice_body` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the schema hash in row 42 of the master table, the same hash passed to
                // the helper below, so a later open can tell whether the file was made for this
                // schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bc95eb028cf634515b27fe25b214fc64')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used when a destructive migration rebuilds the file: the table is dropped and
                // every registered callback is told, in order.
                _db.execSQL("DROP TABLE IF EXISTS `voicedraft_table`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Runs only after createAllTables on a brand-new file, passing the new database to
                // each registered callback.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored before the tracker is set up, because that setup and
                // later queries work on this reference; callbacks run last, so they see a ready
                // database.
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
                // Runs before any migration step so that migrations can change tables freely.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Nothing needs to happen after migration for this schema.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected shape of the table: each Column gives name, SQL type,
                // whether NOT NULL applies, and primary-key position, where 1 marks id as the only
                // key column and 0 marks the rest.
                final HashMap<String, TableInfo.Column> _columnsVoicedraftTable = new HashMap<String, TableInfo.Column>(38);
                _columnsVoicedraftTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("qid", new TableInfo.Column("qid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("qetag", new TableInfo.Column("qetag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("ty", new TableInfo.Column("ty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("txt", new TableInfo.Column("txt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("music_vol", new TableInfo.Column("music_vol", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("du", new TableInfo.Column("du", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("thumb_url", new TableInfo.Column("thumb_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("v_url", new TableInfo.Column("v_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("bmt", new TableInfo.Column("bmt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("emt", new TableInfo.Column("emt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("angle", new TableInfo.Column("angle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("upt", new TableInfo.Column("upt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("isCover", new TableInfo.Column("isCover", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("isNativePhoto", new TableInfo.Column("isNativePhoto", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("parentDir", new TableInfo.Column("parentDir", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("draftId", new TableInfo.Column("draftId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("changeEtag", new TableInfo.Column("changeEtag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("imgCover", new TableInfo.Column("imgCover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("story", new TableInfo.Column("story", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("videoState", new TableInfo.Column("videoState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("videoAndAudioInfo", new TableInfo.Column("videoAndAudioInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("failureReasons", new TableInfo.Column("failureReasons", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("privacyState", new TableInfo.Column("privacyState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("durationTime", new TableInfo.Column("durationTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("homeOrMyType", new TableInfo.Column("homeOrMyType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("userMid", new TableInfo.Column("userMid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("vid", new TableInfo.Column("vid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("albumId", new TableInfo.Column("albumId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoicedraftTable.put("voice_body", new TableInfo.Column("voice_body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The expected table has no foreign keys and no indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysVoicedraftTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVoicedraftTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVoicedraftTable = new TableInfo("voicedraft_table", _columnsVoicedraftTable, _foreignKeysVoicedraftTable, _indicesVoicedraftTable);
                // Reads the table as it actually exists in the file so both descriptions can be
                // compared with equals.
                final TableInfo _existingVoicedraftTable = TableInfo.read(_db, "voicedraft_table");
                // For example, a file whose table lacks the voice_body column reads back with 37
                // columns, equals fails, and opening stops with a message showing both the
                // expected and the found table.
                if (!_infoVoicedraftTable.equals(_existingVoicedraftTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "voicedraft_table(cn.lanvabex.lib.voice.db.bean.VoiceDraftInfo).\n"
                            + " Expected:\n" + _infoVoicedraftTable + "\n"
                            + " Found:\n" + _existingVoicedraftTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "bc95eb028cf634515b27fe25b214fc64", "17711148bd441ca07822401fdc019a7d");
        // The helper gets the database name from the builder configuration, here voicedraft.db,
        // and the callback above, which runs creation, migration, validation and opening.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The configured factory creates the helper; it is returned unopened and opens the file on
        // first use.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public VoiceDraftInfoDao draftDao() {
        // Double-checked locking: the common path reads the volatile field without locking, and
        // only the first callers synchronize, which ensures a single VoiceDraftInfoDaoImpl per
        // database even when threads race.
        if (draftDao != null) {
            return draftDao;
        } else {
            synchronized(this) {
                if(draftDao == null) {
                    draftDao = new VoiceDraftInfoDaoImpl(this);
                }
                return draftDao;
            }
        }
    }
}
