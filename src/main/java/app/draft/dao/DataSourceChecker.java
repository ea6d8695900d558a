/*
 * Holds one process-wide DraftDataDao taken from a Room DraftDatabase named draft.db, which is
 * built lazily on the first getInstance call under a lock. Static helpers match a draft's media by
 * local id, some against the draft currently held in DraftDataLiveData. Instance methods forward
 * to the DAO for draft, media, music, cover and qetag rows, sometimes parsing or narrowing
 * arguments first. The two asynchronous variants return RxJava observe-on streams.
 */
package app.draft.dao;

import androidx.room.Room;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.bean.QetagTransform;
import cn.garbevel.lanvabex.album.db.DraftDatabase;

import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.single.SingleObserveOn;

import java.util.ArrayList;
import java.util.List;

/**
 * The holder of the draft database: builds the Room DraftDatabase ("draft.db") once and hands out
 * its DraftDataDao. The screens reach the draft, media, music, cover and qetag rows through the
 * names below, each of which forwards to the DAO.
 */
public final class DataSourceChecker {
    /**
     * volatile makes a fully built instance visible to threads that skip the synchronized block in
     * getInstance.
     */
    private static volatile DataSourceChecker instance;
    private final DraftDataDao dao;

    private DataSourceChecker(DraftDataDao dao) {
        this.dao = dao;
    }

    /**
     * Double-checked: the outer check avoids locking once the instance exists, and the inner check
     * stops two threads that both saw null from building two databases.
     */
    public static DataSourceChecker getInstance() {
        if (instance == null) {
            synchronized (DataSourceChecker.class) {
                if (instance == null) {
                    DraftDatabase db = Room.databaseBuilder(BaseApplication.getInstance(), DraftDatabase.class, "draft.db").build();
                    instance = new DataSourceChecker(db.getDraftDao());
                }
            }
        }
        return instance;
    }

    public static DataSourceChecker get() {
        return getInstance();
    }

    public static DataSourceChecker getDataSource() {
        return getInstance();
    }

    /**
     * Returns the DataSourceChecker, like get and getDataSource. The DAO itself comes from getDao,
     * getDraftDataDao or getStore.
     */
    public static DataSourceChecker getDraftDao() {
        return getInstance();
    }

    public static DraftDataDao getDao() {
        return getInstance().dao;
    }

    public static DraftDataDao getDraftDataDao() {
        return getInstance().dao;
    }

    public static DraftDataDao getStore() {
        return getInstance().dao;
    }

    /** True when the current draft holds a media with this local id. */
    public static boolean isDraftMedia(FetchDraftData.DraftData.MediaBean media) {
        // Checks against whatever draft DraftDataLiveData holds now, not a draft passed in. With
        // no current draft the answer is false.
        FetchDraftData.DraftData draft = DraftDataLiveData.getInstance().getValue();
        return media != null && draft != null && indexOf(draft, media) >= 0;
    }

    /** Puts the edited media in the place of the draft's media with the same local id. */
    public static void updateDraftMedia(FetchDraftData.DraftData draft, FetchDraftData.DraftData.MediaBean media) {
        // The edit is made in the in-memory media list only, and nothing is written to the
        // database here.
        int index = draft == null || media == null ? -1 : indexOf(draft, media);
        if (index >= 0) {
            draft.getMedia().set(index, media);
        }
    }

    private static int indexOf(FetchDraftData.DraftData draft, FetchDraftData.DraftData.MediaBean media) {
        List<FetchDraftData.DraftData.MediaBean> medias = draft.getMedia();
        // Returns the first match. Null entries are skipped and a null media list gives -1. For
        // example, media with local ids 5 and 8 and a null entry between them, searched for 8,
        // give index 2.
        for (int i = 0; medias != null && i < medias.size(); i++) {
            if (medias.get(i) != null && medias.get(i).getLocal_id() == media.getLocal_id()) {
                return i;
            }
        }
        return -1;
    }

    public List<FetchDraftData.DraftData> queryDrafts() {
        return dao.getAllDraftsFull();
    }

    public List<FetchDraftData.DraftData> getAllDraftsFull() {
        return dao.getAllDraftsFull();
    }

    public List<FetchDraftData.DraftData.MediaBean> queryUploadMedia(String draftId) {
        return dao.getNativeMedias(draftId);
    }

    public FetchDraftData.DraftData.MediaBean getCoverMedia(String draftId) {
        return dao.getFirstNonNativeMedia(draftId);
    }

    public Integer countSegments(String draftId) {
        return dao.countMediasWithText(draftId);
    }

    public String checkFailedQetags(List<String> qetags) {
        return dao.buildUploadFailMessage(qetags);
    }

    public void saveDraft(FetchDraftData.DraftData draft) {
        // Writes the draft together with its own media list through insertDraftPhotos.
        dao.insertDraftPhotos(draft, draft.getMedia());
    }

    public void saveLocalDraft(FetchDraftData.DraftData draft) {
        saveDraft(draft);
    }

