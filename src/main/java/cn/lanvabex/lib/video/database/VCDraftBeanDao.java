/*
 * Maps DraftRecord objects to rows of the VCDRAFT_BEAN SQLite table for greenDAO's AbstractDao,
 * which drives inserts, updates and loads through the overrides here. Each of the 42 columns has
 * one fixed position that four places share: its ordinal in Properties, its place in createTable,
 * its 1-based bind index in both bindValues overloads (ordinal plus one), and its cursor position
 * in readEntity (offset plus ordinal). The primary key _id is a primitive long that is always
 * bound, and after an insert the row id SQLite returns is written back into the entity. Nullable
 * TEXT columns become NULL by leaving their parameters unbound after clearBindings.
 */
package cn.lanvabex.lib.video.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VCDRAFT_BEAN".
 */
@SuppressWarnings("all")
public class VCDraftBeanDao extends AbstractDao<DraftRecord,Long> {

    /**
     * Name of the table this DAO works on; createTable and dropTable spell the same name as a
     * literal, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "VCDRAFT_BEAN";

    /**
     * Properties of entity DraftRecord.
    */
    public static class Properties {
        /**
         * Each Property carries ordinal, Java type, field name, primary-key flag and column name,
         * and the ordinal is also the column's position. For example, Index has ordinal 20, is
         * bound at parameter 21 and is read at cursor position offset+20. Only Id is flagged as
         * the primary key, and it maps to the _id column rather than an upper-case name.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Qid = new Property(1, long.class, "qid", false, "QID");
        public final static Property Qetag = new Property(2, String.class, "qetag", false, "QETAG");
        public final static Property Ty = new Property(3, int.class, "ty", false, "TY");
        public final static Property Size = new Property(4, long.class, "size", false, "SIZE");
        public final static Property Txt = new Property(5, String.class, "txt", false, "TXT");
        public final static Property Music_vol = new Property(6, double.class, "music_vol", false, "MUSIC_VOL");
        public final static Property Du = new Property(7, long.class, "du", false, "DU");
        public final static Property Url = new Property(8, String.class, "url", false, "URL");
        public final static Property Thumb_url = new Property(9, String.class, "thumb_url", false, "THUMB_URL");
        public final static Property V_url = new Property(10, String.class, "v_url", false, "V_URL");
        public final static Property Bmt = new Property(11, long.class, "bmt", false, "BMT");
        public final static Property Emt = new Property(12, long.class, "emt", false, "EMT");
        public final static Property Angle = new Property(13, int.class, "angle", false, "ANGLE");
        public final static Property Upt = new Property(14, long.class, "upt", false, "UPT");
        public final static Property Local_id = new Property(15, int.class, "local_id", false, "LOCAL_ID");
        /**
         * SQLite has no boolean type, so IS_COVER is an INTEGER holding 1 or 0; bindValues writes
         * it that way and readEntity turns it back into a boolean by testing for non-zero.
         */
        public final static Property IsCover = new Property(16, boolean.class, "isCover", false, "IS_COVER");
        public final static Property IsNativePhoto = new Property(17, boolean.class, "isNativePhoto", false, "IS_NATIVE_PHOTO");
        public final static Property ParentDir = new Property(18, String.class, "parentDir", false, "PARENT_DIR");
        public final static Property DraftId = new Property(19, String.class, "draftId", false, "DRAFT_ID");
        /**
         * The column is named INDEX, an SQL keyword. It works as a column name only because every
         * statement here wraps column names in double quotes.
         */
        public final static Property Index = new Property(20, int.class, "index", false, "INDEX");
        public final static Property CreateTime = new Property(21, long.class, "createTime", false, "CREATE_TIME");
        public final static Property ChangeEtag = new Property(22, String.class, "changeEtag", false, "CHANGE_ETAG");
        public final static Property Name = new Property(23, String.class, "name", false, "NAME");
        public final static Property UpdateTime = new Property(24, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property ImgCover = new Property(25, String.class, "imgCover", false, "IMG_COVER");
        public final static Property Story = new Property(26, String.class, "story", false, "STORY");
        public final static Property VideoState = new Property(27, int.class, "videoState", false, "VIDEO_STATE");
        public final static Property VideoAndAudioInfo = new Property(28, String.class, "videoAndAudioInfo", false, "VIDEO_AND_AUDIO_INFO");
        public final static Property FailureReasons = new Property(29, String.class, "failureReasons", false, "FAILURE_REASONS");
        public final static Property PrivacyState = new Property(30, int.class, "privacyState", false, "PRIVACY_STATE");
        public final static Property DurationTime = new Property(31, long.class, "durationTime", false, "DURATION_TIME");
        public final static Property HomeOrMyType = new Property(32, int.class, "homeOrMyType", false, "HOME_OR_MY_TYPE");
        public final static Property Token = new Property(33, String.class, "token", false, "TOKEN");
        public final static Property UserMid = new Property(34, int.class, "userMid", false, "USER_MID");
        public final static Property Vid = new Property(35, String.class, "vid", false, "VID");
        public final static Property AlbumId = new Property(36, String.class, "albumId", false, "ALBUM_ID");
        public final static Property Uuid = new Property(37, String.class, "uuid", false, "UUID");
        public final static Property Objson = new Property(38, String.class, "objson", false, "OBJSON");
        public final static Property TopicId = new Property(39, String.class, "topicId", false, "TOPIC_ID");
        public final static Property TopicName = new Property(40, String.class, "topicName", false, "TOPIC_NAME");
        public final static Property TopicIcon = new Property(41, String.class, "topicIcon", false, "TOPIC_ICON");
    }


