/*
 * Builds the draft database on Room from five tables: draft, media, music, qetag and cover. It
 * hands out one lazily built DAO and lets the InvalidationTracker watch those tables. When the
 * file is opened, RoomOpenHelper calls the delegate built in createOpenHelper. That delegate
 * creates the tables in a new file, checks an existing file's schema against the expected one, or
 * drops everything when migrating destructively. The table names in createAllTables,
 * onValidateSchema, clearAllTables and createInvalidationTracker must change together. The version
 * 9 must stay equal to the one in the annotation on DraftDatabase.
 */
package cn.garbevel.lanvabex.album.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.draft.dao.DraftDaoImpl;
import app.draft.dao.DraftDataDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database whose overridden members RoomDatabase calls while building, opening and
 * clearing the database; callers use it through the DraftDatabase type.
 */
public final class DraftDatabase_Impl extends DraftDatabase {
    /**
     * Volatile, so a DAO built under the lock in getDraftDao is seen fully constructed by threads
     * that read the field without locking.
     */
    private volatile DraftDaoImpl draftDao;

    /**
     * Returns the one DAO for this database instance, creating it on the first call.
     */
    @Override
    public final DraftDataDao getDraftDao() {
        // Fast path: once the DAO exists, every call returns that same instance without taking the
        // lock.
        if (draftDao != null) {
            return draftDao;
        } else {
            // Locks on the database instance so two threads racing past the first check cannot
            // both create a DAO.
            synchronized (this) {
                // Checked again inside the lock because another thread may have created the DAO
                // between the first check and acquiring the lock.
                if (draftDao == null) {
                    draftDao = new DraftDaoImpl(this);
                }
                return draftDao;
            }
        }
    }

