package cn.lanvabex.lib.video.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * The short-video draft store (videodraft.db) over VCDraftBeanDao. Drafts of the editor have
 * status 0; a publish that has not finished leaves a row with status 2 that the publish service
 * resumes or clears.
 */
public class DraftDatabase {
    public static final int STATUS_UNFINISHED = 2;
    private static DraftDatabase instance;
    private final VCDraftBeanDao dao;

    private DraftDatabase(Context context) {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context.getApplicationContext(), "videodraft.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                VCDraftBeanDao.createTable(new StandardDatabase(db), true);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        DaoConfig config = new DaoConfig(new StandardDatabase(helper.getWritableDatabase()), VCDraftBeanDao.class);
        config.initIdentityScope(IdentityScopeType.None);
        dao = new VCDraftBeanDao(config, null);
    }

    public static synchronized DraftDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new DraftDatabase(context);
        }
        return instance;
    }

    public DraftRecord getRecord(long id) {
        return dao.load(id);
    }

    /** Saves the draft; a draft without id gets one from the clock. */
    public void insertRecord(DraftRecord record) {
        if (record.getId() == 0) {
            record.setId(System.currentTimeMillis());
        }
        dao.insertOrReplace(record);
    }

    public void updateDraft(DraftRecord record) {
        dao.insertOrReplace(record);
    }

    /** Marks the draft a publish started from with the publish's failure reason and uuid. */
    public void updateDraftState(String draftId, String errMsg, String uuid) {
        DraftRecord record;
        try {
            record = getRecord(Long.parseLong(draftId));
        } catch (NumberFormatException | NullPointerException e) {
            return;
        }
        if (record != null) {
            record.setFailedReason(errMsg);
            record.setUuid(uuid);
            dao.update(record);
        }
    }

    /** Drafts of the editor, newest change first. */
    public List<DraftRecord> getDrafts() {
        return dao.queryBuilder().where(VCDraftBeanDao.Properties.VideoState.notEq(STATUS_UNFINISHED))
                .orderDesc(VCDraftBeanDao.Properties.UpdateTime).list();
    }

    public DraftRecord getUnfinishedRecord() {
        List<DraftRecord> list = dao.queryBuilder().where(VCDraftBeanDao.Properties.VideoState.eq(STATUS_UNFINISHED)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public void clearUnfinishedRecord() {
        dao.queryBuilder().where(VCDraftBeanDao.Properties.VideoState.eq(STATUS_UNFINISHED)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void deleteDraft(DraftRecord record) {
        dao.delete(record);
    }

    public void deleteDraft(long id) {
        dao.deleteByKey(id);
    }
}