    /**
     * Hands config and session to AbstractDao; this class keeps no instance state of its own.
     */
    public VCDraftBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the cursor positions in
        // readEntity. Columns backed by primitive fields get NOT NULL because those fields can
        // never hold null, while String columns stay nullable. Declaring _id as INTEGER PRIMARY
        // KEY makes it SQLite's row id, which is why updateKeyAfterInsert can take the insert's
        // row id as the key.
        db.execSQL("CREATE TABLE " + constraint + "\"VCDRAFT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"QID\" INTEGER NOT NULL ," + // 1: qid
                "\"QETAG\" TEXT," + // 2: qetag
                "\"TY\" INTEGER NOT NULL ," + // 3: ty
                "\"SIZE\" INTEGER NOT NULL ," + // 4: size
                "\"TXT\" TEXT," + // 5: txt
                "\"MUSIC_VOL\" REAL NOT NULL ," + // 6: music_vol
                "\"DU\" INTEGER NOT NULL ," + // 7: du
                "\"URL\" TEXT," + // 8: url
                "\"THUMB_URL\" TEXT," + // 9: thumb_url
                "\"V_URL\" TEXT," + // 10: v_url
                "\"BMT\" INTEGER NOT NULL ," + // 11: bmt
                "\"EMT\" INTEGER NOT NULL ," + // 12: emt
                "\"ANGLE\" INTEGER NOT NULL ," + // 13: angle
                "\"UPT\" INTEGER NOT NULL ," + // 14: upt
                "\"LOCAL_ID\" INTEGER NOT NULL ," + // 15: local_id
                "\"IS_COVER\" INTEGER NOT NULL ," + // 16: isCover
                "\"IS_NATIVE_PHOTO\" INTEGER NOT NULL ," + // 17: isNativePhoto
                "\"PARENT_DIR\" TEXT," + // 18: parentDir
                "\"DRAFT_ID\" TEXT," + // 19: draftId
                "\"INDEX\" INTEGER NOT NULL ," + // 20: index
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 21: createTime
                "\"CHANGE_ETAG\" TEXT," + // 22: changeEtag
                "\"NAME\" TEXT," + // 23: name
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 24: updateTime
                "\"IMG_COVER\" TEXT," + // 25: imgCover
                "\"STORY\" TEXT," + // 26: story
                "\"VIDEO_STATE\" INTEGER NOT NULL ," + // 27: videoState
                "\"VIDEO_AND_AUDIO_INFO\" TEXT," + // 28: videoAndAudioInfo
                "\"FAILURE_REASONS\" TEXT," + // 29: failureReasons
                "\"PRIVACY_STATE\" INTEGER NOT NULL ," + // 30: privacyState
                "\"DURATION_TIME\" INTEGER NOT NULL ," + // 31: durationTime
                "\"HOME_OR_MY_TYPE\" INTEGER NOT NULL ," + // 32: homeOrMyType
                "\"TOKEN\" TEXT," + // 33: token
                "\"USER_MID\" INTEGER NOT NULL ," + // 34: userMid
                "\"VID\" TEXT," + // 35: vid
                "\"ALBUM_ID\" TEXT," + // 36: albumId
                "\"UUID\" TEXT," + // 37: uuid
                "\"OBJSON\" TEXT," + // 38: objson
                "\"TOPIC_ID\" TEXT," + // 39: topicId
                "\"TOPIC_NAME\" TEXT," + // 40: topicName
                "\"TOPIC_ICON\" TEXT);"); // 41: topicIcon
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite raise an error
        // instead of skipping. Either way, dropping the table deletes every stored record.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VCDRAFT_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from one entity. Parameter i holds the column
     * whose Property ordinal is i minus one.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, DraftRecord entity) {
        // Statements are reused across entities, so the previous values must be cleared first.
        // Null strings are simply not bound below, so without this step a null field would keep
        // the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        // The id is bound on every call and is never NULL, so SQLite does not choose a row id. The
        // entity's own id becomes the key, including 0, and two entities with equal ids target the
        // same row.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getQid());
 
        // When qetag is null its parameter stays cleared, so NULL is written into the nullable
        // QETAG column.
        String qetag = entity.getQetag();
        if (qetag != null) {
            stmt.bindString(3, qetag);
        }
        stmt.bindLong(4, entity.getTy());
        stmt.bindLong(5, entity.getSize());
 
        String txt = entity.getTxt();
        if (txt != null) {
            stmt.bindString(6, txt);
        }
        // MUSIC_VOL is the only REAL column, so this is the only bindDouble.
        stmt.bindDouble(7, entity.getMusicVol());
        stmt.bindLong(8, entity.getDu());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(9, url);
        }
 
