/*
 * Reads and writes drafts and their child rows (media, cover, music), plus an etag mapping table,
 * through a Room database, turning beans into SQL rows and back. Writes use insertion, deletion
 * and update adapters or shared prepared statements, all built once in the constructor. Each write
 * runs inside its own transaction, and the statement-based writes bind their arguments in
 * placeholder order. Reads take a pooled RoomSQLiteQuery, walk the cursor by column name and
 * rebuild nested beans from flattened columns. Multi-step operations inherited from DraftDataDao
 * are overridden only to run the parent's logic inside a single transaction, so their inner calls
 * commit or roll back together.
 */
package app.draft.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.garbevel.common.bean.FetchDraftData.DraftData;
import cn.garbevel.common.bean.SubjectConverter;
import cn.garbevel.lanvabex.album.bean.QetagTransform;
import cn.garbevel.lanvabex.album.db.DraftDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete body for the queries and writes this class overrides from DraftDataDao. It keeps no
 * state beyond the database handle and the write helpers built from it, and all of them are final
 * and set once in the constructor.
 */
public final class DraftDaoImpl extends DraftDataDao {
  /**
   * Handle that every helper below is compiled against. Its beginTransaction,
   * setTransactionSuccessful and endTransaction calls bracket each write in this class and each
   * composite call delegated to the parent.
   */
  private final RoomDatabase __db;

  /**
   * Insertion adapters, one per entity type: draft, cover, media, music and etag mapping. Each
   * reuses one shared compiled INSERT between calls and binds a bean's fields itself, so the
   * insert methods below only pass beans or lists through.
   */
  private final EntityInsertionAdapter<DraftData> __insertionAdapterOfDraftData;

  private final EntityInsertionAdapter<DraftData.CoverBean> __insertionAdapterOfCoverBean;

  private final EntityInsertionAdapter<DraftData.MediaBean> __insertionAdapterOfMediaBean;

  private final EntityInsertionAdapter<DraftData.MusicsBean> __insertionAdapterOfMusicsBean;

  private final EntityInsertionAdapter<QetagTransform> __insertionAdapterOfQetagTransform;

  /**
   * Deletion adapter for draft rows. deleteDraft passes a whole DraftData, and the adapter picks
   * the matching row from that bean's fields; the affected-row count it can return is not used.
   */
  private final EntityDeletionOrUpdateAdapter<DraftData> __deletionAdapterOfDraftData;

  /**
   * Update adapter applied to each bean of a list in updateMedias. A bean whose key matches no row
   * changes nothing, and SQLite raises no error for an UPDATE that touches zero rows.
   */
  private final EntityDeletionOrUpdateAdapter<DraftData.MediaBean> __updateAdapterOfMediaBean;

  /**
   * Shared statements, one per fixed SQL write. acquire() lends the cached compiled statement, or
   * compiles a fresh one when the cached one is already lent, and release() hands it back. Each
   * method here releases in a finally block, so the cached statement stays reusable even after a
   * failed write.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDraftFilter;

  /**
   * Holds a DraftMtUpdateStatement even though the field name mentions a change etag.
   * updateDraftModifyTime is its one user and binds the time first and the draft id second.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateChangeEtag;

  /**
   * Used by moveMusicToDraft. The draft id is bound at placeholder 1 and the music id at 2, the
   * reverse of that method's parameter order.
   */
  private final SharedSQLiteStatement __preparedStmtOfMoveMusicToDraft;

  /**
   * Used by moveMediaToDraft with the same pattern: draft id at placeholder 1, etag at 2.
   */
  private final SharedSQLiteStatement __preparedStmtOfMoveMediaToDraft;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMediaTxt;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMediaAngle;

  /**
   * Used by updateMediaByQetag, the widest write here with ten bound values. The statement's
   * placeholder order must match the bind sequence in that method exactly.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMediaQetag;

  /**
   * Holds a MediaCropUpdateStatement. Its user is updateMediaLayout, which writes six crop values
   * and binds the local id last.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCrop;

  /**
   * Holds an UpdateDraftStatement. updateDraftColorModel uses it for a five-value draft update
   * that is a subset of the draft filter update.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDraft;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMediaVolume;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCoverStatement;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMusicByDraftIdStatement;

  /**
   * Holds a DeleteMediaStatement despite the longer field name. deleteMediasByDraftId binds only
   * the draft id to it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUploadingMediaByDraftIdStatement;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDraftByDraftIdStatement;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMusicStatement;

  /**
   * Builds every adapter and statement up front against the same database, so the instance is
   * fully usable after construction and nothing is created lazily. The parameter is a
   * DraftDatabase but is kept as a plain RoomDatabase, because only the generic Room API is used
   * afterwards.
   */
  public DraftDaoImpl(DraftDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDraftData = new DraftDataInsertAdapter(__db);
    this.__insertionAdapterOfCoverBean = new CoverInsertAdapter(__db);
    this.__insertionAdapterOfMediaBean = new MediaInsertAdapter(__db);
    this.__insertionAdapterOfMusicsBean = new MusicInsertAdapter(__db);
    this.__insertionAdapterOfQetagTransform = new QetagInsertAdapter(__db);
    this.__deletionAdapterOfDraftData = new DraftDeleteAdapter(__db);
    this.__updateAdapterOfMediaBean = new MediaUpdateAdapter(__db);
    this.__preparedStmtOfUpdateDraftFilter = new UpdateDraftFilterStatement(__db);
    this.__preparedStmtOfUpdateChangeEtag = new DraftMtUpdateStatement(__db);
    this.__preparedStmtOfMoveMusicToDraft = new MusicDraftIdUpdateStatement(__db);
    this.__preparedStmtOfMoveMediaToDraft = new UpdateMediaDraftIdStatement(__db);
    this.__preparedStmtOfUpdateMediaTxt = new UpdateMediaTxtStatement(__db);
    this.__preparedStmtOfUpdateMediaAngle = new UpdateMediaAngleStatement(__db);
    this.__preparedStmtOfUpdateMediaQetag = new UpdateMediaQetagStatement(__db);
    this.__preparedStmtOfUpdateCrop = new MediaCropUpdateStatement(__db);
    this.__preparedStmtOfUpdateDraft = new UpdateDraftStatement(__db);
    this.__preparedStmtOfUpdateMediaVolume = new UpdateMediaVolumeStatement(__db);
    this.__preparedStmtOfDeleteCoverStatement = new DeleteCoverStatement(__db);
    this.__preparedStmtOfDeleteMusicByDraftIdStatement = new DeleteMusicByDraftIdStatement(__db);
    this.__preparedStmtOfDeleteUploadingMediaByDraftIdStatement = new DeleteMediaStatement(__db);
    this.__preparedStmtOfDeleteDraftByDraftIdStatement = new DeleteDraftStatement(__db);
    this.__preparedStmtOfDeleteMusicStatement = new DeleteMusicStatement(__db);
  }