    public void updateDraft(FetchDraftData.DraftData draft) {
        // A null draft is ignored rather than handed to the DAO.
        if (draft != null) {
            dao.insertDraft(draft);
        }
    }

    public void check(FetchDraftData.DraftData draft) {
        updateDraft(draft);
    }

    /** After the draft is deleted on the server, its local rows go too. */
    public void onDraftChanged(FetchDraftData.DraftData draft) {
        deleteDraft(draft);
    }

    /** Same draft id: the row and its cover are written again under that id. */
    public void updateDraft(FetchDraftData.DraftData draft, String draftId) {
        dao.resetDraft(draft, draftId);
    }

    /** New draft id: the row is replaced and the media and music rows move to the new id. */
    public void replaceDraft(FetchDraftData.DraftData draft, String localDraftId) {
        dao.replaceDraft(draft, localDraftId);
    }

    public void deleteDraft(FetchDraftData.DraftData draft) {
        dao.emptyDraft(draft);
    }

    public void updateDraftMedia(String draftId, List<FetchDraftData.DraftData.MediaBean> medias) {
        FetchDraftData.DraftData draft = DraftDataLiveData.getInstance().getValue();
        // draftId must not be null, since equals is called on it. When it names the draft open in
        // DraftDataLiveData, the media are written against that draft.
        if (draft != null && draftId.equals(draft.getId())) {
            dao.insertDraftPhotos(draft, medias);
        } else {
            FetchDraftData.DraftData stored = null;
            // The scan does not stop at a match, so if ids repeat, the last matching draft is
            // used.
            for (FetchDraftData.DraftData d : dao.getAllDraftsFull()) {
                if (d != null && draftId.equals(d.getId())) {
                    stored = d;
                }
            }
            // The old media rows go first, so the given list replaces them instead of adding to
            // them.
            dao.deleteMediasByDraftId(draftId);
            if (stored != null && medias != null) {
                dao.insertDraftPhotos(stored, medias);
            } else {
                // Reached when no stored draft has this id or medias is null. updateMediaList
                // skips a null list.
                updateMediaList(medias);
            }
        }
    }

    public void saveMedia(List<FetchDraftData.DraftData.MediaBean> medias) {
        updateMediaList(medias);
    }

    public void updateMediaList(List<FetchDraftData.DraftData.MediaBean> medias) {
        if (medias != null) {
            dao.updateMedias(medias);
        }
    }

    public FetchDraftData.DraftData.MediaBean updateMedia(FetchDraftData.DraftData.MediaBean media) {
        return dao.updatePhoto(media);
    }

    public void updateCropShowRecover(int localId, float x, float y, float w, float h, float scale, int model) {
        dao.updateMediaLayout(localId, x, y, w, h, scale, model);
    }

    public void updateDraftTemplate(String draftId, String color, int model, long tplId, long mt) {
        // draftId must be a decimal number, or parseLong throws NumberFormatException. The
        // template id is narrowed to int and the model is sent as its decimal string.
        dao.updateDraftColorModel(color, String.valueOf(model), (int) tplId, mt, Long.parseLong(draftId));
    }

    public void updateDraftTemplate(String draftId, String color, int model, String fLevel, String fName, long tplId, long mt) {
        // A null or empty filter level becomes 0; otherwise it must parse as an int, so "3" gives
        // 3 and "" gives 0. Unlike the overload above, the template id is sent here as a string.
        int level = fLevel == null || fLevel.isEmpty() ? 0 : Integer.parseInt(fLevel);
        dao.updateDraftFilter(color, String.valueOf(model), level, fName, String.valueOf(tplId), mt, Long.parseLong(draftId));
    }

    public void saveCover(FetchDraftData.DraftData.CoverBean cover) {
        // saveCover and updateCover both go through insertCover.
        dao.insertCover(cover);
    }

    public void updateCover(FetchDraftData.DraftData.CoverBean cover) {
        dao.insertCover(cover);
    }

    public QetagTransform getTransform(String qetag) {
        return dao.getQetagTransform(qetag);
    }

    public void saveTransform(QetagTransform transform) {
        dao.insertQetag(transform);
    }

    public void insertMusics(String draftId, List<FetchDraftData.DraftData.MusicsBean> musics) {
        dao.saveMusics(draftId, musics);
    }

    public void deleteMusics(String draftId) {
        dao.deleteMusicsByDraftId(draftId);
    }

    public void delete(long musicId) {
        dao.deleteMusicById(musicId);
    }

    public ObservableObserveOn clearMedia(FetchDraftData.DraftData draft) {
        return dao.deleteDraftAsync(draft);
    }

    public SingleObserveOn removeMedia(FetchDraftData.DraftData draft, List medias) {
        // Hands the DAO a fresh copy of the list, so later additions or removals in the caller's
        // list do not reach it. A null list makes the ArrayList constructor throw.
        return dao.toDraftPhotoSingle(draft, new ArrayList(medias));
    }
}