        // Getter names drop the underscore of the field names, so getThumbUrl supplies thumb_url.
        // It is bound at 10 because its ordinal is 9.
        String thumb_url = entity.getThumbUrl();
        if (thumb_url != null) {
            stmt.bindString(10, thumb_url);
        }
 
        String v_url = entity.getVUrl();
        if (v_url != null) {
            stmt.bindString(11, v_url);
        }
        stmt.bindLong(12, entity.getBmt());
        stmt.bindLong(13, entity.getEmt());
        stmt.bindLong(14, entity.getAngle());
        stmt.bindLong(15, entity.getUpt());
        stmt.bindLong(16, entity.getLocalId());
        // Booleans are written as 1 or 0, which readEntity later compares against zero.
        stmt.bindLong(17, entity.isCover() ? 1L: 0L);
        stmt.bindLong(18, entity.isNativePhoto() ? 1L: 0L);
 
        String parentDir = entity.getParentDir();
        if (parentDir != null) {
            stmt.bindString(19, parentDir);
        }
 
        String draftId = entity.getDraftId();
        if (draftId != null) {
            stmt.bindString(20, draftId);
        }
        // index is bound at 21 because its ordinal is 20, and it sits between draftId at 20 and
        // createTime at 22.
        stmt.bindLong(21, entity.getIndex());
        stmt.bindLong(22, entity.getCreateTime());
 
        String changeEtag = entity.getChangeEtag();
        if (changeEtag != null) {
            stmt.bindString(23, changeEtag);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(24, name);
        }
        stmt.bindLong(25, entity.getUpdateTime());
 
        String imgCover = entity.getImgCover();
        if (imgCover != null) {
            stmt.bindString(26, imgCover);
        }
 