    @Override
    public final void clearAllTables() {
        // Room throws here on the main thread unless main-thread queries were allowed, since the
        // deletes, checkpoint and VACUUM below block.
        super.assertNotMainThread();
        // This same writable connection runs the checkpoint and VACUUM after the transaction has
        // ended.
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // All five deletes run in one transaction, so either every table is emptied or none
            // is.
            super.beginTransaction();
            // Rows are deleted but the tables stay, and room_master_table is not touched, so the
            // next open finds the schema and identity hash unchanged.
            writableDatabase.execSQL("DELETE FROM `draft_table`");
            writableDatabase.execSQL("DELETE FROM `media_table`");
            writableDatabase.execSQL("DELETE FROM `music_table`");
            writableDatabase.execSQL("DELETE FROM `qetag_table`");
            writableDatabase.execSQL("DELETE FROM `cover_table`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a delete throws; if setTransactionSuccessful was not reached, ending
            // the transaction rolls all the deletes back.
            super.endTransaction();
            // Forces a full write-ahead-log checkpoint so the deletions reach the main database
            // file before VACUUM; the cursor is closed at once because only the side effect
            // matters. This also runs after a failed, rolled-back delete.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so when this method is called within an
            // outer transaction the file is simply not compacted.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected final InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views, so both maps start empty.
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        // The trailing names are the tables observers can watch; a table added to the schema but
        // left out here would never notify observers of changes.
        return new InvalidationTracker(this, hashMap, hashMap2, "draft_table", "media_table", "music_table", "qetag_table", "cover_table");
    }

    @Override
    @NonNull
    protected final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration databaseConfiguration) {
        // The 9 given to the delegate is the schema version stored in and compared with the
        // database file; it must equal the version in the annotation on DraftDatabase.
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(9) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // IF NOT EXISTS keeps this harmless on a file that already has the table.
                // draft_table is keyed by its text id; enable_lyric and superior_product get
                // defaults 0 and 1, which onValidateSchema expects as well.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `draft_table` (`id` TEXT NOT NULL, `album_id` INTEGER NOT NULL, `title` TEXT, `story` TEXT, `mid` INTEGER NOT NULL, `mt` INTEGER NOT NULL, `expected_du` INTEGER NOT NULL, `draft_name` TEXT, `is_no_music` INTEGER NOT NULL, `videoNum` INTEGER NOT NULL, `subjects` TEXT, `enable_lyric` INTEGER DEFAULT 0, `tpl_id` INTEGER, `color` TEXT, `model` INTEGER, `flevel` TEXT, `fname` TEXT, `producer_id` TEXT, `is_hide` INTEGER, `superior_product` INTEGER DEFAULT 1, `new_aid` INTEGER, PRIMARY KEY(`id`))");
                // media_table is keyed by local_id, not id, so two rows may share an id; its
                // draftId is nullable, unlike in music_table and cover_table.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `media_table` (`id` INTEGER NOT NULL, `qid` INTEGER NOT NULL, `qetag` TEXT, `ty` INTEGER NOT NULL, `size` INTEGER NOT NULL, `txt` TEXT, `music_vol` REAL NOT NULL, `du` INTEGER NOT NULL, `url` TEXT, `view_url` TEXT, `view_thumb_url` TEXT, `thumb_url` TEXT, `v_url` TEXT, `bmt` INTEGER NOT NULL, `emt` INTEGER NOT NULL, `angle` INTEGER NOT NULL, `upt` INTEGER NOT NULL, `local_id` INTEGER NOT NULL, `isCover` INTEGER NOT NULL, `isNativePhoto` INTEGER NOT NULL, `parentDir` TEXT, `draftId` TEXT, `index` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `changeEtag` TEXT, `scroll_x` INTEGER NOT NULL, `x` REAL, `y` REAL, `w` REAL, `h` REAL, `scale` REAL, `model` INTEGER, PRIMARY KEY(`local_id`))");
                // Composite key (music_id, draftId): one music_id may appear once per draft, and a
                // second insert of the same pair for one draft conflicts.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `music_table` (`bmt` REAL NOT NULL, `du` REAL NOT NULL, `emt` REAL NOT NULL, `fmt` TEXT, `music_id` INTEGER NOT NULL, `is_collect` INTEGER NOT NULL, `m_url` TEXT, `med` INTEGER NOT NULL, `music_name` TEXT, `plp` INTEGER NOT NULL, `qid` INTEGER NOT NULL, `singer` TEXT, `song` TEXT, `thumb_image` TEXT, `type` INTEGER NOT NULL, `user_music_id` INTEGER NOT NULL, `un_auth_tip` TEXT, `auth` INTEGER NOT NULL, `draftId` TEXT NOT NULL, `index` INTEGER NOT NULL, `lyric_id` TEXT, `name` TEXT, `pnr` INTEGER, PRIMARY KEY(`music_id`, `draftId`))");
                // Keyed by originalEtag, so each original etag maps to at most one compressed etag
                // and path.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `qetag_table` (`originalEtag` TEXT NOT NULL, `compressEtag` TEXT, `compressPath` TEXT, PRIMARY KEY(`originalEtag`))");
                // Keyed by draftId alone, so each draft holds at most one cover row.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `cover_table` (`id` INTEGER NOT NULL, `qid` INTEGER NOT NULL, `qetag` TEXT, `angle` INTEGER NOT NULL, `url` TEXT, `thumb_url` TEXT, `draftId` TEXT NOT NULL, `local_id` INTEGER NOT NULL, `x` REAL, `y` REAL, `w` REAL, `h` REAL, `scale` REAL, `model` INTEGER, PRIMARY KEY(`draftId`))");
                // room_master_table holds the identity hash that RoomOpenHelper reads on later
                // opens to decide whether the file still matches this schema.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row, so running creation again overwrites it
                // instead of adding one; the stored hash equals the first hash passed to
                // RoomOpenHelper below.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '85f7f750a47b7df1b8b2f201832a9198')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Only the five entity tables are dropped; on a destructive migration
                // RoomOpenHelper then rebuilds them through createAllTables.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `draft_table`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `media_table`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `music_table`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `qetag_table`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `cover_table`");
                // mCallbacks is null when no callback was registered, so each notifying loop
                // checks it first.
                if (DraftDatabase_Impl.this.mCallbacks != null) {
                    int size = DraftDatabase_Impl.this.mCallbacks.size();
                    // Callbacks are told only after every table is dropped, so they see the
                    // emptied schema.
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DraftDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            protected final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Called after createAllTables on a new file, so callbacks can already write into
                // the new tables.
                if (DraftDatabase_Impl.this.mCallbacks != null) {
                    int size = DraftDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DraftDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Stored first so RoomDatabase treats the database as open before the tracker
                // setup and the callbacks below run.
                DraftDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                // The tracker is set up before the onOpen callbacks, so changes those callbacks
                // make to the five tables are already tracked.
                DraftDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (DraftDatabase_Impl.this.mCallbacks != null) {
                    int size = DraftDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DraftDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes full-text-search sync triggers before migrations alter tables;
                // RoomOpenHelper calls this ahead of running migrations.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            // Nothing to restore after migrating, since none of the five tables is a
            // full-text-search table.
            @Override
            public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            protected final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Expected columns for draft_table. Each Column gives the name, declared type, NOT
                // NULL flag, position in the primary key (0 when not a key column) and default
                // value, and must agree with the DDL in createAllTables.
                HashMap hashMap = new HashMap(21);
                // id is the only key column, so its key position is 1.
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("album_id", new TableInfo.Column("album_id", "INTEGER", true, 0, null, 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap.put("story", new TableInfo.Column("story", "TEXT", false, 0, null, 1));
                hashMap.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, 1));
                hashMap.put("mt", new TableInfo.Column("mt", "INTEGER", true, 0, null, 1));
                hashMap.put("expected_du", new TableInfo.Column("expected_du", "INTEGER", true, 0, null, 1));
                hashMap.put("draft_name", new TableInfo.Column("draft_name", "TEXT", false, 0, null, 1));
                hashMap.put("is_no_music", new TableInfo.Column("is_no_music", "INTEGER", true, 0, null, 1));
                hashMap.put("videoNum", new TableInfo.Column("videoNum", "INTEGER", true, 0, null, 1));
                hashMap.put("subjects", new TableInfo.Column("subjects", "TEXT", false, 0, null, 1));
                // The default is the SQL text "0", mirroring DEFAULT 0 in the DDL.
                hashMap.put("enable_lyric", new TableInfo.Column("enable_lyric", "INTEGER", false, 0, "0", 1));
                hashMap.put("tpl_id", new TableInfo.Column("tpl_id", "INTEGER", false, 0, null, 1));
                hashMap.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
                hashMap.put("model", new TableInfo.Column("model", "INTEGER", false, 0, null, 1));
                hashMap.put("flevel", new TableInfo.Column("flevel", "TEXT", false, 0, null, 1));
                hashMap.put("fname", new TableInfo.Column("fname", "TEXT", false, 0, null, 1));
                hashMap.put("producer_id", new TableInfo.Column("producer_id", "TEXT", false, 0, null, 1));
                hashMap.put("is_hide", new TableInfo.Column("is_hide", "INTEGER", false, 0, null, 1));
                // Default "1" mirrors DEFAULT 1 in the draft_table DDL.
                hashMap.put("superior_product", new TableInfo.Column("superior_product", "INTEGER", false, 0, "1", 1));
                hashMap.put("new_aid", new TableInfo.Column("new_aid", "INTEGER", false, 0, null, 1));
                // No foreign keys and no indices are expected, matching the DDL, which declares
                // neither.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("draft_table", hashMap, hashSet, hashSet2);
                // Reads the live table's columns, keys and indices from the open file for
                // comparison.
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "draft_table");
                // Validation stops at the first table that differs; the message holds both the
                // expected and the found description, and RoomOpenHelper refuses to open the
                // database with it.
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "draft_table(cn.garbevel.common.bean.FetchDraftData.DraftData).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                // Expected columns for media_table, checked only after draft_table has matched.
                HashMap hashMap2 = new HashMap(32);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                hashMap2.put("qid", new TableInfo.Column("qid", "INTEGER", true, 0, null, 1));
                hashMap2.put("qetag", new TableInfo.Column("qetag", "TEXT", false, 0, null, 1));
                hashMap2.put("ty", new TableInfo.Column("ty", "INTEGER", true, 0, null, 1));
                hashMap2.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                hashMap2.put("txt", new TableInfo.Column("txt", "TEXT", false, 0, null, 1));
                hashMap2.put("music_vol", new TableInfo.Column("music_vol", "REAL", true, 0, null, 1));
                hashMap2.put("du", new TableInfo.Column("du", "INTEGER", true, 0, null, 1));
                hashMap2.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                hashMap2.put("view_url", new TableInfo.Column("view_url", "TEXT", false, 0, null, 1));
                hashMap2.put("view_thumb_url", new TableInfo.Column("view_thumb_url", "TEXT", false, 0, null, 1));
                hashMap2.put("thumb_url", new TableInfo.Column("thumb_url", "TEXT", false, 0, null, 1));
                hashMap2.put("v_url", new TableInfo.Column("v_url", "TEXT", false, 0, null, 1));
                hashMap2.put("bmt", new TableInfo.Column("bmt", "INTEGER", true, 0, null, 1));
                hashMap2.put("emt", new TableInfo.Column("emt", "INTEGER", true, 0, null, 1));
                hashMap2.put("angle", new TableInfo.Column("angle", "INTEGER", true, 0, null, 1));
                hashMap2.put("upt", new TableInfo.Column("upt", "INTEGER", true, 0, null, 1));
                // local_id, not id, has key position 1, mirroring PRIMARY KEY(`local_id`).
                hashMap2.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, 1));
                hashMap2.put("isCover", new TableInfo.Column("isCover", "INTEGER", true, 0, null, 1));
                hashMap2.put("isNativePhoto", new TableInfo.Column("isNativePhoto", "INTEGER", true, 0, null, 1));
                hashMap2.put("parentDir", new TableInfo.Column("parentDir", "TEXT", false, 0, null, 1));
                // draftId is not NOT NULL here, in step with the nullable DDL column.
                hashMap2.put("draftId", new TableInfo.Column("draftId", "TEXT", false, 0, null, 1));
                hashMap2.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, 1));
                hashMap2.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                hashMap2.put("changeEtag", new TableInfo.Column("changeEtag", "TEXT", false, 0, null, 1));
                hashMap2.put("scroll_x", new TableInfo.Column("scroll_x", "INTEGER", true, 0, null, 1));
                hashMap2.put("x", new TableInfo.Column("x", "REAL", false, 0, null, 1));
                hashMap2.put("y", new TableInfo.Column("y", "REAL", false, 0, null, 1));
                hashMap2.put("w", new TableInfo.Column("w", "REAL", false, 0, null, 1));
                hashMap2.put("h", new TableInfo.Column("h", "REAL", false, 0, null, 1));
                hashMap2.put("scale", new TableInfo.Column("scale", "REAL", false, 0, null, 1));
                hashMap2.put("model", new TableInfo.Column("model", "INTEGER", false, 0, null, 1));
                HashSet hashSet4 = new HashSet(0);
                HashSet hashSet5 = new HashSet(0);
                TableInfo tableInfo2 = new TableInfo("media_table", hashMap2, hashSet4, hashSet5);
                TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "media_table");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "media_table(cn.garbevel.common.bean.FetchDraftData.DraftData.MediaBean).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                // Expected columns for music_table; bmt, du and emt are REAL here, although
                // media_table declares columns of the same names as INTEGER.
                HashMap hashMap3 = new HashMap(23);
                hashMap3.put("bmt", new TableInfo.Column("bmt", "REAL", true, 0, null, 1));
                hashMap3.put("du", new TableInfo.Column("du", "REAL", true, 0, null, 1));
                hashMap3.put("emt", new TableInfo.Column("emt", "REAL", true, 0, null, 1));
                hashMap3.put("fmt", new TableInfo.Column("fmt", "TEXT", false, 0, null, 1));
                // Key positions 1 for music_id and 2 for draftId give the order of the composite
                // key declared in the DDL.
                hashMap3.put("music_id", new TableInfo.Column("music_id", "INTEGER", true, 1, null, 1));
                hashMap3.put("is_collect", new TableInfo.Column("is_collect", "INTEGER", true, 0, null, 1));
                hashMap3.put("m_url", new TableInfo.Column("m_url", "TEXT", false, 0, null, 1));
                hashMap3.put("med", new TableInfo.Column("med", "INTEGER", true, 0, null, 1));
                hashMap3.put("music_name", new TableInfo.Column("music_name", "TEXT", false, 0, null, 1));
                hashMap3.put("plp", new TableInfo.Column("plp", "INTEGER", true, 0, null, 1));
                hashMap3.put("qid", new TableInfo.Column("qid", "INTEGER", true, 0, null, 1));
                hashMap3.put("singer", new TableInfo.Column("singer", "TEXT", false, 0, null, 1));
                hashMap3.put("song", new TableInfo.Column("song", "TEXT", false, 0, null, 1));
                hashMap3.put("thumb_image", new TableInfo.Column("thumb_image", "TEXT", false, 0, null, 1));
                hashMap3.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                hashMap3.put("user_music_id", new TableInfo.Column("user_music_id", "INTEGER", true, 0, null, 1));
                hashMap3.put("un_auth_tip", new TableInfo.Column("un_auth_tip", "TEXT", false, 0, null, 1));
                hashMap3.put("auth", new TableInfo.Column("auth", "INTEGER", true, 0, null, 1));
                hashMap3.put("draftId", new TableInfo.Column("draftId", "TEXT", true, 2, null, 1));
                hashMap3.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, 1));
                hashMap3.put("lyric_id", new TableInfo.Column("lyric_id", "TEXT", false, 0, null, 1));
                hashMap3.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap3.put("pnr", new TableInfo.Column("pnr", "INTEGER", false, 0, null, 1));
                HashSet hashSet6 = new HashSet(0);
                HashSet hashSet7 = new HashSet(0);
                TableInfo tableInfo3 = new TableInfo("music_table", hashMap3, hashSet6, hashSet7);
                TableInfo read3 = TableInfo.read(supportSQLiteDatabase, "music_table");
                if (!tableInfo3.equals(read3)) {
                    return new RoomOpenHelper.ValidationResult(false, "music_table(cn.garbevel.common.bean.FetchDraftData.DraftData.MusicsBean).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
                }
                // Expected columns for qetag_table, with originalEtag as the sole key.
                HashMap hashMap4 = new HashMap(3);
                hashMap4.put("originalEtag", new TableInfo.Column("originalEtag", "TEXT", true, 1, null, 1));
                hashMap4.put("compressEtag", new TableInfo.Column("compressEtag", "TEXT", false, 0, null, 1));
                hashMap4.put("compressPath", new TableInfo.Column("compressPath", "TEXT", false, 0, null, 1));
                HashSet hashSet8 = new HashSet(0);
                HashSet hashSet9 = new HashSet(0);
                TableInfo tableInfo4 = new TableInfo("qetag_table", hashMap4, hashSet8, hashSet9);
                TableInfo read4 = TableInfo.read(supportSQLiteDatabase, "qetag_table");
                if (!tableInfo4.equals(read4)) {
                    return new RoomOpenHelper.ValidationResult(false, "qetag_table(cn.garbevel.lanvabex.album.bean.QetagTransform).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4);
                }
                // Expected columns for cover_table; draftId is the key and id is an ordinary NOT
                // NULL column.
                HashMap hashMap5 = new HashMap(14);
                hashMap5.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                hashMap5.put("qid", new TableInfo.Column("qid", "INTEGER", true, 0, null, 1));
                hashMap5.put("qetag", new TableInfo.Column("qetag", "TEXT", false, 0, null, 1));
                hashMap5.put("angle", new TableInfo.Column("angle", "INTEGER", true, 0, null, 1));
                hashMap5.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                hashMap5.put("thumb_url", new TableInfo.Column("thumb_url", "TEXT", false, 0, null, 1));
                hashMap5.put("draftId", new TableInfo.Column("draftId", "TEXT", true, 1, null, 1));
                hashMap5.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 0, null, 1));
                hashMap5.put("x", new TableInfo.Column("x", "REAL", false, 0, null, 1));
                hashMap5.put("y", new TableInfo.Column("y", "REAL", false, 0, null, 1));
                hashMap5.put("w", new TableInfo.Column("w", "REAL", false, 0, null, 1));
                hashMap5.put("h", new TableInfo.Column("h", "REAL", false, 0, null, 1));
                hashMap5.put("scale", new TableInfo.Column("scale", "REAL", false, 0, null, 1));
                hashMap5.put("model", new TableInfo.Column("model", "INTEGER", false, 0, null, 1));
                HashSet hashSet10 = new HashSet(0);
                HashSet hashSet11 = new HashSet(0);
                TableInfo tableInfo5 = new TableInfo("cover_table", hashMap5, hashSet10, hashSet11);
                TableInfo read5 = TableInfo.read(supportSQLiteDatabase, "cover_table");
                if (!tableInfo5.equals(read5)) {
                    return new RoomOpenHelper.ValidationResult(false, "cover_table(cn.garbevel.common.bean.FetchDraftData.DraftData.CoverBean).\n Expected:\n" + tableInfo5 + "\n Found:\n" + read5);
                }
                // Reached only when all five tables match their expected descriptions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "85f7f750a47b7df1b8b2f201832a9198", "3aa353451385b5efddd5867d0b76cdb5");
        // The RoomOpenHelper becomes the SQLite open callback, so create, upgrade, open and
        // validation all pass through the delegate above; it was given the identity hash and a
        // second, legacy hash, and accepts a stored value equal to either.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context)
                .name(databaseConfiguration.name).callback(openHelper).build();
        // The helper factory from the builder configuration creates the actual open helper, so the
        // SQLite implementation can change without touching this class.
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    @NonNull
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are declared, so upgrading from an older version depends only on what
        // the builder supplies.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    @NonNull
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty, since no auto-migration needs a spec instance.
        return new HashSet();
    }

    @Override
    @NonNull
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Lists the type converter classes each DAO requires; DraftDataDao requires none, so
        // nothing has to be checked against converters given to the builder.
        HashMap hashMap = new HashMap();
        hashMap.put(DraftDataDao.class, Collections.emptyList());
        return hashMap;
    }
}