  /**
   * Inserts one draft row in its own transaction. The assertion comes first, so the blocking call
   * fails before touching the database if it is misused from a suspending-transaction context. If
   * the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
   * back.
   */
  @Override
  public void insertDraft(DraftData draft) {
    // Room's check that this blocking call is not made from a coroutine context inherited from a
    // suspending transaction. In that case it throws IllegalStateException rather than run the
    // statement outside that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDraftData.insert(draft);
      // Marks the transaction for commit. It must stay the last statement of the try block,
      // because anything placed after it that throws would still be committed by endTransaction.
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not the insert threw. It commits when the transaction was marked
      // successful and rolls back otherwise; when this is nested inside an outer transaction, the
      // outcome is settled when the outermost one ends.
      __db.endTransaction();
    }
  }

  /**
   * Same single-transaction insert as insertDraft, for one cover bean. The row can later be read
   * back by getCoverByDraftId or removed by deleteCoversByDraftId.
   */
  @Override
  public void insertCover(DraftData.CoverBean cover) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCoverBean.insert(cover);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction, so a failure on any element rolls back the elements
   * already written. An empty list still opens and commits an empty transaction. The method is
   * package-private and final, so only code in this package can call it and no subclass can change
   * it.
   */
  @Override
  final void insertMusics(List<DraftData.MusicsBean> musics) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMusicsBean.insert(musics);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List insert for media rows with the same all-or-nothing behaviour as insertMusics. For three
   * beans where the third insert throws, none of the three rows remain after endTransaction.
   */
  @Override
  final void insertMedias(List<DraftData.MediaBean> medias) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMediaBean.insert(medias);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores one etag mapping row, which getQetagTransform later finds by its originalEtag column.
   */
  @Override
  public void insertQetag(QetagTransform qetagTransform) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQetagTransform.insert(qetagTransform);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the draft row the bean maps to. Cover, music and media rows tied to the draft are
   * cleared by deleteCoversByDraftId, deleteMusicsByDraftId and deleteMediasByDraftId, and this
   * method calls none of them.
   */
  @Override
  public void deleteDraft(DraftData draft) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDraftData.handle(draft);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies the update adapter to each bean in the list within one transaction. Beans matching no
   * row are passed over silently, and if one update throws, the earlier ones from the same call
   * are rolled back too.
   */
  @Override
  public void updateMedias(List<DraftData.MediaBean> medias) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMediaBean.handleMultiple(medias);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes seven values to one draft. The draft id is the first parameter but is bound last, at
   * placeholder 7, after color, model, id, name, tplId and modifyTime in that order. Reordering
   * these binds without changing the statement would write values into the wrong columns.
   */
  @Override
  public void updateDraftFilter(String draftId, String color, int model, String id, String name,
      long tplId, long modifyTime) {
    __db.assertNotSuspendingTransaction();
    // Borrowed before any binding and returned in the finally block below, after the transaction
    // has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDraftFilter.acquire();
    int _argIndex = 1;
    // Nullable strings go through bindNull, because the platform's bindString rejects a null value
    // with an exception. A null color is therefore stored as SQL NULL.
    if (color == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, color);
    }
    _argIndex = 2;
    // The int model is widened to long for bindLong. SQLite stores it as an INTEGER either way, so
    // a model of 3 reads back as 3.
    _stmt.bindLong(_argIndex, model);
    _argIndex = 3;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 4;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 5;
    _stmt.bindLong(_argIndex, tplId);
    _argIndex = 6;
    // modifyTime is written exactly as the caller passes it; this method does not take the current
    // time itself.
    _stmt.bindLong(_argIndex, modifyTime);
    _argIndex = 7;
    if (draftId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, draftId);
    }
    // Binding happens before the transaction opens; only the execution is inside it.
    __db.beginTransaction();
    try {
      // The number of changed rows is discarded, so a draft id that matches nothing returns
      // normally and the caller gets no signal.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction and inside finally, so the holder gets the statement back
      // even when execution throws. Without the release, later acquire calls would compile a new
      // statement each time instead of reusing the cached one.
      __preparedStmtOfUpdateDraftFilter.release(_stmt);
    }
  }

  /**
   * Sets one value on a draft: time at placeholder 1, draft id at 2. For time 5000 and draft id
   * d1, the statement runs with 5000 then d1, and its row count is discarded.
   */
  @Override
  public void updateDraftModifyTime(long time, String draftId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChangeEtag.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    if (draftId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, draftId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateChangeEtag.release(_stmt);
    }
  }

  /**
   * Moves one music row to another draft. The parameters come as musicId then draftId, but they
   * bind as draftId at 1 and musicId at 2. So moveMusicToDraft with m7 and d2 binds d2 first and
   * m7 second.
   */
  @Override
  public void moveMusicToDraft(String musicId, String draftId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMoveMusicToDraft.acquire();
    int _argIndex = 1;
    if (draftId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, draftId);
    }
    _argIndex = 2;
    if (musicId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, musicId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMoveMusicToDraft.release(_stmt);
    }
  }

  /**
   * Media counterpart of moveMusicToDraft, keyed by etag. For moveMediaToDraft with e1 and d2, the
   * draft id d2 goes to placeholder 1 and e1 to placeholder 2, and the row count is not reported
   * back.
   */
  @Override
  public void moveMediaToDraft(String etag, String draftId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMoveMediaToDraft.acquire();
    int _argIndex = 1;
    if (draftId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, draftId);
    }
    _argIndex = 2;
    if (etag == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, etag);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMoveMediaToDraft.release(_stmt);
    }
  }

  /**
   * Writes a media row's text: text at placeholder 1, localId at 2, draftId at 3. A null text is
   * stored as SQL NULL, which countMediasWithText does not count because NULL <> '' is not true in
   * SQL.
   */
  @Override
  public void updateMediaTxt(int localId, String draftId, String text) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMediaTxt.acquire();
    int _argIndex = 1;
    if (text == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, text);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, localId);
    _argIndex = 3;
    if (draftId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, draftId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMediaTxt.release(_stmt);
    }
  }

  /**
   * Stores the angle exactly as passed, at placeholder 1, before localId and draftId. No range
   * check or wrapping is done here, so 450 is written as 450.
   */
  @Override
  final void updateMediaAngle(int localId, int angle, String draftId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMediaAngle.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, angle);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, localId);
    _argIndex = 3;
    if (draftId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, draftId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMediaAngle.release(_stmt);
    }
  }

  /**
   * Writes upload results for media rows. originalQetag is the first parameter but is bound last,
   * at placeholder 10, after the nine new values: compressQetag, qid, size, duration, url,
   * viewUrl, thumbUrl, upt and isCover. Unlike most writes here it returns the changed-row count,
   * so 0 tells the caller no row was updated.
   */
  @Override
  final int updateMediaByQetag(String originalQetag, String compressQetag, long qid, long size,
      long duration, String url, String viewUrl, String thumbUrl, long upt, boolean isCover) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMediaQetag.acquire();
    int _argIndex = 1;
    if (compressQetag == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, compressQetag);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, qid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, size);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, duration);
    _argIndex = 5;
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    _argIndex = 6;
    if (viewUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, viewUrl);
    }
    _argIndex = 7;
    if (thumbUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, thumbUrl);
    }
    _argIndex = 8;
    _stmt.bindLong(_argIndex, upt);
    _argIndex = 9;
    // SQLite has no boolean type, so isCover is written as 1 or 0. The media readers below turn
    // any nonzero value back into true.
    final int _tmp = isCover ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 10;
    if (originalQetag == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, originalQetag);
    }
    __db.beginTransaction();
    try {
      // The count is taken before the commit is marked. The return inside try still runs the
      // finally block, so endTransaction and release happen before the caller sees the value.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMediaQetag.release(_stmt);
    }
  }

  /**
   * Writes crop values for one media row and returns the changed-row count. The five floats are
   * bound with bindDouble, and the widening is exact: 0.1f is stored as the double
   * 0.10000000149011612, and getFloat in the readers brings back 0.1f.
   */
  @Override
  public int updateMediaLayout(int localId, float x, float y, float w, float h, float scale,
      int model) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCrop.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, x);
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, y);
    _argIndex = 3;
    _stmt.bindDouble(_argIndex, w);
    _argIndex = 4;
    _stmt.bindDouble(_argIndex, h);
    _argIndex = 5;
    _stmt.bindDouble(_argIndex, scale);
    _argIndex = 6;
    // model goes in at placeholder 6 and localId last at 7. No draft id is bound for this update,
    // unlike updateMediaTxt and updateMediaAngle.
    _stmt.bindLong(_argIndex, model);
    _argIndex = 7;
    _stmt.bindLong(_argIndex, localId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCrop.release(_stmt);
    }
  }

  /**
   * Smaller version of updateDraftFilter: color at placeholder 1, model at 2, tplId at 3,
   * modifyTime at 4 and the draft id last at 5. No id or name values are written.
   */
  @Override
  public void updateDraftColorModel(String draftId, String color, int model, long tplId,
      long modifyTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDraft.acquire();
    int _argIndex = 1;
    if (color == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, color);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, model);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, tplId);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, modifyTime);
    _argIndex = 5;
    if (draftId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, draftId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDraft.release(_stmt);
    }
  }

  /**
   * Binds six values in the order id, value, backgroundImageId, transposeImageId, draftId,
   * mediaId. draftId and mediaId come first in the parameter list but are bound last, after the
   * data values.
   */
  @Override
  public void updateMediaVolume(String draftId, int mediaId, String id, double value,
      long backgroundImageId, long transposeImageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMediaVolume.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 2;
    // value is bound with bindDouble exactly as given; there is no clamping here.
    _stmt.bindDouble(_argIndex, value);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, backgroundImageId);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, transposeImageId);
    _argIndex = 5;
    if (draftId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, draftId);
    }
    _argIndex = 6;
    _stmt.bindLong(_argIndex, mediaId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMediaVolume.release(_stmt);
    }
  }

  /**
   * Removes cover rows for one draft id in a single-statement transaction. When no rows match, it
   * simply changes nothing.
   */
  @Override
  public void deleteCoversByDraftId(String draftId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCoverStatement.acquire();
    int _argIndex = 1;
    if (draftId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, draftId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCoverStatement.release(_stmt);
    }
  }

  /**
   * Clears the music rows bound to a draft id. This method only deletes; writing a new list is
   * done by insertMusics.
   */
  @Override
  public void deleteMusicsByDraftId(String draftId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMusicByDraftIdStatement.acquire();
    int _argIndex = 1;
    if (draftId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, draftId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMusicByDraftIdStatement.release(_stmt);
    }
  }

  /**
   * Deletes chosen media rows of one draft. The IN list length varies per call, so the SQL is
   * built and compiled fresh each time instead of using a shared statement. For draft d1 and ids
   * [4, 7, 9] the text becomes DELETE FROM media_table WHERE draftId = ? AND local_id IN (?,?,?),
   * with d1 at placeholder 1 and 4, 7 and 9 at 2, 3 and 4.
   */
  @Override
  final void deleteMediasByIds(String draftId, List<Integer> mediaIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM media_table WHERE draftId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND local_id IN (");
    // One placeholder per local id in the list
    final int _inputSize = mediaIds.size();
    // The size() call above throws NullPointerException for a null list before any SQL is built.
    // An empty list appends no placeholders, leaving an empty IN list with only the draft id
    // bound.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled straight from the database rather than borrowed from a shared holder, so the
    // finally block below has nothing to release. A list longer than SQLite's host-parameter limit
    // makes this compile throw.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (draftId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, draftId);
    }
    // Ids start at placeholder 2 because the draft id takes 1. A null element is bound as NULL,
    // and since NULL never equals local_id in SQL, it deletes nothing.
    _argIndex = 2;
    for (Integer _item : mediaIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes media rows for a draft id through the shared statement. Unlike deleteMediasByIds, only
   * the draft id is bound, with no list of local ids.
   */
  @Override
  public void deleteMediasByDraftId(String draftId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUploadingMediaByDraftIdStatement.acquire();
    int _argIndex = 1;
    if (draftId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, draftId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUploadingMediaByDraftIdStatement.release(_stmt);
    }
  }

  /**
   * Deletes a draft row by its id string. It is the id-based counterpart of deleteDraft, which
   * takes a whole bean instead.
   */
  @Override
  public void deleteDraftById(String draftId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDraftByDraftIdStatement.acquire();
    int _argIndex = 1;
    if (draftId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, draftId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDraftByDraftIdStatement.release(_stmt);
    }
  }

  /**
   * Deletes by a numeric music id bound with bindLong, so unlike the string-keyed deletes there is
   * no null case.
   */
  @Override
  public void deleteMusicById(long musicId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMusicStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, musicId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMusicStatement.release(_stmt);
    }
  }

  /**
   * Loads the media rows of a draft, lowest index first: rows with index 2, 0 and 1 come back as
   * 0, 1, 2. A null draft id is bound as NULL, and since draftId = NULL is never true in SQL, the
   * result is an empty list, not null.
   */
  @Override
  public ArrayList<DraftData.MediaBean> getMediasByDraftId(String draftId) {
    // index is quoted with backticks because INDEX is an SQL keyword; without the quotes the ORDER
    // BY clause would not parse.
    final String _sql = "SELECT * FROM media_table WHERE draftId = ? ORDER BY `index` ASC";
    // Takes a pooled query object sized for one argument. It must be released after the cursor is
    // closed, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (draftId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, draftId);
    }
    // The assertion runs after binding but before the cursor opens, so a rejected call never runs
    // the SELECT.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used directly rather than copied into memory first, and null means
    // no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException when a name is absent, so renaming a media column requires
      // changing the matching string here and in the other media readers.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQid = CursorUtil.getColumnIndexOrThrow(_cursor, "qid");
      final int _cursorIndexOfQetag = CursorUtil.getColumnIndexOrThrow(_cursor, "qetag");
      final int _cursorIndexOfTy = CursorUtil.getColumnIndexOrThrow(_cursor, "ty");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "txt");
      final int _cursorIndexOfMusicVol = CursorUtil.getColumnIndexOrThrow(_cursor, "music_vol");
      final int _cursorIndexOfDu = CursorUtil.getColumnIndexOrThrow(_cursor, "du");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfViewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "view_url");
      final int _cursorIndexOfViewThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "view_thumb_url");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
      final int _cursorIndexOfVUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "v_url");
      final int _cursorIndexOfBmt = CursorUtil.getColumnIndexOrThrow(_cursor, "bmt");
      final int _cursorIndexOfEmt = CursorUtil.getColumnIndexOrThrow(_cursor, "emt");
      final int _cursorIndexOfAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "angle");
      final int _cursorIndexOfUpt = CursorUtil.getColumnIndexOrThrow(_cursor, "upt");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfIsCover = CursorUtil.getColumnIndexOrThrow(_cursor, "isCover");
      final int _cursorIndexOfIsNativePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "isNativePhoto");
      final int _cursorIndexOfParentDir = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDir");
      final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfChangeEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "changeEtag");
      final int _cursorIndexOfScrollX = CursorUtil.getColumnIndexOrThrow(_cursor, "scroll_x");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
      final int _cursorIndexOfW = CursorUtil.getColumnIndexOrThrow(_cursor, "w");
      final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfScale = CursorUtil.getColumnIndexOrThrow(_cursor, "scale");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      // Capacity comes from the row count, so the list does not regrow while filling. A draft with
      // no media yields an empty list.
      final ArrayList<DraftData.MediaBean> _result = new ArrayList<DraftData.MediaBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DraftData.MediaBean _item;
        _item = new DraftData.MediaBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpQid;
        _tmpQid = _cursor.getLong(_cursorIndexOfQid);
        _item.setQid(_tmpQid);
        final String _tmpQetag;
        // Text columns are checked with isNull before getString, so SQL NULL becomes a Java null.
        // Numeric columns such as qid and size are read without that check.
        if (_cursor.isNull(_cursorIndexOfQetag)) {
          _tmpQetag = null;
        } else {
          _tmpQetag = _cursor.getString(_cursorIndexOfQetag);
        }
        _item.setQetag(_tmpQetag);
        final int _tmpTy;
        _tmpTy = _cursor.getInt(_cursorIndexOfTy);
        _item.setTy(_tmpTy);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpTxt;
        if (_cursor.isNull(_cursorIndexOfTxt)) {
          _tmpTxt = null;
        } else {
          _tmpTxt = _cursor.getString(_cursorIndexOfTxt);
        }
        _item.setTxt(_tmpTxt);
        final double _tmpMusic_vol;
        // music_vol is read as a double, unlike the float-based crop values further down.
        _tmpMusic_vol = _cursor.getDouble(_cursorIndexOfMusicVol);
        _item.setMusic_vol(_tmpMusic_vol);
        final long _tmpDu;
        _tmpDu = _cursor.getLong(_cursorIndexOfDu);
        _item.setDu(_tmpDu);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpView_url;
        if (_cursor.isNull(_cursorIndexOfViewUrl)) {
          _tmpView_url = null;
        } else {
          _tmpView_url = _cursor.getString(_cursorIndexOfViewUrl);
        }
        _item.setView_url(_tmpView_url);
        final String _tmpView_thumb_url;
        if (_cursor.isNull(_cursorIndexOfViewThumbUrl)) {
          _tmpView_thumb_url = null;
        } else {
          _tmpView_thumb_url = _cursor.getString(_cursorIndexOfViewThumbUrl);
        }
        _item.setView_thumb_url(_tmpView_thumb_url);
        final String _tmpThumb_url;
        if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
          _tmpThumb_url = null;
        } else {
          _tmpThumb_url = _cursor.getString(_cursorIndexOfThumbUrl);
        }
        _item.setThumb_url(_tmpThumb_url);
        final String _tmpV_url;
        if (_cursor.isNull(_cursorIndexOfVUrl)) {
          _tmpV_url = null;
        } else {
          _tmpV_url = _cursor.getString(_cursorIndexOfVUrl);
        }
        _item.setV_url(_tmpV_url);
        final long _tmpBmt;
        _tmpBmt = _cursor.getLong(_cursorIndexOfBmt);
        _item.setBmt(_tmpBmt);
        final long _tmpEmt;
        _tmpEmt = _cursor.getLong(_cursorIndexOfEmt);
        _item.setEmt(_tmpEmt);
        final int _tmpAngle;
        _tmpAngle = _cursor.getInt(_cursorIndexOfAngle);
        _item.setAngle(_tmpAngle);
        final long _tmpUpt;
        _tmpUpt = _cursor.getLong(_cursorIndexOfUpt);
        _item.setUpt(_tmpUpt);
        final int _tmpLocal_id;
        _tmpLocal_id = _cursor.getInt(_cursorIndexOfLocalId);
        _item.setLocal_id(_tmpLocal_id);
        final boolean _tmpIsCover;
        final int _tmp;
        // isCover comes back as an int, and any nonzero value, not just 1, becomes true.
        _tmp = _cursor.getInt(_cursorIndexOfIsCover);
        _tmpIsCover = _tmp != 0;
        _item.setCover(_tmpIsCover);
        final boolean _tmpIsNativePhoto;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNativePhoto);
        _tmpIsNativePhoto = _tmp_1 != 0;
        _item.setNativePhoto(_tmpIsNativePhoto);
        final String _tmpParentDir;
        if (_cursor.isNull(_cursorIndexOfParentDir)) {
          _tmpParentDir = null;
        } else {
          _tmpParentDir = _cursor.getString(_cursorIndexOfParentDir);
        }
        _item.setParentDir(_tmpParentDir);
        final String _tmpDraftId;
        if (_cursor.isNull(_cursorIndexOfDraftId)) {
          _tmpDraftId = null;
        } else {
          _tmpDraftId = _cursor.getString(_cursorIndexOfDraftId);
        }
        _item.setDraftId(_tmpDraftId);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _item.setIndex(_tmpIndex);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpChangeEtag;
        if (_cursor.isNull(_cursorIndexOfChangeEtag)) {
          _tmpChangeEtag = null;
        } else {
          _tmpChangeEtag = _cursor.getString(_cursorIndexOfChangeEtag);
        }
        _item.setChangeEtag(_tmpChangeEtag);
        final int _tmpScroll_x;
        _tmpScroll_x = _cursor.getInt(_cursorIndexOfScrollX);
        _item.setScroll_x(_tmpScroll_x);
        // The crop object is stored flattened into six columns. It is rebuilt when at least one of
        // x, y, w, h, scale and model is non-null; when all six are NULL, the bean gets a null
        // crop instead of an object of zeros.
        final DraftData.CropShowRecover _tmpCrop_show_recover;
        final boolean _cursorIndexOfXIsNull = _cursor.isNull(_cursorIndexOfX);
        final boolean _cursorIndexOfYIsNull = _cursor.isNull(_cursorIndexOfY);
        final boolean _cursorIndexOfWIsNull = _cursor.isNull(_cursorIndexOfW);
        final boolean _cursorIndexOfHIsNull = _cursor.isNull(_cursorIndexOfH);
        final boolean _cursorIndexOfScaleIsNull = _cursor.isNull(_cursorIndexOfScale);
        final boolean _cursorIndexOfModelIsNull = _cursor.isNull(_cursorIndexOfModel);
        if (_cursorIndexOfXIsNull && _cursorIndexOfYIsNull && _cursorIndexOfWIsNull && _cursorIndexOfHIsNull && _cursorIndexOfScaleIsNull && _cursorIndexOfModelIsNull) {
          _tmpCrop_show_recover = null;
        } else {
          // Once any one column is present, all six setters run. A row with only x set still
          // yields a full CropShowRecover, and its other fields come from reading NULL columns.
          _tmpCrop_show_recover = new DraftData.CropShowRecover();
          final float _tmpX;
          _tmpX = _cursor.getFloat(_cursorIndexOfX);
          _tmpCrop_show_recover.setX(_tmpX);
          final float _tmpY;
          _tmpY = _cursor.getFloat(_cursorIndexOfY);
          _tmpCrop_show_recover.setY(_tmpY);
          final float _tmpW;
          _tmpW = _cursor.getFloat(_cursorIndexOfW);
          _tmpCrop_show_recover.setW(_tmpW);
          final float _tmpH;
          _tmpH = _cursor.getFloat(_cursorIndexOfH);
          _tmpCrop_show_recover.setH(_tmpH);
          final float _tmpScale;
          _tmpScale = _cursor.getFloat(_cursorIndexOfScale);
          _tmpCrop_show_recover.setScale(_tmpScale);
          final int _tmpModel;
          _tmpModel = _cursor.getInt(_cursorIndexOfModel);
          _tmpCrop_show_recover.setModel(_tmpModel);
        }
        _item.setCrop_show_recover(_tmpCrop_show_recover);
        _result.add(_item);
      }
      // Rows were added in cursor order, so the list keeps the ORDER BY from the SQL.
      return _result;
    } finally {
      // The cursor is closed before the query object returns to the pool, and both steps run even
      // when mapping throws midway.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts media rows of a draft whose txt is neither empty nor NULL; the parameter str is the
   * draft id. For three rows with txt hi, an empty string and NULL, the result is 1.
   */
  @Override
  public int countMediasWithText(String str) {
    final String _sql = "SELECT COUNT(*) FROM media_table WHERE draftId = ? AND txt <> '' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (str == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, str);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row even when nothing matches, so in that case the value read is 0.
      // The else branch covers a cursor with no rows at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the media rows of a draft whose isNativePhoto equals exactly 1, in no order set by the
   * SQL. A row holding 2 in that column is not selected here, even though the mapper would read it
   * as true.
   */
  @Override
  public ArrayList getNativeMedias(String str) {
    final String _sql = "SELECT * FROM media_table WHERE draftId = ? AND isNativePhoto = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (str == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, str);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQid = CursorUtil.getColumnIndexOrThrow(_cursor, "qid");
      final int _cursorIndexOfQetag = CursorUtil.getColumnIndexOrThrow(_cursor, "qetag");
      final int _cursorIndexOfTy = CursorUtil.getColumnIndexOrThrow(_cursor, "ty");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "txt");
      final int _cursorIndexOfMusicVol = CursorUtil.getColumnIndexOrThrow(_cursor, "music_vol");
      final int _cursorIndexOfDu = CursorUtil.getColumnIndexOrThrow(_cursor, "du");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfViewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "view_url");
      final int _cursorIndexOfViewThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "view_thumb_url");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
      final int _cursorIndexOfVUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "v_url");
      final int _cursorIndexOfBmt = CursorUtil.getColumnIndexOrThrow(_cursor, "bmt");
      final int _cursorIndexOfEmt = CursorUtil.getColumnIndexOrThrow(_cursor, "emt");
      final int _cursorIndexOfAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "angle");
      final int _cursorIndexOfUpt = CursorUtil.getColumnIndexOrThrow(_cursor, "upt");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfIsCover = CursorUtil.getColumnIndexOrThrow(_cursor, "isCover");
      final int _cursorIndexOfIsNativePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "isNativePhoto");
      final int _cursorIndexOfParentDir = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDir");
      final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfChangeEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "changeEtag");
      final int _cursorIndexOfScrollX = CursorUtil.getColumnIndexOrThrow(_cursor, "scroll_x");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
      final int _cursorIndexOfW = CursorUtil.getColumnIndexOrThrow(_cursor, "w");
      final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfScale = CursorUtil.getColumnIndexOrThrow(_cursor, "scale");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      // Raw ArrayList matching the raw return type; each element added is a DraftData.MediaBean,
      // and callers must cast to use it.
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DraftData.MediaBean _item;
        _item = new DraftData.MediaBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpQid;
        _tmpQid = _cursor.getLong(_cursorIndexOfQid);
        _item.setQid(_tmpQid);
        final String _tmpQetag;
        if (_cursor.isNull(_cursorIndexOfQetag)) {
          _tmpQetag = null;
        } else {
          _tmpQetag = _cursor.getString(_cursorIndexOfQetag);
        }
        _item.setQetag(_tmpQetag);
        final int _tmpTy;
        _tmpTy = _cursor.getInt(_cursorIndexOfTy);
        _item.setTy(_tmpTy);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpTxt;
        if (_cursor.isNull(_cursorIndexOfTxt)) {
          _tmpTxt = null;
        } else {
          _tmpTxt = _cursor.getString(_cursorIndexOfTxt);
        }
        _item.setTxt(_tmpTxt);
        final double _tmpMusic_vol;
        _tmpMusic_vol = _cursor.getDouble(_cursorIndexOfMusicVol);
        _item.setMusic_vol(_tmpMusic_vol);
        final long _tmpDu;
        _tmpDu = _cursor.getLong(_cursorIndexOfDu);
        _item.setDu(_tmpDu);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpView_url;
        if (_cursor.isNull(_cursorIndexOfViewUrl)) {
          _tmpView_url = null;
        } else {
          _tmpView_url = _cursor.getString(_cursorIndexOfViewUrl);
        }
        _item.setView_url(_tmpView_url);
        final String _tmpView_thumb_url;
        if (_cursor.isNull(_cursorIndexOfViewThumbUrl)) {
          _tmpView_thumb_url = null;
        } else {
          _tmpView_thumb_url = _cursor.getString(_cursorIndexOfViewThumbUrl);
        }
        _item.setView_thumb_url(_tmpView_thumb_url);
        final String _tmpThumb_url;
        if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
          _tmpThumb_url = null;
        } else {
          _tmpThumb_url = _cursor.getString(_cursorIndexOfThumbUrl);
        }
        _item.setThumb_url(_tmpThumb_url);
        final String _tmpV_url;
        if (_cursor.isNull(_cursorIndexOfVUrl)) {
          _tmpV_url = null;
        } else {
          _tmpV_url = _cursor.getString(_cursorIndexOfVUrl);
        }
        _item.setV_url(_tmpV_url);
        final long _tmpBmt;
        _tmpBmt = _cursor.getLong(_cursorIndexOfBmt);
        _item.setBmt(_tmpBmt);
        final long _tmpEmt;
        _tmpEmt = _cursor.getLong(_cursorIndexOfEmt);
        _item.setEmt(_tmpEmt);
        final int _tmpAngle;
        _tmpAngle = _cursor.getInt(_cursorIndexOfAngle);
        _item.setAngle(_tmpAngle);
        final long _tmpUpt;
        _tmpUpt = _cursor.getLong(_cursorIndexOfUpt);
        _item.setUpt(_tmpUpt);
        final int _tmpLocal_id;
        _tmpLocal_id = _cursor.getInt(_cursorIndexOfLocalId);
        _item.setLocal_id(_tmpLocal_id);
        final boolean _tmpIsCover;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCover);
        _tmpIsCover = _tmp != 0;
        _item.setCover(_tmpIsCover);
        final boolean _tmpIsNativePhoto;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNativePhoto);
        _tmpIsNativePhoto = _tmp_1 != 0;
        _item.setNativePhoto(_tmpIsNativePhoto);
        final String _tmpParentDir;
        if (_cursor.isNull(_cursorIndexOfParentDir)) {
          _tmpParentDir = null;
        } else {
          _tmpParentDir = _cursor.getString(_cursorIndexOfParentDir);
        }
        _item.setParentDir(_tmpParentDir);
        final String _tmpDraftId;
        if (_cursor.isNull(_cursorIndexOfDraftId)) {
          _tmpDraftId = null;
        } else {
          _tmpDraftId = _cursor.getString(_cursorIndexOfDraftId);
        }
        _item.setDraftId(_tmpDraftId);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _item.setIndex(_tmpIndex);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpChangeEtag;
        if (_cursor.isNull(_cursorIndexOfChangeEtag)) {
          _tmpChangeEtag = null;
        } else {
          _tmpChangeEtag = _cursor.getString(_cursorIndexOfChangeEtag);
        }
        _item.setChangeEtag(_tmpChangeEtag);
        final int _tmpScroll_x;
        _tmpScroll_x = _cursor.getInt(_cursorIndexOfScrollX);
        _item.setScroll_x(_tmpScroll_x);
        final DraftData.CropShowRecover _tmpCrop_show_recover;
        final boolean _cursorIndexOfXIsNull = _cursor.isNull(_cursorIndexOfX);
        final boolean _cursorIndexOfYIsNull = _cursor.isNull(_cursorIndexOfY);
        final boolean _cursorIndexOfWIsNull = _cursor.isNull(_cursorIndexOfW);
        final boolean _cursorIndexOfHIsNull = _cursor.isNull(_cursorIndexOfH);
        final boolean _cursorIndexOfScaleIsNull = _cursor.isNull(_cursorIndexOfScale);
        final boolean _cursorIndexOfModelIsNull = _cursor.isNull(_cursorIndexOfModel);
        if (_cursorIndexOfXIsNull && _cursorIndexOfYIsNull && _cursorIndexOfWIsNull && _cursorIndexOfHIsNull && _cursorIndexOfScaleIsNull && _cursorIndexOfModelIsNull) {
          _tmpCrop_show_recover = null;
        } else {
          _tmpCrop_show_recover = new DraftData.CropShowRecover();
          final float _tmpX;
          _tmpX = _cursor.getFloat(_cursorIndexOfX);
          _tmpCrop_show_recover.setX(_tmpX);
          final float _tmpY;
          _tmpY = _cursor.getFloat(_cursorIndexOfY);
          _tmpCrop_show_recover.setY(_tmpY);
          final float _tmpW;
          _tmpW = _cursor.getFloat(_cursorIndexOfW);
          _tmpCrop_show_recover.setW(_tmpW);
          final float _tmpH;
          _tmpH = _cursor.getFloat(_cursorIndexOfH);
          _tmpCrop_show_recover.setH(_tmpH);
          final float _tmpScale;
          _tmpScale = _cursor.getFloat(_cursorIndexOfScale);
          _tmpCrop_show_recover.setScale(_tmpScale);
          final int _tmpModel;
          _tmpModel = _cursor.getInt(_cursorIndexOfModel);
          _tmpCrop_show_recover.setModel(_tmpModel);
        }
        _item.setCrop_show_recover(_tmpCrop_show_recover);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one non-native media row of a draft by etag: str is the draft id and str2 the qetag.
   * Rows with isNativePhoto other than 0, or with id 0 or below, are excluded. Of two rows sharing
   * the etag with ids 0 and 15, only the second qualifies.
   */
  @Override
  final DraftData.MediaBean getMediaByDraftIdAndEtag(String str, String str2) {
    final String _sql = "SELECT * FROM media_table WHERE draftId = ? AND qetag = ? AND isNativePhoto = 0 AND id > 0";
    // Two arguments: draft id at placeholder 1, qetag at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (str == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, str);
    }
    _argIndex = 2;
    if (str2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, str2);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQid = CursorUtil.getColumnIndexOrThrow(_cursor, "qid");
      final int _cursorIndexOfQetag = CursorUtil.getColumnIndexOrThrow(_cursor, "qetag");
      final int _cursorIndexOfTy = CursorUtil.getColumnIndexOrThrow(_cursor, "ty");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "txt");
      final int _cursorIndexOfMusicVol = CursorUtil.getColumnIndexOrThrow(_cursor, "music_vol");
      final int _cursorIndexOfDu = CursorUtil.getColumnIndexOrThrow(_cursor, "du");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfViewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "view_url");
      final int _cursorIndexOfViewThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "view_thumb_url");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
      final int _cursorIndexOfVUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "v_url");
      final int _cursorIndexOfBmt = CursorUtil.getColumnIndexOrThrow(_cursor, "bmt");
      final int _cursorIndexOfEmt = CursorUtil.getColumnIndexOrThrow(_cursor, "emt");
      final int _cursorIndexOfAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "angle");
      final int _cursorIndexOfUpt = CursorUtil.getColumnIndexOrThrow(_cursor, "upt");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfIsCover = CursorUtil.getColumnIndexOrThrow(_cursor, "isCover");
      final int _cursorIndexOfIsNativePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "isNativePhoto");
      final int _cursorIndexOfParentDir = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDir");
      final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfChangeEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "changeEtag");
      final int _cursorIndexOfScrollX = CursorUtil.getColumnIndexOrThrow(_cursor, "scroll_x");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
      final int _cursorIndexOfW = CursorUtil.getColumnIndexOrThrow(_cursor, "w");
      final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfScale = CursorUtil.getColumnIndexOrThrow(_cursor, "scale");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final DraftData.MediaBean _result;
      // Only the first row is mapped. With several qualifying rows and no ORDER BY, which one
      // comes first is left to SQLite.
      if(_cursor.moveToFirst()) {
        _result = new DraftData.MediaBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpQid;
        _tmpQid = _cursor.getLong(_cursorIndexOfQid);
        _result.setQid(_tmpQid);
        final String _tmpQetag;
        if (_cursor.isNull(_cursorIndexOfQetag)) {
          _tmpQetag = null;
        } else {
          _tmpQetag = _cursor.getString(_cursorIndexOfQetag);
        }
        _result.setQetag(_tmpQetag);
        final int _tmpTy;
        _tmpTy = _cursor.getInt(_cursorIndexOfTy);
        _result.setTy(_tmpTy);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _result.setSize(_tmpSize);
        final String _tmpTxt;
        if (_cursor.isNull(_cursorIndexOfTxt)) {
          _tmpTxt = null;
        } else {
          _tmpTxt = _cursor.getString(_cursorIndexOfTxt);
        }
        _result.setTxt(_tmpTxt);
        final double _tmpMusic_vol;
        _tmpMusic_vol = _cursor.getDouble(_cursorIndexOfMusicVol);
        _result.setMusic_vol(_tmpMusic_vol);
        final long _tmpDu;
        _tmpDu = _cursor.getLong(_cursorIndexOfDu);
        _result.setDu(_tmpDu);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpView_url;
        if (_cursor.isNull(_cursorIndexOfViewUrl)) {
          _tmpView_url = null;
        } else {
          _tmpView_url = _cursor.getString(_cursorIndexOfViewUrl);
        }
        _result.setView_url(_tmpView_url);
        final String _tmpView_thumb_url;
        if (_cursor.isNull(_cursorIndexOfViewThumbUrl)) {
          _tmpView_thumb_url = null;
        } else {
          _tmpView_thumb_url = _cursor.getString(_cursorIndexOfViewThumbUrl);
        }
        _result.setView_thumb_url(_tmpView_thumb_url);
        final String _tmpThumb_url;
        if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
          _tmpThumb_url = null;
        } else {
          _tmpThumb_url = _cursor.getString(_cursorIndexOfThumbUrl);
        }
        _result.setThumb_url(_tmpThumb_url);
        final String _tmpV_url;
        if (_cursor.isNull(_cursorIndexOfVUrl)) {
          _tmpV_url = null;
        } else {
          _tmpV_url = _cursor.getString(_cursorIndexOfVUrl);
        }
        _result.setV_url(_tmpV_url);
        final long _tmpBmt;
        _tmpBmt = _cursor.getLong(_cursorIndexOfBmt);
        _result.setBmt(_tmpBmt);
        final long _tmpEmt;
        _tmpEmt = _cursor.getLong(_cursorIndexOfEmt);
        _result.setEmt(_tmpEmt);
        final int _tmpAngle;
        _tmpAngle = _cursor.getInt(_cursorIndexOfAngle);
        _result.setAngle(_tmpAngle);
        final long _tmpUpt;
        _tmpUpt = _cursor.getLong(_cursorIndexOfUpt);
        _result.setUpt(_tmpUpt);
        final int _tmpLocal_id;
        _tmpLocal_id = _cursor.getInt(_cursorIndexOfLocalId);
        _result.setLocal_id(_tmpLocal_id);
        final boolean _tmpIsCover;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCover);
        _tmpIsCover = _tmp != 0;
        _result.setCover(_tmpIsCover);
        final boolean _tmpIsNativePhoto;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNativePhoto);
        _tmpIsNativePhoto = _tmp_1 != 0;
        _result.setNativePhoto(_tmpIsNativePhoto);
        final String _tmpParentDir;
        if (_cursor.isNull(_cursorIndexOfParentDir)) {
          _tmpParentDir = null;
        } else {
          _tmpParentDir = _cursor.getString(_cursorIndexOfParentDir);
        }
        _result.setParentDir(_tmpParentDir);
        final String _tmpDraftId;
        if (_cursor.isNull(_cursorIndexOfDraftId)) {
          _tmpDraftId = null;
        } else {
          _tmpDraftId = _cursor.getString(_cursorIndexOfDraftId);
        }
        _result.setDraftId(_tmpDraftId);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _result.setIndex(_tmpIndex);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final String _tmpChangeEtag;
        if (_cursor.isNull(_cursorIndexOfChangeEtag)) {
          _tmpChangeEtag = null;
        } else {
          _tmpChangeEtag = _cursor.getString(_cursorIndexOfChangeEtag);
        }
        _result.setChangeEtag(_tmpChangeEtag);
        final int _tmpScroll_x;
        _tmpScroll_x = _cursor.getInt(_cursorIndexOfScrollX);
        _result.setScroll_x(_tmpScroll_x);
        final DraftData.CropShowRecover _tmpCrop_show_recover;
        final boolean _cursorIndexOfXIsNull = _cursor.isNull(_cursorIndexOfX);
        final boolean _cursorIndexOfYIsNull = _cursor.isNull(_cursorIndexOfY);
        final boolean _cursorIndexOfWIsNull = _cursor.isNull(_cursorIndexOfW);
        final boolean _cursorIndexOfHIsNull = _cursor.isNull(_cursorIndexOfH);
        final boolean _cursorIndexOfScaleIsNull = _cursor.isNull(_cursorIndexOfScale);
        final boolean _cursorIndexOfModelIsNull = _cursor.isNull(_cursorIndexOfModel);
        if (_cursorIndexOfXIsNull && _cursorIndexOfYIsNull && _cursorIndexOfWIsNull && _cursorIndexOfHIsNull && _cursorIndexOfScaleIsNull && _cursorIndexOfModelIsNull) {
          _tmpCrop_show_recover = null;
        } else {
          _tmpCrop_show_recover = new DraftData.CropShowRecover();
          final float _tmpX;
          _tmpX = _cursor.getFloat(_cursorIndexOfX);
          _tmpCrop_show_recover.setX(_tmpX);
          final float _tmpY;
          _tmpY = _cursor.getFloat(_cursorIndexOfY);
          _tmpCrop_show_recover.setY(_tmpY);
          final float _tmpW;
          _tmpW = _cursor.getFloat(_cursorIndexOfW);
          _tmpCrop_show_recover.setW(_tmpW);
          final float _tmpH;
          _tmpH = _cursor.getFloat(_cursorIndexOfH);
          _tmpCrop_show_recover.setH(_tmpH);
          final float _tmpScale;
          _tmpScale = _cursor.getFloat(_cursorIndexOfScale);
          _tmpCrop_show_recover.setScale(_tmpScale);
          final int _tmpModel;
          _tmpModel = _cursor.getInt(_cursorIndexOfModel);
          _tmpCrop_show_recover.setModel(_tmpModel);
        }
        _result.setCrop_show_recover(_tmpCrop_show_recover);
      } else {
        // No qualifying row gives null, not an empty bean, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds media rows with the given qetag across all drafts, since there is no draft filter. A
   * null etag matches nothing because qetag = NULL is never true.
   */
  @Override
  final ArrayList getMediasByEtag(String etag) {
    final String _sql = "SELECT * FROM media_table WHERE qetag = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (etag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, etag);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQid = CursorUtil.getColumnIndexOrThrow(_cursor, "qid");
      final int _cursorIndexOfQetag = CursorUtil.getColumnIndexOrThrow(_cursor, "qetag");
      final int _cursorIndexOfTy = CursorUtil.getColumnIndexOrThrow(_cursor, "ty");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "txt");
      final int _cursorIndexOfMusicVol = CursorUtil.getColumnIndexOrThrow(_cursor, "music_vol");
      final int _cursorIndexOfDu = CursorUtil.getColumnIndexOrThrow(_cursor, "du");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfViewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "view_url");
      final int _cursorIndexOfViewThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "view_thumb_url");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
      final int _cursorIndexOfVUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "v_url");
      final int _cursorIndexOfBmt = CursorUtil.getColumnIndexOrThrow(_cursor, "bmt");
      final int _cursorIndexOfEmt = CursorUtil.getColumnIndexOrThrow(_cursor, "emt");
      final int _cursorIndexOfAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "angle");
      final int _cursorIndexOfUpt = CursorUtil.getColumnIndexOrThrow(_cursor, "upt");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfIsCover = CursorUtil.getColumnIndexOrThrow(_cursor, "isCover");
      final int _cursorIndexOfIsNativePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "isNativePhoto");
      final int _cursorIndexOfParentDir = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDir");
      final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfChangeEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "changeEtag");
      final int _cursorIndexOfScrollX = CursorUtil.getColumnIndexOrThrow(_cursor, "scroll_x");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
      final int _cursorIndexOfW = CursorUtil.getColumnIndexOrThrow(_cursor, "w");
      final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfScale = CursorUtil.getColumnIndexOrThrow(_cursor, "scale");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      // Raw-typed list of DraftData.MediaBean, like the one in getNativeMedias.
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DraftData.MediaBean _item;
        _item = new DraftData.MediaBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpQid;
        _tmpQid = _cursor.getLong(_cursorIndexOfQid);
        _item.setQid(_tmpQid);
        final String _tmpQetag;
        if (_cursor.isNull(_cursorIndexOfQetag)) {
          _tmpQetag = null;
        } else {
          _tmpQetag = _cursor.getString(_cursorIndexOfQetag);
        }
        _item.setQetag(_tmpQetag);
        final int _tmpTy;
        _tmpTy = _cursor.getInt(_cursorIndexOfTy);
        _item.setTy(_tmpTy);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpTxt;
        if (_cursor.isNull(_cursorIndexOfTxt)) {
          _tmpTxt = null;
        } else {
          _tmpTxt = _cursor.getString(_cursorIndexOfTxt);
        }
        _item.setTxt(_tmpTxt);
        final double _tmpMusic_vol;
        _tmpMusic_vol = _cursor.getDouble(_cursorIndexOfMusicVol);
        _item.setMusic_vol(_tmpMusic_vol);
        final long _tmpDu;
        _tmpDu = _cursor.getLong(_cursorIndexOfDu);
        _item.setDu(_tmpDu);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpView_url;
        if (_cursor.isNull(_cursorIndexOfViewUrl)) {
          _tmpView_url = null;
        } else {
          _tmpView_url = _cursor.getString(_cursorIndexOfViewUrl);
        }
        _item.setView_url(_tmpView_url);
        final String _tmpView_thumb_url;
        if (_cursor.isNull(_cursorIndexOfViewThumbUrl)) {
          _tmpView_thumb_url = null;
        } else {
          _tmpView_thumb_url = _cursor.getString(_cursorIndexOfViewThumbUrl);
        }
        _item.setView_thumb_url(_tmpView_thumb_url);
        final String _tmpThumb_url;
        if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
          _tmpThumb_url = null;
        } else {
          _tmpThumb_url = _cursor.getString(_cursorIndexOfThumbUrl);
        }
        _item.setThumb_url(_tmpThumb_url);
        final String _tmpV_url;
        if (_cursor.isNull(_cursorIndexOfVUrl)) {
          _tmpV_url = null;
        } else {
          _tmpV_url = _cursor.getString(_cursorIndexOfVUrl);
        }
        _item.setV_url(_tmpV_url);
        final long _tmpBmt;
        _tmpBmt = _cursor.getLong(_cursorIndexOfBmt);
        _item.setBmt(_tmpBmt);
        final long _tmpEmt;
        _tmpEmt = _cursor.getLong(_cursorIndexOfEmt);
        _item.setEmt(_tmpEmt);
        final int _tmpAngle;
        _tmpAngle = _cursor.getInt(_cursorIndexOfAngle);
        _item.setAngle(_tmpAngle);
        final long _tmpUpt;
        _tmpUpt = _cursor.getLong(_cursorIndexOfUpt);
        _item.setUpt(_tmpUpt);
        final int _tmpLocal_id;
        _tmpLocal_id = _cursor.getInt(_cursorIndexOfLocalId);
        _item.setLocal_id(_tmpLocal_id);
        final boolean _tmpIsCover;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCover);
        _tmpIsCover = _tmp != 0;
        _item.setCover(_tmpIsCover);
        final boolean _tmpIsNativePhoto;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNativePhoto);
        _tmpIsNativePhoto = _tmp_1 != 0;
        _item.setNativePhoto(_tmpIsNativePhoto);
        final String _tmpParentDir;
        if (_cursor.isNull(_cursorIndexOfParentDir)) {
          _tmpParentDir = null;
        } else {
          _tmpParentDir = _cursor.getString(_cursorIndexOfParentDir);
        }
        _item.setParentDir(_tmpParentDir);
        final String _tmpDraftId;
        if (_cursor.isNull(_cursorIndexOfDraftId)) {
          _tmpDraftId = null;
        } else {
          _tmpDraftId = _cursor.getString(_cursorIndexOfDraftId);
        }
        _item.setDraftId(_tmpDraftId);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _item.setIndex(_tmpIndex);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpChangeEtag;
        if (_cursor.isNull(_cursorIndexOfChangeEtag)) {
          _tmpChangeEtag = null;
        } else {
          _tmpChangeEtag = _cursor.getString(_cursorIndexOfChangeEtag);
        }
        _item.setChangeEtag(_tmpChangeEtag);
        final int _tmpScroll_x;
        _tmpScroll_x = _cursor.getInt(_cursorIndexOfScrollX);
        _item.setScroll_x(_tmpScroll_x);
        final DraftData.CropShowRecover _tmpCrop_show_recover;
        final boolean _cursorIndexOfXIsNull = _cursor.isNull(_cursorIndexOfX);
        final boolean _cursorIndexOfYIsNull = _cursor.isNull(_cursorIndexOfY);
        final boolean _cursorIndexOfWIsNull = _cursor.isNull(_cursorIndexOfW);
        final boolean _cursorIndexOfHIsNull = _cursor.isNull(_cursorIndexOfH);
        final boolean _cursorIndexOfScaleIsNull = _cursor.isNull(_cursorIndexOfScale);
        final boolean _cursorIndexOfModelIsNull = _cursor.isNull(_cursorIndexOfModel);
        if (_cursorIndexOfXIsNull && _cursorIndexOfYIsNull && _cursorIndexOfWIsNull && _cursorIndexOfHIsNull && _cursorIndexOfScaleIsNull && _cursorIndexOfModelIsNull) {
          _tmpCrop_show_recover = null;
        } else {
          _tmpCrop_show_recover = new DraftData.CropShowRecover();
          final float _tmpX;
          _tmpX = _cursor.getFloat(_cursorIndexOfX);
          _tmpCrop_show_recover.setX(_tmpX);
          final float _tmpY;
          _tmpY = _cursor.getFloat(_cursorIndexOfY);
          _tmpCrop_show_recover.setY(_tmpY);
          final float _tmpW;
          _tmpW = _cursor.getFloat(_cursorIndexOfW);
          _tmpCrop_show_recover.setW(_tmpW);
          final float _tmpH;
          _tmpH = _cursor.getFloat(_cursorIndexOfH);
          _tmpCrop_show_recover.setH(_tmpH);
          final float _tmpScale;
          _tmpScale = _cursor.getFloat(_cursorIndexOfScale);
          _tmpCrop_show_recover.setScale(_tmpScale);
          final int _tmpModel;
          _tmpModel = _cursor.getInt(_cursorIndexOfModel);
          _tmpCrop_show_recover.setModel(_tmpModel);
        }
        _item.setCrop_show_recover(_tmpCrop_show_recover);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads all draft rows, highest mt first: drafts with mt 300, 100 and 200 come back as 300, 200,
   * 100. Media, cover and music rows are not loaded here; only the draft row's own columns and its
   * flattened sub-objects are mapped.
   */
  @Override
  public ArrayList queryAllDrafts() {
    final String _sql = "SELECT * FROM draft_table ORDER BY `mt` DESC";
    // Zero arguments, since this SELECT has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStory = CursorUtil.getColumnIndexOrThrow(_cursor, "story");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMt = CursorUtil.getColumnIndexOrThrow(_cursor, "mt");
      final int _cursorIndexOfExpectedDu = CursorUtil.getColumnIndexOrThrow(_cursor, "expected_du");
      final int _cursorIndexOfDraftName = CursorUtil.getColumnIndexOrThrow(_cursor, "draft_name");
      final int _cursorIndexOfIsNoMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_no_music");
      final int _cursorIndexOfVideoNum = CursorUtil.getColumnIndexOrThrow(_cursor, "videoNum");
      final int _cursorIndexOfSubjects = CursorUtil.getColumnIndexOrThrow(_cursor, "subjects");
      final int _cursorIndexOfEnableLyric = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_lyric");
      final int _cursorIndexOfTplId = CursorUtil.getColumnIndexOrThrow(_cursor, "tpl_id");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfFlevel = CursorUtil.getColumnIndexOrThrow(_cursor, "flevel");
      final int _cursorIndexOfFname = CursorUtil.getColumnIndexOrThrow(_cursor, "fname");
      // The producer_id column is the one read into ProducerBean's name below, despite the
      // different names.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "producer_id");
      final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide");
      // superior_product is read into AlbumInfo through setS, together with new_aid.
      final int _cursorIndexOfS = CursorUtil.getColumnIndexOrThrow(_cursor, "superior_product");
      final int _cursorIndexOfNewAid = CursorUtil.getColumnIndexOrThrow(_cursor, "new_aid");
      // Typed list inside the method, returned through the raw ArrayList return type.
      final ArrayList<DraftData> _result = new ArrayList<DraftData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DraftData _item;
        _item = new DraftData();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpAlbum_id;
        _tmpAlbum_id = _cursor.getLong(_cursorIndexOfAlbumId);
        _item.setAlbum_id(_tmpAlbum_id);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpStory;
        if (_cursor.isNull(_cursorIndexOfStory)) {
          _tmpStory = null;
        } else {
          _tmpStory = _cursor.getString(_cursorIndexOfStory);
        }
        _item.setStory(_tmpStory);
        final long _tmpMid;
        _tmpMid = _cursor.getLong(_cursorIndexOfMid);
        _item.setMid(_tmpMid);
        final long _tmpMt;
        _tmpMt = _cursor.getLong(_cursorIndexOfMt);
        _item.setMt(_tmpMt);
        final long _tmpExpected_du;
        _tmpExpected_du = _cursor.getLong(_cursorIndexOfExpectedDu);
        _item.setExpected_du(_tmpExpected_du);
        final String _tmpDraft_name;
        if (_cursor.isNull(_cursorIndexOfDraftName)) {
          _tmpDraft_name = null;
        } else {
          _tmpDraft_name = _cursor.getString(_cursorIndexOfDraftName);
        }
        _item.setDraft_name(_tmpDraft_name);
        final int _tmpIsNoMusic;
        _tmpIsNoMusic = _cursor.getInt(_cursorIndexOfIsNoMusic);
        _item.setIs_no_music(_tmpIsNoMusic);
        final int _tmpVideoNum;
        _tmpVideoNum = _cursor.getInt(_cursorIndexOfVideoNum);
        _item.setVideoNum(_tmpVideoNum);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSubjects)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSubjects);
        }
        // subjects is stored as JSON text. SubjectConverter.jsonToList turns it back into a list
        // and is called even when the column is NULL, so its handling of null decides what the
        // draft receives.
        _item.setSubjects(SubjectConverter.jsonToList(_tmp));
        final DraftData.MusicConfig _tmpMusic_config;
        // MusicConfig depends on one column. It is created only when enable_lyric is non-null;
        // otherwise the draft's music config is null.
        if (!_cursor.isNull(_cursorIndexOfEnableLyric)) {
          _tmpMusic_config = new DraftData.MusicConfig();
          final int _tmpEnable_lyric;
          _tmpEnable_lyric = _cursor.getInt(_cursorIndexOfEnableLyric);
          _tmpMusic_config.setEnable_lyric(_tmpEnable_lyric);
        } else {
          _tmpMusic_config = null;
        }
        _item.setMusic_config(_tmpMusic_config);
        final DraftData.TplBean _tmpTpl;
        // The template object is rebuilt when any of tpl_id, color, model, flevel or fname is
        // non-null. All five NULL gives a null tpl.
        final boolean _cursorIndexOfTplIdIsNull = _cursor.isNull(_cursorIndexOfTplId);
        final boolean _cursorIndexOfColorIsNull = _cursor.isNull(_cursorIndexOfColor);
        final boolean _cursorIndexOfModelIsNull = _cursor.isNull(_cursorIndexOfModel);
        final boolean _cursorIndexOfFlevelIsNull = _cursor.isNull(_cursorIndexOfFlevel);
        final boolean _cursorIndexOfFnameIsNull = _cursor.isNull(_cursorIndexOfFname);
        if (_cursorIndexOfTplIdIsNull && _cursorIndexOfColorIsNull && _cursorIndexOfModelIsNull && _cursorIndexOfFlevelIsNull && _cursorIndexOfFnameIsNull) {
          _tmpTpl = null;
        } else {
          _tmpTpl = new DraftData.TplBean();
          final long _tmpId_1;
          // tpl_id and model are read with getLong and getInt without a null check, while color,
          // flevel and fname keep SQL NULL as Java null.
          _tmpId_1 = _cursor.getLong(_cursorIndexOfTplId);
          _tmpTpl.setId(_tmpId_1);
          final String _tmpColor;
          if (_cursor.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
          }
          _tmpTpl.setColor(_tmpColor);
          final int _tmpModel;
          _tmpModel = _cursor.getInt(_cursorIndexOfModel);
          _tmpTpl.setModel(_tmpModel);
          final String _tmpFlevel;
          if (_cursor.isNull(_cursorIndexOfFlevel)) {
            _tmpFlevel = null;
          } else {
            _tmpFlevel = _cursor.getString(_cursorIndexOfFlevel);
          }
          _tmpTpl.setFlevel(_tmpFlevel);
          final String _tmpFname;
          if (_cursor.isNull(_cursorIndexOfFname)) {
            _tmpFname = null;
          } else {
            _tmpFname = _cursor.getString(_cursorIndexOfFname);
          }
          _tmpTpl.setFname(_tmpFname);
        }
        _item.setTpl(_tmpTpl);
        final DraftData.ProducerBean _tmpProducer;
        // ProducerBean is built when producer_id or is_hide is non-null, and is_hide becomes true
        // for any nonzero value.
        final boolean _cursorIndexOfNameIsNull = _cursor.isNull(_cursorIndexOfName);
        final boolean _cursorIndexOfIsHideIsNull = _cursor.isNull(_cursorIndexOfIsHide);
        if (_cursorIndexOfNameIsNull && _cursorIndexOfIsHideIsNull) {
          _tmpProducer = null;
        } else {
          _tmpProducer = new DraftData.ProducerBean();
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _tmpProducer.setName(_tmpName);
          final boolean _tmpIs_hide;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsHide);
          _tmpIs_hide = _tmp_1 != 0;
          _tmpProducer.setIs_hide(_tmpIs_hide);
        }
        _item.setProducer(_tmpProducer);
        final DraftData.AlbumInfo _tmpAlbum_info;
        // AlbumInfo is built when either superior_product or new_aid is non-null; both are then
        // read numerically without a null check.
        final boolean _cursorIndexOfSIsNull = _cursor.isNull(_cursorIndexOfS);
        final boolean _cursorIndexOfNewAidIsNull = _cursor.isNull(_cursorIndexOfNewAid);
        if (_cursorIndexOfSIsNull && _cursorIndexOfNewAidIsNull) {
          _tmpAlbum_info = null;
        } else {
          _tmpAlbum_info = new DraftData.AlbumInfo();
          final int _tmpS;
          _tmpS = _cursor.getInt(_cursorIndexOfS);
          _tmpAlbum_info.setS(_tmpS);
          final long _tmpNew_aid;
          _tmpNew_aid = _cursor.getLong(_cursorIndexOfNewAid);
          _tmpAlbum_info.setNew_aid(_tmpNew_aid);
        }
        _item.setAlbum_info(_tmpAlbum_info);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the draft whose album_id equals the given number, or null when none matches. It maps
   * the row with the same rules as queryAllDrafts. The id is bound as a long, so there is no null
   * case, and with several matches only the first row the cursor yields is used.
   */
  @Override
  protected DraftData getDraftByAlbumId(long albumId) {
    final String _sql = "SELECT * FROM draft_table WHERE album_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, albumId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStory = CursorUtil.getColumnIndexOrThrow(_cursor, "story");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfMt = CursorUtil.getColumnIndexOrThrow(_cursor, "mt");
      final int _cursorIndexOfExpectedDu = CursorUtil.getColumnIndexOrThrow(_cursor, "expected_du");
      final int _cursorIndexOfDraftName = CursorUtil.getColumnIndexOrThrow(_cursor, "draft_name");
      final int _cursorIndexOfIsNoMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_no_music");
      final int _cursorIndexOfVideoNum = CursorUtil.getColumnIndexOrThrow(_cursor, "videoNum");
      final int _cursorIndexOfSubjects = CursorUtil.getColumnIndexOrThrow(_cursor, "subjects");
      final int _cursorIndexOfEnableLyric = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_lyric");
      final int _cursorIndexOfTplId = CursorUtil.getColumnIndexOrThrow(_cursor, "tpl_id");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfFlevel = CursorUtil.getColumnIndexOrThrow(_cursor, "flevel");
      final int _cursorIndexOfFname = CursorUtil.getColumnIndexOrThrow(_cursor, "fname");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "producer_id");
      final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide");
      final int _cursorIndexOfS = CursorUtil.getColumnIndexOrThrow(_cursor, "superior_product");
      final int _cursorIndexOfNewAid = CursorUtil.getColumnIndexOrThrow(_cursor, "new_aid");
      final DraftData _result;
      // moveToFirst both checks for a row and positions the cursor on it; later rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new DraftData();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final long _tmpAlbum_id;
        _tmpAlbum_id = _cursor.getLong(_cursorIndexOfAlbumId);
        _result.setAlbum_id(_tmpAlbum_id);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpStory;
        if (_cursor.isNull(_cursorIndexOfStory)) {
          _tmpStory = null;
        } else {
          _tmpStory = _cursor.getString(_cursorIndexOfStory);
        }
        _result.setStory(_tmpStory);
        final long _tmpMid;
        _tmpMid = _cursor.getLong(_cursorIndexOfMid);
        _result.setMid(_tmpMid);
        final long _tmpMt;
        _tmpMt = _cursor.getLong(_cursorIndexOfMt);
        _result.setMt(_tmpMt);
        final long _tmpExpected_du;
        _tmpExpected_du = _cursor.getLong(_cursorIndexOfExpectedDu);
        _result.setExpected_du(_tmpExpected_du);
        final String _tmpDraft_name;
        if (_cursor.isNull(_cursorIndexOfDraftName)) {
          _tmpDraft_name = null;
        } else {
          _tmpDraft_name = _cursor.getString(_cursorIndexOfDraftName);
        }
        _result.setDraft_name(_tmpDraft_name);
        final int _tmpIsNoMusic;
        _tmpIsNoMusic = _cursor.getInt(_cursorIndexOfIsNoMusic);
        _result.setIs_no_music(_tmpIsNoMusic);
        final int _tmpVideoNum;
        _tmpVideoNum = _cursor.getInt(_cursorIndexOfVideoNum);
        _result.setVideoNum(_tmpVideoNum);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSubjects)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSubjects);
        }
        _result.setSubjects(SubjectConverter.jsonToList(_tmp));
        final DraftData.MusicConfig _tmpMusic_config;
        if (!_cursor.isNull(_cursorIndexOfEnableLyric)) {
          _tmpMusic_config = new DraftData.MusicConfig();
          final int _tmpEnable_lyric;
          _tmpEnable_lyric = _cursor.getInt(_cursorIndexOfEnableLyric);
          _tmpMusic_config.setEnable_lyric(_tmpEnable_lyric);
        } else {
          _tmpMusic_config = null;
        }
        _result.setMusic_config(_tmpMusic_config);
        final DraftData.TplBean _tmpTpl;
        final boolean _cursorIndexOfTplIdIsNull = _cursor.isNull(_cursorIndexOfTplId);
        final boolean _cursorIndexOfColorIsNull = _cursor.isNull(_cursorIndexOfColor);
        final boolean _cursorIndexOfModelIsNull = _cursor.isNull(_cursorIndexOfModel);
        final boolean _cursorIndexOfFlevelIsNull = _cursor.isNull(_cursorIndexOfFlevel);
        final boolean _cursorIndexOfFnameIsNull = _cursor.isNull(_cursorIndexOfFname);
        if (_cursorIndexOfTplIdIsNull && _cursorIndexOfColorIsNull && _cursorIndexOfModelIsNull && _cursorIndexOfFlevelIsNull && _cursorIndexOfFnameIsNull) {
          _tmpTpl = null;
        } else {
          _tmpTpl = new DraftData.TplBean();
          final long _tmpId_1;
          _tmpId_1 = _cursor.getLong(_cursorIndexOfTplId);
          _tmpTpl.setId(_tmpId_1);
          final String _tmpColor;
          if (_cursor.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
          }
          _tmpTpl.setColor(_tmpColor);
          final int _tmpModel;
          _tmpModel = _cursor.getInt(_cursorIndexOfModel);
          _tmpTpl.setModel(_tmpModel);
          final String _tmpFlevel;
          if (_cursor.isNull(_cursorIndexOfFlevel)) {
            _tmpFlevel = null;
          } else {
            _tmpFlevel = _cursor.getString(_cursorIndexOfFlevel);
          }
          _tmpTpl.setFlevel(_tmpFlevel);
          final String _tmpFname;
          if (_cursor.isNull(_cursorIndexOfFname)) {
            _tmpFname = null;
          } else {
            _tmpFname = _cursor.getString(_cursorIndexOfFname);
          }
          _tmpTpl.setFname(_tmpFname);
        }
        _result.setTpl(_tmpTpl);
        final DraftData.ProducerBean _tmpProducer;
        final boolean _cursorIndexOfNameIsNull = _cursor.isNull(_cursorIndexOfName);
        final boolean _cursorIndexOfIsHideIsNull = _cursor.isNull(_cursorIndexOfIsHide);
        if (_cursorIndexOfNameIsNull && _cursorIndexOfIsHideIsNull) {
          _tmpProducer = null;
        } else {
          _tmpProducer = new DraftData.ProducerBean();
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _tmpProducer.setName(_tmpName);
          final boolean _tmpIs_hide;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsHide);
          _tmpIs_hide = _tmp_1 != 0;
          _tmpProducer.setIs_hide(_tmpIs_hide);
        }
        _result.setProducer(_tmpProducer);
        final DraftData.AlbumInfo _tmpAlbum_info;
        final boolean _cursorIndexOfSIsNull = _cursor.isNull(_cursorIndexOfS);
        final boolean _cursorIndexOfNewAidIsNull = _cursor.isNull(_cursorIndexOfNewAid);
        if (_cursorIndexOfSIsNull && _cursorIndexOfNewAidIsNull) {
          _tmpAlbum_info = null;
        } else {
          _tmpAlbum_info = new DraftData.AlbumInfo();
          final int _tmpS;
          _tmpS = _cursor.getInt(_cursorIndexOfS);
          _tmpAlbum_info.setS(_tmpS);
          final long _tmpNew_aid;
          _tmpNew_aid = _cursor.getLong(_cursorIndexOfNewAid);
          _tmpAlbum_info.setNew_aid(_tmpNew_aid);
        }
        _result.setAlbum_info(_tmpAlbum_info);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the cover row of a draft, or null. Cover rows carry fewer fields than media rows, but
   * their crop values follow the same six-column rebuild rule. With several covers for one draft,
   * only the first row the cursor yields is mapped.
   */
  @Override
  final DraftData.CoverBean getCoverByDraftId(String draftId) {
    final String _sql = "SELECT * FROM cover_table WHERE draftId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (draftId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, draftId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQid = CursorUtil.getColumnIndexOrThrow(_cursor, "qid");
      final int _cursorIndexOfQetag = CursorUtil.getColumnIndexOrThrow(_cursor, "qetag");
      final int _cursorIndexOfAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "angle");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
      final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
      final int _cursorIndexOfW = CursorUtil.getColumnIndexOrThrow(_cursor, "w");
      final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfScale = CursorUtil.getColumnIndexOrThrow(_cursor, "scale");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final DraftData.CoverBean _result;
      // A single cover bean is built from the first row; later cover rows for the same draft are
      // not read.
      if(_cursor.moveToFirst()) {
        _result = new DraftData.CoverBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpQid;
        _tmpQid = _cursor.getLong(_cursorIndexOfQid);
        _result.setQid(_tmpQid);
        final String _tmpQetag;
        if (_cursor.isNull(_cursorIndexOfQetag)) {
          _tmpQetag = null;
        } else {
          _tmpQetag = _cursor.getString(_cursorIndexOfQetag);
        }
        _result.setQetag(_tmpQetag);
        final int _tmpAngle;
        _tmpAngle = _cursor.getInt(_cursorIndexOfAngle);
        _result.setAngle(_tmpAngle);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpThumb_url;
        if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
          _tmpThumb_url = null;
        } else {
          _tmpThumb_url = _cursor.getString(_cursorIndexOfThumbUrl);
        }
        _result.setThumb_url(_tmpThumb_url);
        final String _tmpDraftId;
        if (_cursor.isNull(_cursorIndexOfDraftId)) {
          _tmpDraftId = null;
        } else {
          _tmpDraftId = _cursor.getString(_cursorIndexOfDraftId);
        }
        _result.setDraftId(_tmpDraftId);
        final int _tmpLocal_id;
        _tmpLocal_id = _cursor.getInt(_cursorIndexOfLocalId);
        _result.setLocal_id(_tmpLocal_id);
        final DraftData.CropShowRecover _tmpCrop_show_recover;
        final boolean _cursorIndexOfXIsNull = _cursor.isNull(_cursorIndexOfX);
        final boolean _cursorIndexOfYIsNull = _cursor.isNull(_cursorIndexOfY);
        final boolean _cursorIndexOfWIsNull = _cursor.isNull(_cursorIndexOfW);
        final boolean _cursorIndexOfHIsNull = _cursor.isNull(_cursorIndexOfH);
        final boolean _cursorIndexOfScaleIsNull = _cursor.isNull(_cursorIndexOfScale);
        final boolean _cursorIndexOfModelIsNull = _cursor.isNull(_cursorIndexOfModel);
        if (_cursorIndexOfXIsNull && _cursorIndexOfYIsNull && _cursorIndexOfWIsNull && _cursorIndexOfHIsNull && _cursorIndexOfScaleIsNull && _cursorIndexOfModelIsNull) {
          _tmpCrop_show_recover = null;
        } else {
          _tmpCrop_show_recover = new DraftData.CropShowRecover();
          final float _tmpX;
          _tmpX = _cursor.getFloat(_cursorIndexOfX);
          _tmpCrop_show_recover.setX(_tmpX);
          final float _tmpY;
          _tmpY = _cursor.getFloat(_cursorIndexOfY);
          _tmpCrop_show_recover.setY(_tmpY);
          final float _tmpW;
          _tmpW = _cursor.getFloat(_cursorIndexOfW);
          _tmpCrop_show_recover.setW(_tmpW);
          final float _tmpH;
          _tmpH = _cursor.getFloat(_cursorIndexOfH);
          _tmpCrop_show_recover.setH(_tmpH);
          final float _tmpScale;
          _tmpScale = _cursor.getFloat(_cursorIndexOfScale);
          _tmpCrop_show_recover.setScale(_tmpScale);
          final int _tmpModel;
          _tmpModel = _cursor.getInt(_cursorIndexOfModel);
          _tmpCrop_show_recover.setModel(_tmpModel);
        }
        _result.setCrop_show_recover(_tmpCrop_show_recover);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads the music rows of a draft in ascending index order. Column names differ from bean
   * fields: music_id feeds setId, music_name feeds setName, and the plain name column belongs to
   * the provider sub-object. Mixing these up would swap track and provider names.
   */
  @Override
  ArrayList<DraftData.MusicsBean> getMusicsByDraftId(String str) {
    final String _sql = "SELECT * FROM music_table WHERE draftId = ? ORDER BY `index` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (str == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, str);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBmt = CursorUtil.getColumnIndexOrThrow(_cursor, "bmt");
      final int _cursorIndexOfDu = CursorUtil.getColumnIndexOrThrow(_cursor, "du");
      final int _cursorIndexOfEmt = CursorUtil.getColumnIndexOrThrow(_cursor, "emt");
      final int _cursorIndexOfFmt = CursorUtil.getColumnIndexOrThrow(_cursor, "fmt");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
      final int _cursorIndexOfIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collect");
      final int _cursorIndexOfMUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "m_url");
      final int _cursorIndexOfMed = CursorUtil.getColumnIndexOrThrow(_cursor, "med");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "music_name");
      final int _cursorIndexOfPlp = CursorUtil.getColumnIndexOrThrow(_cursor, "plp");
      final int _cursorIndexOfQid = CursorUtil.getColumnIndexOrThrow(_cursor, "qid");
      final int _cursorIndexOfSinger = CursorUtil.getColumnIndexOrThrow(_cursor, "singer");
      final int _cursorIndexOfSong = CursorUtil.getColumnIndexOrThrow(_cursor, "song");
      final int _cursorIndexOfThumbImage = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_image");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUserMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_music_id");
      final int _cursorIndexOfUnAuthTip = CursorUtil.getColumnIndexOrThrow(_cursor, "un_auth_tip");
      final int _cursorIndexOfAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "auth");
      final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfLyricId = CursorUtil.getColumnIndexOrThrow(_cursor, "lyric_id");
      final int _cursorIndexOfProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPnr = CursorUtil.getColumnIndexOrThrow(_cursor, "pnr");
      // Sized from the row count and filled in index order; a draft with no music gives an empty
      // list.
      final ArrayList<DraftData.MusicsBean> _result = new ArrayList<DraftData.MusicsBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DraftData.MusicsBean _item;
        _item = new DraftData.MusicsBean();
        // For music rows, bmt, du and emt are read as floats, whereas media rows read their
        // same-named columns as longs.
        final float _tmpBmt;
        _tmpBmt = _cursor.getFloat(_cursorIndexOfBmt);
        _item.setBmt(_tmpBmt);
        final float _tmpDu;
        _tmpDu = _cursor.getFloat(_cursorIndexOfDu);
        _item.setDu(_tmpDu);
        final float _tmpEmt;
        _tmpEmt = _cursor.getFloat(_cursorIndexOfEmt);
        _item.setEmt(_tmpEmt);
        final String _tmpFmt;
        if (_cursor.isNull(_cursorIndexOfFmt)) {
          _tmpFmt = null;
        } else {
          _tmpFmt = _cursor.getString(_cursorIndexOfFmt);
        }
        _item.setFmt(_tmpFmt);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpIsCollect;
        _tmpIsCollect = _cursor.getInt(_cursorIndexOfIsCollect);
        _item.setIs_collect(_tmpIsCollect);
        final String _tmpM_url;
        if (_cursor.isNull(_cursorIndexOfMUrl)) {
          _tmpM_url = null;
        } else {
          _tmpM_url = _cursor.getString(_cursorIndexOfMUrl);
        }
        _item.setM_url(_tmpM_url);
        final int _tmpMed;
        _tmpMed = _cursor.getInt(_cursorIndexOfMed);
        _item.setMed(_tmpMed);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final int _tmpPlp;
        _tmpPlp = _cursor.getInt(_cursorIndexOfPlp);
        _item.setPlp(_tmpPlp);
        final long _tmpQid;
        _tmpQid = _cursor.getLong(_cursorIndexOfQid);
        _item.setQid(_tmpQid);
        final String _tmpSinger;
        if (_cursor.isNull(_cursorIndexOfSinger)) {
          _tmpSinger = null;
        } else {
          _tmpSinger = _cursor.getString(_cursorIndexOfSinger);
        }
        _item.setSinger(_tmpSinger);
        final String _tmpSong;
        if (_cursor.isNull(_cursorIndexOfSong)) {
          _tmpSong = null;
        } else {
          _tmpSong = _cursor.getString(_cursorIndexOfSong);
        }
        _item.setSong(_tmpSong);
        final String _tmpThumb_image;
        if (_cursor.isNull(_cursorIndexOfThumbImage)) {
          _tmpThumb_image = null;
        } else {
          _tmpThumb_image = _cursor.getString(_cursorIndexOfThumbImage);
        }
        _item.setThumb_image(_tmpThumb_image);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpUser_music_id;
        _tmpUser_music_id = _cursor.getLong(_cursorIndexOfUserMusicId);
        _item.setUser_music_id(_tmpUser_music_id);
        final String _tmpUn_auth_tip;
        if (_cursor.isNull(_cursorIndexOfUnAuthTip)) {
          _tmpUn_auth_tip = null;
        } else {
          _tmpUn_auth_tip = _cursor.getString(_cursorIndexOfUnAuthTip);
        }
        _item.setUn_auth_tip(_tmpUn_auth_tip);
        final int _tmpAuth;
        _tmpAuth = _cursor.getInt(_cursorIndexOfAuth);
        _item.setAuth(_tmpAuth);
        final String _tmpDraftId;
        if (_cursor.isNull(_cursorIndexOfDraftId)) {
          _tmpDraftId = null;
        } else {
          _tmpDraftId = _cursor.getString(_cursorIndexOfDraftId);
        }
        _item.setDraftId(_tmpDraftId);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _item.setIndex(_tmpIndex);
        final String _tmpLyric_id;
        if (_cursor.isNull(_cursorIndexOfLyricId)) {
          _tmpLyric_id = null;
        } else {
          _tmpLyric_id = _cursor.getString(_cursorIndexOfLyricId);
        }
        _item.setLyric_id(_tmpLyric_id);
        // The provider object is built when its name or pnr column is non-null; pnr is then read
        // as an int without a null check.
        final DraftData.MusicsBean.ProviderBean _tmpProvider;
        final boolean _cursorIndexOfProviderNameIsNull = _cursor.isNull(_cursorIndexOfProviderName);
        final boolean _cursorIndexOfPnrIsNull = _cursor.isNull(_cursorIndexOfPnr);
        if (_cursorIndexOfProviderNameIsNull && _cursorIndexOfPnrIsNull) {
          _tmpProvider = null;
        } else {
          _tmpProvider = new DraftData.MusicsBean.ProviderBean();
          final String _tmpName_1;
          if (_cursor.isNull(_cursorIndexOfProviderName)) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = _cursor.getString(_cursorIndexOfProviderName);
          }
          _tmpProvider.setName(_tmpName_1);
          final int _tmpPnr;
          _tmpPnr = _cursor.getInt(_cursorIndexOfPnr);
          _tmpProvider.setPnr(_tmpPnr);
        }
        _item.setProvider(_tmpProvider);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the parent's assembly of a full draft inside one transaction, so the calls it makes back
   * into this class run as one unit. Android nests transactions: the begin and end pairs of
   * methods called inside join this one, and nothing commits before this endTransaction.
   */
  @Override
  public DraftData getFullDraftByAlbumId(long albumId) {
    __db.beginTransaction();
    try {
      // The result is captured before the commit is marked, and the return leaves through finally,
      // which ends the transaction first.
      DraftData _result = super.getFullDraftByAlbumId(albumId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the parent's emptyDraft in a transaction. If any step it makes throws,
   * setTransactionSuccessful is skipped and the changes from that call are rolled back together.
   */
  @Override
  public void emptyDraft(DraftData draft) {
    __db.beginTransaction();
    try {
      super.emptyDraft(draft);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Finds the mapping row for an original etag, or null when there is none; a null argument
   * matches nothing. All three fields are nullable text columns mapped with isNull checks.
   */
  @Override
  public QetagTransform getQetagTransform(String originalEtag) {
    final String _sql = "SELECT * FROM qetag_table WHERE originalEtag = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (originalEtag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originalEtag);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOriginalEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "originalEtag");
      final int _cursorIndexOfCompressEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "compressEtag");
      final int _cursorIndexOfCompressPath = CursorUtil.getColumnIndexOrThrow(_cursor, "compressPath");
      final QetagTransform _result;
      // Only the first matching row is mapped into the returned QetagTransform.
      if(_cursor.moveToFirst()) {
        _result = new QetagTransform();
        final String _tmpOriginalEtag;
        if (_cursor.isNull(_cursorIndexOfOriginalEtag)) {
          _tmpOriginalEtag = null;
        } else {
          _tmpOriginalEtag = _cursor.getString(_cursorIndexOfOriginalEtag);
        }
        _result.setOriginalEtag(_tmpOriginalEtag);
        final String _tmpCompressEtag;
        if (_cursor.isNull(_cursorIndexOfCompressEtag)) {
          _tmpCompressEtag = null;
        } else {
          _tmpCompressEtag = _cursor.getString(_cursorIndexOfCompressEtag);
        }
        _result.setCompressEtag(_tmpCompressEtag);
        final String _tmpCompressPath;
        if (_cursor.isNull(_cursorIndexOfCompressPath)) {
          _tmpCompressPath = null;
        } else {
          _tmpCompressPath = _cursor.getString(_cursorIndexOfCompressPath);
        }
        _result.setCompressPath(_tmpCompressPath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Transaction wrapper around getMediaByDraftIdAndEtag with the same filters: only non-native
   * rows with a positive id, first match or null.
   */
  @Override
  public DraftData.MediaBean getMediaByEtag(String draftId, String etag) {
    __db.beginTransaction();
    try {
      DraftData.MediaBean _result = getMediaByDraftIdAndEtag(draftId, etag);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the lowest-index media row of a draft that is non-native and has a positive id, or
   * null. With qualifying rows at index 3, 1 and 2, the row at index 1 is returned. Native photos
   * and rows with id 0 are passed over even when their index is lower.
   */
  @Override
  public DraftData.MediaBean getFirstNonNativeMedia(String draftId) {
    final String _sql = "SELECT * FROM media_table WHERE draftId = ? AND isNativePhoto = 0 AND id > 0 ORDER BY `index` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (draftId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, draftId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQid = CursorUtil.getColumnIndexOrThrow(_cursor, "qid");
      final int _cursorIndexOfQetag = CursorUtil.getColumnIndexOrThrow(_cursor, "qetag");
      final int _cursorIndexOfTy = CursorUtil.getColumnIndexOrThrow(_cursor, "ty");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "txt");
      final int _cursorIndexOfMusicVol = CursorUtil.getColumnIndexOrThrow(_cursor, "music_vol");
      final int _cursorIndexOfDu = CursorUtil.getColumnIndexOrThrow(_cursor, "du");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfViewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "view_url");
      final int _cursorIndexOfViewThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "view_thumb_url");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
      final int _cursorIndexOfVUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "v_url");
      final int _cursorIndexOfBmt = CursorUtil.getColumnIndexOrThrow(_cursor, "bmt");
      final int _cursorIndexOfEmt = CursorUtil.getColumnIndexOrThrow(_cursor, "emt");
      final int _cursorIndexOfAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "angle");
      final int _cursorIndexOfUpt = CursorUtil.getColumnIndexOrThrow(_cursor, "upt");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfIsCover = CursorUtil.getColumnIndexOrThrow(_cursor, "isCover");
      final int _cursorIndexOfIsNativePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "isNativePhoto");
      final int _cursorIndexOfParentDir = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDir");
      final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfChangeEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "changeEtag");
      final int _cursorIndexOfScrollX = CursorUtil.getColumnIndexOrThrow(_cursor, "scroll_x");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
      final int _cursorIndexOfW = CursorUtil.getColumnIndexOrThrow(_cursor, "w");
      final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfScale = CursorUtil.getColumnIndexOrThrow(_cursor, "scale");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final DraftData.MediaBean _result;
      if(_cursor.moveToFirst()) {
        _result = new DraftData.MediaBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpQid;
        _tmpQid = _cursor.getLong(_cursorIndexOfQid);
        _result.setQid(_tmpQid);
        final String _tmpQetag;
        if (_cursor.isNull(_cursorIndexOfQetag)) {
          _tmpQetag = null;
        } else {
          _tmpQetag = _cursor.getString(_cursorIndexOfQetag);
        }
        _result.setQetag(_tmpQetag);
        final int _tmpTy;
        _tmpTy = _cursor.getInt(_cursorIndexOfTy);
        _result.setTy(_tmpTy);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _result.setSize(_tmpSize);
        final String _tmpTxt;
        if (_cursor.isNull(_cursorIndexOfTxt)) {
          _tmpTxt = null;
        } else {
          _tmpTxt = _cursor.getString(_cursorIndexOfTxt);
        }
        _result.setTxt(_tmpTxt);
        final double _tmpMusic_vol;
        _tmpMusic_vol = _cursor.getDouble(_cursorIndexOfMusicVol);
        _result.setMusic_vol(_tmpMusic_vol);
        final long _tmpDu;
        _tmpDu = _cursor.getLong(_cursorIndexOfDu);
        _result.setDu(_tmpDu);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpView_url;
        if (_cursor.isNull(_cursorIndexOfViewUrl)) {
          _tmpView_url = null;
        } else {
          _tmpView_url = _cursor.getString(_cursorIndexOfViewUrl);
        }
        _result.setView_url(_tmpView_url);
        final String _tmpView_thumb_url;
        if (_cursor.isNull(_cursorIndexOfViewThumbUrl)) {
          _tmpView_thumb_url = null;
        } else {
          _tmpView_thumb_url = _cursor.getString(_cursorIndexOfViewThumbUrl);
        }
        _result.setView_thumb_url(_tmpView_thumb_url);
        final String _tmpThumb_url;
        if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
          _tmpThumb_url = null;
        } else {
          _tmpThumb_url = _cursor.getString(_cursorIndexOfThumbUrl);
        }
        _result.setThumb_url(_tmpThumb_url);
        final String _tmpV_url;
        if (_cursor.isNull(_cursorIndexOfVUrl)) {
          _tmpV_url = null;
        } else {
          _tmpV_url = _cursor.getString(_cursorIndexOfVUrl);
        }
        _result.setV_url(_tmpV_url);
        final long _tmpBmt;
        _tmpBmt = _cursor.getLong(_cursorIndexOfBmt);
        _result.setBmt(_tmpBmt);
        final long _tmpEmt;
        _tmpEmt = _cursor.getLong(_cursorIndexOfEmt);
        _result.setEmt(_tmpEmt);
        final int _tmpAngle;
        _tmpAngle = _cursor.getInt(_cursorIndexOfAngle);
        _result.setAngle(_tmpAngle);
        final long _tmpUpt;
        _tmpUpt = _cursor.getLong(_cursorIndexOfUpt);
        _result.setUpt(_tmpUpt);
        final int _tmpLocal_id;
        _tmpLocal_id = _cursor.getInt(_cursorIndexOfLocalId);
        _result.setLocal_id(_tmpLocal_id);
        final boolean _tmpIsCover;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCover);
        _tmpIsCover = _tmp != 0;
        _result.setCover(_tmpIsCover);
        final boolean _tmpIsNativePhoto;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNativePhoto);
        _tmpIsNativePhoto = _tmp_1 != 0;
        _result.setNativePhoto(_tmpIsNativePhoto);
        final String _tmpParentDir;
        if (_cursor.isNull(_cursorIndexOfParentDir)) {
          _tmpParentDir = null;
        } else {
          _tmpParentDir = _cursor.getString(_cursorIndexOfParentDir);
        }
        _result.setParentDir(_tmpParentDir);
        final String _tmpDraftId;
        if (_cursor.isNull(_cursorIndexOfDraftId)) {
          _tmpDraftId = null;
        } else {
          _tmpDraftId = _cursor.getString(_cursorIndexOfDraftId);
        }
        _result.setDraftId(_tmpDraftId);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _result.setIndex(_tmpIndex);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final String _tmpChangeEtag;
        if (_cursor.isNull(_cursorIndexOfChangeEtag)) {
          _tmpChangeEtag = null;
        } else {
          _tmpChangeEtag = _cursor.getString(_cursorIndexOfChangeEtag);
        }
        _result.setChangeEtag(_tmpChangeEtag);
        final int _tmpScroll_x;
        _tmpScroll_x = _cursor.getInt(_cursorIndexOfScrollX);
        _result.setScroll_x(_tmpScroll_x);
        final DraftData.CropShowRecover _tmpCrop_show_recover;
        final boolean _cursorIndexOfXIsNull = _cursor.isNull(_cursorIndexOfX);
        final boolean _cursorIndexOfYIsNull = _cursor.isNull(_cursorIndexOfY);
        final boolean _cursorIndexOfWIsNull = _cursor.isNull(_cursorIndexOfW);
        final boolean _cursorIndexOfHIsNull = _cursor.isNull(_cursorIndexOfH);
        final boolean _cursorIndexOfScaleIsNull = _cursor.isNull(_cursorIndexOfScale);
        final boolean _cursorIndexOfModelIsNull = _cursor.isNull(_cursorIndexOfModel);
        if (_cursorIndexOfXIsNull && _cursorIndexOfYIsNull && _cursorIndexOfWIsNull && _cursorIndexOfHIsNull && _cursorIndexOfScaleIsNull && _cursorIndexOfModelIsNull) {
          _tmpCrop_show_recover = null;
        } else {
          _tmpCrop_show_recover = new DraftData.CropShowRecover();
          final float _tmpX;
          _tmpX = _cursor.getFloat(_cursorIndexOfX);
          _tmpCrop_show_recover.setX(_tmpX);
          final float _tmpY;
          _tmpY = _cursor.getFloat(_cursorIndexOfY);
          _tmpCrop_show_recover.setY(_tmpY);
          final float _tmpW;
          _tmpW = _cursor.getFloat(_cursorIndexOfW);
          _tmpCrop_show_recover.setW(_tmpW);
          final float _tmpH;
          _tmpH = _cursor.getFloat(_cursorIndexOfH);
          _tmpCrop_show_recover.setH(_tmpH);
          final float _tmpScale;
          _tmpScale = _cursor.getFloat(_cursorIndexOfScale);
          _tmpCrop_show_recover.setScale(_tmpScale);
          final int _tmpModel;
          _tmpModel = _cursor.getInt(_cursorIndexOfModel);
          _tmpCrop_show_recover.setModel(_tmpModel);
        }
        _result.setCrop_show_recover(_tmpCrop_show_recover);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the parent's initDraftData in one transaction, so the changes it makes through this class
   * become visible together or not at all.
   */
  @Override
  public void initDraftData(DraftData draft) {
    __db.beginTransaction();
    try {
      super.initDraftData(draft);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the parent's photo insertion for a draft and a media list in one transaction. An
   * exception from any step rolls back every row change made during the call.
   */
  @Override
  public void insertDraftPhotos(DraftData draft, List<DraftData.MediaBean> medias) {
    __db.beginTransaction();
    try {
      super.insertDraftPhotos(draft, medias);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Finds a media row by local id alone, across all drafts. There is no ORDER BY, so if two drafts
   * share a local id, the row returned is whichever SQLite yields first; no match gives null.
   */
  @Override
  public DraftData.MediaBean getMediaByLocalId(int localId) {
    final String _sql = "SELECT * FROM media_table WHERE local_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQid = CursorUtil.getColumnIndexOrThrow(_cursor, "qid");
      final int _cursorIndexOfQetag = CursorUtil.getColumnIndexOrThrow(_cursor, "qetag");
      final int _cursorIndexOfTy = CursorUtil.getColumnIndexOrThrow(_cursor, "ty");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "txt");
      final int _cursorIndexOfMusicVol = CursorUtil.getColumnIndexOrThrow(_cursor, "music_vol");
      final int _cursorIndexOfDu = CursorUtil.getColumnIndexOrThrow(_cursor, "du");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfViewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "view_url");
      final int _cursorIndexOfViewThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "view_thumb_url");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
      final int _cursorIndexOfVUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "v_url");
      final int _cursorIndexOfBmt = CursorUtil.getColumnIndexOrThrow(_cursor, "bmt");
      final int _cursorIndexOfEmt = CursorUtil.getColumnIndexOrThrow(_cursor, "emt");
      final int _cursorIndexOfAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "angle");
      final int _cursorIndexOfUpt = CursorUtil.getColumnIndexOrThrow(_cursor, "upt");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfIsCover = CursorUtil.getColumnIndexOrThrow(_cursor, "isCover");
      final int _cursorIndexOfIsNativePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "isNativePhoto");
      final int _cursorIndexOfParentDir = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDir");
      final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfChangeEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "changeEtag");
      final int _cursorIndexOfScrollX = CursorUtil.getColumnIndexOrThrow(_cursor, "scroll_x");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
      final int _cursorIndexOfW = CursorUtil.getColumnIndexOrThrow(_cursor, "w");
      final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfScale = CursorUtil.getColumnIndexOrThrow(_cursor, "scale");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final DraftData.MediaBean _result;
      if(_cursor.moveToFirst()) {
        _result = new DraftData.MediaBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpQid;
        _tmpQid = _cursor.getLong(_cursorIndexOfQid);
        _result.setQid(_tmpQid);
        final String _tmpQetag;
        if (_cursor.isNull(_cursorIndexOfQetag)) {
          _tmpQetag = null;
        } else {
          _tmpQetag = _cursor.getString(_cursorIndexOfQetag);
        }
        _result.setQetag(_tmpQetag);
        final int _tmpTy;
        _tmpTy = _cursor.getInt(_cursorIndexOfTy);
        _result.setTy(_tmpTy);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _result.setSize(_tmpSize);
        final String _tmpTxt;
        if (_cursor.isNull(_cursorIndexOfTxt)) {
          _tmpTxt = null;
        } else {
          _tmpTxt = _cursor.getString(_cursorIndexOfTxt);
        }
        _result.setTxt(_tmpTxt);
        final double _tmpMusic_vol;
        _tmpMusic_vol = _cursor.getDouble(_cursorIndexOfMusicVol);
        _result.setMusic_vol(_tmpMusic_vol);
        final long _tmpDu;
        _tmpDu = _cursor.getLong(_cursorIndexOfDu);
        _result.setDu(_tmpDu);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpView_url;
        if (_cursor.isNull(_cursorIndexOfViewUrl)) {
          _tmpView_url = null;
        } else {
          _tmpView_url = _cursor.getString(_cursorIndexOfViewUrl);
        }
        _result.setView_url(_tmpView_url);
        final String _tmpView_thumb_url;
        if (_cursor.isNull(_cursorIndexOfViewThumbUrl)) {
          _tmpView_thumb_url = null;
        } else {
          _tmpView_thumb_url = _cursor.getString(_cursorIndexOfViewThumbUrl);
        }
        _result.setView_thumb_url(_tmpView_thumb_url);
        final String _tmpThumb_url;
        if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
          _tmpThumb_url = null;
        } else {
          _tmpThumb_url = _cursor.getString(_cursorIndexOfThumbUrl);
        }
        _result.setThumb_url(_tmpThumb_url);
        final String _tmpV_url;
        if (_cursor.isNull(_cursorIndexOfVUrl)) {
          _tmpV_url = null;
        } else {
          _tmpV_url = _cursor.getString(_cursorIndexOfVUrl);
        }
        _result.setV_url(_tmpV_url);
        final long _tmpBmt;
        _tmpBmt = _cursor.getLong(_cursorIndexOfBmt);
        _result.setBmt(_tmpBmt);
        final long _tmpEmt;
        _tmpEmt = _cursor.getLong(_cursorIndexOfEmt);
        _result.setEmt(_tmpEmt);
        final int _tmpAngle;
        _tmpAngle = _cursor.getInt(_cursorIndexOfAngle);
        _result.setAngle(_tmpAngle);
        final long _tmpUpt;
        _tmpUpt = _cursor.getLong(_cursorIndexOfUpt);
        _result.setUpt(_tmpUpt);
        final int _tmpLocal_id;
        _tmpLocal_id = _cursor.getInt(_cursorIndexOfLocalId);
        _result.setLocal_id(_tmpLocal_id);
        final boolean _tmpIsCover;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCover);
        _tmpIsCover = _tmp != 0;
        _result.setCover(_tmpIsCover);
        final boolean _tmpIsNativePhoto;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNativePhoto);
        _tmpIsNativePhoto = _tmp_1 != 0;
        _result.setNativePhoto(_tmpIsNativePhoto);
        final String _tmpParentDir;
        if (_cursor.isNull(_cursorIndexOfParentDir)) {
          _tmpParentDir = null;
        } else {
          _tmpParentDir = _cursor.getString(_cursorIndexOfParentDir);
        }
        _result.setParentDir(_tmpParentDir);
        final String _tmpDraftId;
        if (_cursor.isNull(_cursorIndexOfDraftId)) {
          _tmpDraftId = null;
        } else {
          _tmpDraftId = _cursor.getString(_cursorIndexOfDraftId);
        }
        _result.setDraftId(_tmpDraftId);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _result.setIndex(_tmpIndex);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final String _tmpChangeEtag;
        if (_cursor.isNull(_cursorIndexOfChangeEtag)) {
          _tmpChangeEtag = null;
        } else {
          _tmpChangeEtag = _cursor.getString(_cursorIndexOfChangeEtag);
        }
        _result.setChangeEtag(_tmpChangeEtag);
        final int _tmpScroll_x;
        _tmpScroll_x = _cursor.getInt(_cursorIndexOfScrollX);
        _result.setScroll_x(_tmpScroll_x);
        final DraftData.CropShowRecover _tmpCrop_show_recover;
        final boolean _cursorIndexOfXIsNull = _cursor.isNull(_cursorIndexOfX);
        final boolean _cursorIndexOfYIsNull = _cursor.isNull(_cursorIndexOfY);
        final boolean _cursorIndexOfWIsNull = _cursor.isNull(_cursorIndexOfW);
        final boolean _cursorIndexOfHIsNull = _cursor.isNull(_cursorIndexOfH);
        final boolean _cursorIndexOfScaleIsNull = _cursor.isNull(_cursorIndexOfScale);
        final boolean _cursorIndexOfModelIsNull = _cursor.isNull(_cursorIndexOfModel);
        if (_cursorIndexOfXIsNull && _cursorIndexOfYIsNull && _cursorIndexOfWIsNull && _cursorIndexOfHIsNull && _cursorIndexOfScaleIsNull && _cursorIndexOfModelIsNull) {
          _tmpCrop_show_recover = null;
        } else {
          _tmpCrop_show_recover = new DraftData.CropShowRecover();
          final float _tmpX;
          _tmpX = _cursor.getFloat(_cursorIndexOfX);
          _tmpCrop_show_recover.setX(_tmpX);
          final float _tmpY;
          _tmpY = _cursor.getFloat(_cursorIndexOfY);
          _tmpCrop_show_recover.setY(_tmpY);
          final float _tmpW;
          _tmpW = _cursor.getFloat(_cursorIndexOfW);
          _tmpCrop_show_recover.setW(_tmpW);
          final float _tmpH;
          _tmpH = _cursor.getFloat(_cursorIndexOfH);
          _tmpCrop_show_recover.setH(_tmpH);
          final float _tmpScale;
          _tmpScale = _cursor.getFloat(_cursorIndexOfScale);
          _tmpCrop_show_recover.setScale(_tmpScale);
          final int _tmpModel;
          _tmpModel = _cursor.getInt(_cursorIndexOfModel);
          _tmpCrop_show_recover.setModel(_tmpModel);
        }
        _result.setCrop_show_recover(_tmpCrop_show_recover);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the parent's full-draft loading in a single transaction and returns its list. The list is
   * built before the commit and handed back after endTransaction.
   */
  @Override
  public List<DraftData> getAllDraftsFull() {
    __db.beginTransaction();
    try {
      List<DraftData> _result = super.getAllDraftsFull();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Transaction wrapper for the parent's saveMusics. Whatever deletes and inserts it performs
   * through this class commit together, or all roll back on an exception.
   */
  @Override
  public void saveMusics(String draftId, List<DraftData.MusicsBean> musics) {
    __db.beginTransaction();
    try {
      super.saveMusics(draftId, musics);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Calls the parent's message builder inside a transaction and returns its string. Only an
   * exception skips setTransactionSuccessful and causes a rollback.
   */
  @Override
  public String buildUploadFailMessage(List<String> stringList) {
    __db.beginTransaction();
    try {
      String _result = super.buildUploadFailMessage(stringList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the parent's upsertMedia in one transaction and returns the bean it produced. Any reads
   * and writes it makes through this class are committed as a single unit.
   */
  @Override
  public DraftData.MediaBean upsertMedia(DraftData.MediaBean media) {
    __db.beginTransaction();
    try {
      DraftData.MediaBean _result = super.upsertMedia(media);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the parent's rotatePhotos with the rotation delta, local id and etag in one transaction.
   * The raw-typed list it returns is captured inside try and handed back after the transaction
   * ends.
   */
  @Override
  public List rotatePhotos(int rotationDelta, int localId, String etag) {
    __db.beginTransaction();
    try {
      List _result = super.rotatePhotos(rotationDelta, localId, etag);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the parent's text updates for the given etag and media list in one transaction, so a
   * failure partway leaves none of that call's text changes in place.
   */
  @Override
  public void updatePhotoTexts(String etag, List<DraftData.MediaBean> medias) {
    __db.beginTransaction();
    try {
      super.updatePhotoTexts(etag, medias);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the parent's replaceDraft, which receives the new bean and the old id, inside one
   * transaction. An exception rolls back every change from the call rather than leaving part of
   * the replacement written.
   */
  @Override
  public void replaceDraft(DraftData draft, String oldId) {
    __db.beginTransaction();
    try {
      super.replaceDraft(draft, oldId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * resetDraft gets the same single-transaction wrapper as replaceDraft and takes the same
   * argument types.
   */
  @Override
  public void resetDraft(DraftData draft, String oldId) {
    __db.beginTransaction();
    try {
      super.resetDraft(draft, oldId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Fills the draft's related data through the parent inside one transaction. The
   * suspending-transaction assertion is made by the individual queries and writes that call
   * reaches, not by this wrapper.
   */
  @Override
  public void fillDraftRelations(DraftData draft) {
    __db.beginTransaction();
    try {
      super.fillDraftRelations(draft);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