        String story = entity.getStory();
        if (story != null) {
            stmt.bindString(27, story);
        }
        stmt.bindLong(28, entity.getVideoState());
 
        String videoAndAudioInfo = entity.getVideoAndAudioInfo();
        if (videoAndAudioInfo != null) {
            stmt.bindString(29, videoAndAudioInfo);
        }
 
        String failureReasons = entity.getFailureReasons();
        if (failureReasons != null) {
            stmt.bindString(30, failureReasons);
        }
        // Int getters go through bindLong, which widens them without loss.
        stmt.bindLong(31, entity.getPrivacyState());
        stmt.bindLong(32, entity.getDurationTime());
        stmt.bindLong(33, entity.getHomeOrMyType());
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(34, token);
        }
        stmt.bindLong(35, entity.getUserMid());
 
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(36, vid);
        }
 
        String albumId = entity.getAlbumId();
        if (albumId != null) {
            stmt.bindString(37, albumId);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(38, uuid);
        }
 
        String objson = entity.getObjson();
        if (objson != null) {
            stmt.bindString(39, objson);
        }
 
        String topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindString(40, topicId);
        }
 
        String topicName = entity.getTopicName();
        if (topicName != null) {
            stmt.bindString(41, topicName);
        }
 
        String topicIcon = entity.getTopicIcon();
        if (topicIcon != null) {
            stmt.bindString(42, topicIcon);
        }
    }

    /**
     * Performs the same binding as the SQLiteStatement overload, but through greenDAO's Database
     * statement wrapper. Any column change must be made identically in both overloads, or rows
     * written by one path will differ from rows written by the other.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, DraftRecord entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getQid());
 
        String qetag = entity.getQetag();
        if (qetag != null) {
            stmt.bindString(3, qetag);
        }
        stmt.bindLong(4, entity.getTy());
        stmt.bindLong(5, entity.getSize());
 
        String txt = entity.getTxt();
        if (txt != null) {
            stmt.bindString(6, txt);
        }
        stmt.bindDouble(7, entity.getMusicVol());
        stmt.bindLong(8, entity.getDu());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(9, url);
        }
 
        String thumb_url = entity.getThumbUrl();
        if (thumb_url != null) {
            stmt.bindString(10, thumb_url);
        }
 
        String v_url = entity.getVUrl();
        if (v_url != null) {
            stmt.bindString(11, v_url);
        }
        stmt.bindLong(12, entity.getBmt());
        stmt.bindLong(13, entity.getEmt());
        stmt.bindLong(14, entity.getAngle());
        stmt.bindLong(15, entity.getUpt());
        stmt.bindLong(16, entity.getLocalId());
        stmt.bindLong(17, entity.isCover() ? 1L: 0L);
        stmt.bindLong(18, entity.isNativePhoto() ? 1L: 0L);
 
        String parentDir = entity.getParentDir();
        if (parentDir != null) {
            stmt.bindString(19, parentDir);
        }
 
        String draftId = entity.getDraftId();
        if (draftId != null) {
            stmt.bindString(20, draftId);
        }
        stmt.bindLong(21, entity.getIndex());
        stmt.bindLong(22, entity.getCreateTime());
 
        String changeEtag = entity.getChangeEtag();
        if (changeEtag != null) {
            stmt.bindString(23, changeEtag);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(24, name);
        }
        stmt.bindLong(25, entity.getUpdateTime());
 
        String imgCover = entity.getImgCover();
        if (imgCover != null) {
            stmt.bindString(26, imgCover);
        }
 
        String story = entity.getStory();
        if (story != null) {
            stmt.bindString(27, story);
        }
        stmt.bindLong(28, entity.getVideoState());
 
        String videoAndAudioInfo = entity.getVideoAndAudioInfo();
        if (videoAndAudioInfo != null) {
            stmt.bindString(29, videoAndAudioInfo);
        }
 
        String failureReasons = entity.getFailureReasons();
        if (failureReasons != null) {
            stmt.bindString(30, failureReasons);
        }
        stmt.bindLong(31, entity.getPrivacyState());
        stmt.bindLong(32, entity.getDurationTime());
        stmt.bindLong(33, entity.getHomeOrMyType());
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(34, token);
        }
        stmt.bindLong(35, entity.getUserMid());
 
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(36, vid);
        }
 
        String albumId = entity.getAlbumId();
        if (albumId != null) {
            stmt.bindString(37, albumId);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(38, uuid);
        }
 
        String objson = entity.getObjson();
        if (objson != null) {
            stmt.bindString(39, objson);
        }
 
        String topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindString(40, topicId);
        }
 
        String topicName = entity.getTopicName();
        if (topicName != null) {
            stmt.bindString(41, topicName);
        }
 
        String topicIcon = entity.getTopicIcon();
        if (topicIcon != null) {
            stmt.bindString(42, topicIcon);
        }
    }

    /**
     * Called after an insert with the row id SQLite returned. Since _id is the row id, storing it
     * back keeps the entity's id equal to its stored key, and the returned value is passed back to
     * AbstractDao as the key.
     */
    @Override
    protected Long updateKeyAfterInsert(DraftRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Builds a new DraftRecord from the current cursor row. Here offset is the cursor position of
     * the _id column, so the entity's columns may start after other columns in the row. For
     * example, with offset 3 the name column (ordinal 23) is read from cursor position 26.
     */
    @Override
    public DraftRecord readEntity(Cursor cursor, int offset) {
        // String columns go through isNull so that SQL NULL becomes Java null. Primitive columns
        // are read directly and rely on the NOT NULL constraints set in createTable.
        DraftRecord entity = new DraftRecord( //
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // qid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // qetag
            cursor.getInt(offset + 3), // ty
            cursor.getLong(offset + 4), // size
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // txt
            cursor.getDouble(offset + 6), // music_vol
            cursor.getLong(offset + 7), // du
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // url
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // thumb_url
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // v_url
            cursor.getLong(offset + 11), // bmt
            cursor.getLong(offset + 12), // emt
            cursor.getInt(offset + 13), // angle
            cursor.getLong(offset + 14), // upt
            cursor.getInt(offset + 15), // local_id
            cursor.getShort(offset + 16) != 0, // isCover
            cursor.getShort(offset + 17) != 0, // isNativePhoto
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // parentDir
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // draftId
            cursor.getInt(offset + 20), // index
            cursor.getLong(offset + 21), // createTime
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // changeEtag
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // name
            cursor.getLong(offset + 24), // updateTime
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // imgCover
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // story
            cursor.getInt(offset + 27), // videoState
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // videoAndAudioInfo
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // failureReasons
            cursor.getInt(offset + 30), // privacyState
            cursor.getLong(offset + 31), // durationTime
            cursor.getInt(offset + 32), // homeOrMyType
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // token
            cursor.getInt(offset + 34), // userMid
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // vid
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // albumId
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // uuid
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // objson
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // topicId
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // topicName
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41) // topicIcon
        );
        return entity;
    }
    

    /**
     * Reads only the key column at offset, without building the whole entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * Refreshes an existing object in place: a temporary record is built from the row and its
     * values are copied in, so every holder of this same instance sees the reloaded data.
     */
    @Override
    public void readEntity(Cursor cursor, DraftRecord entity, int offset) {
        entity.copyFrom(readEntity(cursor, offset));
    }

    /**
     * Returns the id boxed as a Long, and returns null only when the entity itself is null.
     * Because the id is a primitive, every non-null entity has a key, even when that key is 0.
     */
    @Override
    public Long getKey(DraftRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Every call throws UnsupportedOperationException. A primitive id has no null state to test,
     * so presence of a key cannot be checked through this method.
     */
    @Override
    public boolean hasKey(DraftRecord entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true tells AbstractDao that DraftRecord objects may be written into after loading
     * or inserting. The in-place readEntity and updateKeyAfterInsert both write into entities in
     * this way.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
