/*
 * Room DAO for local drafts: a draft row plus the media, music and cover rows linked to it by
 * draftId, and a qetag_table lookup. Abstract methods each carry one SQL statement. The concrete
 * @Transaction methods combine them into whole-draft operations: saving a draft with its media,
 * loading a draft with its children attached, relabeling or clearing a draft, and updating media
 * after upload. Several of these catch and log exceptions instead of throwing, so the transaction
 * still commits whatever was written before the failure. Two methods wrap work in RxJava chains
 * that subscribe on the io scheduler and deliver results on the Android main thread.
 */
package app.draft.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.album.bean.QetagTransform;
import app.draft2.DraftRepository;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

@Dao
public abstract class DraftDataDao {
    public DraftDataDao() {
    }

    /**
     * Writes the draft row, then its cover if it has one, then replaces the draft's whole media
     * set with medias. If medias is null or empty, the draft ends up with no media rows. A null
     * draft writes nothing.
     */
    @Transaction
    public void insertDraftPhotos(FetchDraftData.DraftData newDraft, List<FetchDraftData.DraftData.MediaBean> medias) {
        if (newDraft == null) {
            return;
        }

        try {
            //保存草稿信息，如果草稿不存在，则插入一条，如果已经存在，则替换
            insertDraft(newDraft);
            //不一定有封面
            if (newDraft.getCover() != null) {
                insertCover(newDraft.getCover());
            }

            // Clearing first is what makes the stored set equal the new list. REPLACE alone would
            // keep rows that are missing from medias.
            deleteMediasByDraftId(newDraft.getId());

            if (!Util.isEmpty(medias)) {
                // Each media is stamped with this draft's id, so its row lands under this draft
                // whatever draftId the bean carried before.
                for (FetchDraftData.DraftData.MediaBean mb : medias) {
                    if (mb != null) {
                        mb.setDraftId(newDraft.getId());
                    }
                }

                insertMedias(medias);
            }

        } catch (Exception e) {
            // The error is logged and swallowed. The caller sees a normal return, and the writes
            // made before the failure are committed with the transaction.
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("insertDraftPhoto error:"), "DraftDataDao");
        }
    }

    /**
     * Builds a lazy Single, so nothing runs until it is subscribed. Each id goes through
     * ListMapper, items failing FilterPredicate are dropped, and the rest are collected into one
     * list with an initial capacity of 16. EventTracker then maps that list using this DAO and
     * newDraft. The work runs on the io scheduler and the result arrives on the main thread. An
     * empty ids list still yields one empty list.
     */
    public final SingleObserveOn toDraftPhotoSingle(FetchDraftData.DraftData newDraft, ArrayList ids) {
        //在io线程处理，结果回到主线程
        io.reactivex.Observable source = io.reactivex.Observable.fromIterable(ids);
        ListMapper listMapper = new ListMapper();
        io.reactivex.internal.operators.observable.ObservableMap mapped = new io.reactivex.internal.operators.observable.ObservableMap<>(source, listMapper);
        FilterPredicate filterPredicate = new FilterPredicate();
        io.reactivex.internal.operators.observable.ObservableFilter filtered = new io.reactivex.internal.operators.observable.ObservableFilter<>(mapped, filterPredicate);
        // Repeats RxJava's own argument check for toList; with the constant 16 it never throws.
        io.reactivex.internal.functions.ObjectHelper.verifyPositive(16, "capacityHint");
        io.reactivex.internal.operators.observable.ObservableToListSingle collected = new io.reactivex.internal.operators.observable.ObservableToListSingle<>(filtered, 16);
        EventTracker eventTracker = new EventTracker(this, newDraft);
        io.reactivex.internal.operators.single.SingleMap mappedSingle = new io.reactivex.internal.operators.single.SingleMap<>(collected, eventTracker);
        io.reactivex.Scheduler ioScheduler = io.reactivex.schedulers.Schedulers.io();
        // This is the same null guard that RxJava's subscribeOn applies before wrapping.
        if (ioScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        SingleSubscribeOn subscribed = new SingleSubscribeOn<>(mappedSingle, ioScheduler);
        io.reactivex.Scheduler mainScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
        return new SingleObserveOn<>(subscribed, mainScheduler);
    }

    /**
     * Stamps each music with draftId and sets its index to its list position. Every type other
     * than 1 becomes 2, so types 1, 0, 3 become 1, 2, 2. The rows are then upserted and the
     * draft's mt is set to now. A null or empty list writes nothing and leaves mt unchanged. A
     * null element throws inside the loop, and that error is only logged.
     */
    @Transaction
    public void saveMusics(String draftId, List<FetchDraftData.DraftData.MusicsBean> musics) {
        try {
            if (!Util.isEmpty(musics)) {
                for (int i = 0; i < musics.size(); i++) {
                    FetchDraftData.DraftData.MusicsBean music = musics.get(i);
                    music.setDraftId(draftId);
                    music.setIndex(i);
                    //记录音乐的类型
                    if (music.getType() != 1) {
                        music.setType(2);
                    }
                }
                insertMusics(musics);
                updateDraftModifyTime(System.currentTimeMillis(), draftId);
            }

        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("saveUpldateMusic error:"), "DraftDataDao");
        }
    }


    /**
     * Loads media and music in index order, plus the cover, and sets all three on newDraft. When
     * no cover is stored but media exist, a cover is built from the first media and written to the
     * database only. newDraft's cover field stays null for this call, and the built cover appears
     * on the next load. A null draft is ignored.
     */
    @Transaction
    public void fillDraftRelations(FetchDraftData.DraftData newDraft) {
        if (newDraft != null) {
            List<FetchDraftData.DraftData.MediaBean> medias = getMediasByDraftId(newDraft.getId());
            List<FetchDraftData.DraftData.MusicsBean> musicsBean = getMusicsByDraftId(newDraft.getId());
            FetchDraftData.DraftData.CoverBean cover = getCoverByDraftId(newDraft.getId());
            newDraft.setMedia(medias);
            newDraft.setMusics(musicsBean);
            newDraft.setCover(cover);

            if (cover == null && medias != null && medias.size() > 0) {
                //插入封面信息
                FetchDraftData.DraftData.CoverBean cb = DraftRepository.buildCover(newDraft, medias.get(0));
                insertCover(cb);
            }
        }
    }

    /**
     * All three steps share one transaction and none of them catches exceptions. An exception in
     * any step therefore rolls the whole replacement back.
     */
    @Transaction
    public void replaceDraft(FetchDraftData.DraftData draftData, String localDraftId) {

        resetDraft(draftData, localDraftId);

        //更新对应media所属的草稿id
        moveMediaToDraft(localDraftId, draftData.getId());

        //更新对应music所属的草稿id
        moveMusicToDraft(localDraftId, draftData.getId());
    }

    /**
     * Deletes the row stored under draftId and inserts draftData under its own id, so passing a
     * different id effectively renames the draft row. The cover is written only if draftData
     * carries one. Media and music rows keyed to either id are left as they are. A null draftData
     * throws.
     */
    @Transaction
    public void resetDraft(FetchDraftData.DraftData draftData, String draftId) {

        deleteDraftById(draftId);

        insertDraft(draftData);

        if (draftData.getCover() != null) {
            insertCover(draftData.getCover());
        }
    }

    /**
     * 更新一张照片/视频
     * @return 内容已经完全更新了的目标媒体
     */
    @Transaction
    public FetchDraftData.DraftData.MediaBean updatePhoto(FetchDraftData.DraftData.MediaBean media) {
        // Stays null when media is null or when the update throws.
        FetchDraftData.DraftData.MediaBean result = null;

        try {

            if (media != null) {
                // The UPDATE matches on qetag, so every row that shares this qetag, in any draft,
                // gets the same server values. The read-back then picks this media's row by
                // local_id.
                updateMediaByQetag(media.getQetag(), media.getChangeEtag(), media.getId(),
                        media.getQid(), media.getUpt(), media.getUrl(), media.getV_url(), media.getThumb_url(), media.getSize(),
                        media.isNativePhoto());
                result = getMediaByLocalId(media.getLocal_id());
            }
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("updatePhoto error:"), "DraftDataDao");
        }

        return result;
    }

    /**
     * Writes the media row, replacing a stored row with the same local id, and returns it as
     * stored.
     */
    @Transaction
    public FetchDraftData.DraftData.MediaBean upsertMedia(FetchDraftData.DraftData.MediaBean media) {
        // insertMedias only accepts a list, hence the one-element wrapper. The read-back returns
        // the row as the database holds it after the write.
        insertMedias(Collections.singletonList(media));
        return getMediaByLocalId(media.getLocal_id());
    }

    /**
     * Sets the angle of the single media that matches both localId and draftId, then returns the
     * draft's full media list in index order. The result is never null; a draft with no media
     * gives an empty list.
     */
    @Transaction
    public List rotatePhotos(int angle, int localId, String draftId) {
        List list;

        updateMediaAngle(angle, localId, draftId);
        list = getMediasByDraftId(draftId);
        if (list == null) {
            list = new ArrayList();
        }

        return list;
    }

    @Transaction
    public void updatePhotoTexts(String draftId, List<FetchDraftData.DraftData.MediaBean> medias) {
        try {
            if (!Util.isEmpty(medias)) {
                for (FetchDraftData.DraftData.MediaBean media : medias) {
                    // Rows are matched by each media's local_id and by the draftId argument; the
                    // draftId stored on each bean is not used. If an exception occurs mid-loop, it
                    // is logged and the rows already updated keep their new text.
                    updateMediaTxt(media.getLocal_id(), draftId, media.getTxt());
                }
            }
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("updatePhotoTxts error:"), "DraftDataDao");
        }
    }

    /**
     * Removes the child rows before the draft row. deleteDraft matches on the entity's primary
     * key. A null draft does nothing, and a failure is logged after whatever deletes already ran.
     */
    @Transaction
    public void emptyDraft(FetchDraftData.DraftData draftData) {

        if (draftData != null) {
            try {
                deleteMediasByDraftId(draftData.getId());
                deleteMusicsByDraftId(draftData.getId());
                deleteCoversByDraftId(draftData.getId());
                deleteDraft(draftData);

            } catch (Exception e) {
                android.support.v4.media.MediaLogger.error(e, new StringBuilder("emptyDraft error:"), "DraftDataDao");
            }
        }
    }

    /**
     * draft.getId() is read at call time, so a null draft throws immediately rather than on
     * subscribe. RxJava's just() also rejects a null id at call time. CoverHelper is given the id
     * along with this DAO and the draft; its work runs on io and its results come back on the main
     * thread.
     */
    public final ObservableObserveOn deleteDraftAsync(FetchDraftData.DraftData draft) {
        io.reactivex.Observable source = io.reactivex.Observable.just(draft.getId());
        CoverHelper coverHelper = new CoverHelper(this, draft);
        return (ObservableObserveOn) new io.reactivex.internal.operators.observable.ObservableMap<>(source, coverHelper).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Only rows of this draft that are not native photos and have a positive id qualify. Room
     * returns null when none match and the first row when several do.
     */
    @Transaction
    public FetchDraftData.DraftData.MediaBean getMediaByEtag(String draftId, String etag) {
        return getMediaByDraftIdAndEtag(draftId, etag);
    }

    /**
     * Drafts come back newest mt first. Each one is filled through fillDraftRelations, which can
     * also write a cover, so this read may insert rows.
     */
    @Transaction
    public List<FetchDraftData.DraftData> getAllDraftsFull() {
        List<FetchDraftData.DraftData> result = queryAllDrafts();
        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                FetchDraftData.DraftData draftData = result.get(i);
                fillDraftRelations(draftData);
            }
        }

        return result;
    }

    /**
     * Returns null when no draft has that album id; otherwise returns the draft with its media,
     * music and cover attached.
     */
    @Transaction
    public FetchDraftData.DraftData getFullDraftByAlbumId(long id) {
        FetchDraftData.DraftData result = getDraftByAlbumId(id);
        if (result != null) {
            fillDraftRelations(result);
        }
        return result;
    }

    /**
     * Returns an empty string when no native media match any etag. Otherwise it collects the index
     * of every native media row, from any draft, whose qetag is in the list. Rows with ty 6 are
     * counted as videos and all other rows as photos. The positions shown in the message are index
     * + 1.
     */
    @Transaction
    public String buildUploadFailMessage(List<String> uploadFailedEtags) {
        String result = "";

        ArrayList<Integer> failIndexes = new ArrayList<>();
        boolean hasPhotoFail = false;
        boolean hasVideoFail = false;
        int failVideoCount = 0;
        int failPhotoCount = 0;
        // A null list throws here, because there is no null check before the loop.
        for (String etag : uploadFailedEtags) {
            List<FetchDraftData.DraftData.MediaBean> failedMedias = getMediasByEtag(etag);
            if (!Util.isEmpty(failedMedias)) {
                for (FetchDraftData.DraftData.MediaBean media : failedMedias) {
                    // Rows that are not native photos are skipped: they add no position and are
                    // not counted.
                    if (media != null && media.isNativePhoto()) {
                        failIndexes.add(media.getIndex());
                        //类型6为视频
                        if (media.getTy() == 6) {
                            failVideoCount++;
                            hasVideoFail = true;
                        } else {
                            failPhotoCount++;
                            hasPhotoFail = true;
                        }
                    }
                }
            }
        }

        // Repeated indexes are removed while first-seen order is kept, then the sort puts them in
        // order. For example, indexes 4, 0, 4, 2 become 0, 2, 4 and are shown as 1、3、5. The counts
        // are per row, so they can exceed the number of positions listed.
        ArrayList<Integer> newList = new ArrayList<Integer>(new LinkedHashSet<>(failIndexes));

        Collections.sort(newList);
        if (newList.size() > 0) {
            // Up to three positions are all listed. With more than three, only the first two
            // positions appear, together with the photo and video counts.
            if (newList.size() <= 3) {

                StringBuilder sb = new StringBuilder();
                for ( Integer i : newList ) {
                    sb.append(i + 1);
                    sb.append("、");
                }
                if (sb.length() > 0) {
                    // Drops the separator that was appended after the last position.
                    sb.deleteCharAt(sb.length() - 1);
                }
                if (sb.length() > 0) {
                    if (hasPhotoFail && hasVideoFail) {
                        //序号为1、2的照片和视频上传失败，是否放弃失败照片视频，继续提交制作？
                        result = String.format("\u5e8f\u53f7\u4e3a%s\u7684\u7167\u7247\u548c\u89c6\u9891\u4e0a\u4f20\u5931\u8d25\uff0c\u662f\u5426\u653e\u5f03\u5931\u8d25\u7167\u7247\u89c6\u9891\uff0c\u7ee7\u7eed\u63d0\u4ea4\u5236\u4f5c\uff1f", sb.toString());
                    } else {
                        if (hasVideoFail) {
                            //序号为1、2的视频上传失败，是否放弃失败视频，继续提交制作？
                            result = String.format("\u5e8f\u53f7\u4e3a%s\u7684\u89c6\u9891\u4e0a\u4f20\u5931\u8d25\uff0c\u662f\u5426\u653e\u5f03\u5931\u8d25\u89c6\u9891\uff0c\u7ee7\u7eed\u63d0\u4ea4\u5236\u4f5c\uff1f", sb.toString());
                        } else {
                            //序号为1、2的照片上传失败，是否放弃失败照片，继续提交制作？
                            result = String.format("\u5e8f\u53f7\u4e3a%s\u7684\u7167\u7247\u4e0a\u4f20\u5931\u8d25\uff0c\u662f\u5426\u653e\u5f03\u5931\u8d25\u7167\u7247\uff0c\u7ee7\u7eed\u63d0\u4ea4\u5236\u4f5c\uff1f", sb.toString());
                        }
                    }
                }
            } else {
                // For example, indexes 0, 1, 5, 7 with three photos and one video give positions 1
                // and 2, with counts 3 and 1, in the photo-and-video template.
                if (hasPhotoFail && hasVideoFail) {
                    //序号为1、2等3张照片和2个视频上传失败，是否放弃失败照片视频，继续提交制作？
                    result = String.format("\u5e8f\u53f7\u4e3a%d\u3001%d\u7b49%d\u5f20\u7167\u7247\u548c%d\u4e2a\u89c6\u9891\u4e0a\u4f20\u5931\u8d25\uff0c\u662f\u5426\u653e\u5f03\u5931\u8d25\u7167\u7247\u89c6\u9891\uff0c\u7ee7\u7eed\u63d0\u4ea4\u5236\u4f5c\uff1f",
                            newList.get(0) + 1, newList.get(1) + 1, failPhotoCount, failVideoCount);
                } else {
                    if (hasVideoFail) {
                        //序号为1、2等2个视频上传失败，是否放弃失败视频，继续提交制作？
                        result = String.format("\u5e8f\u53f7\u4e3a%d\u3001%d\u7b49%d\u4e2a\u89c6\u9891\u4e0a\u4f20\u5931\u8d25\uff0c\u662f\u5426\u653e\u5f03\u5931\u8d25\u89c6\u9891\uff0c\u7ee7\u7eed\u63d0\u4ea4\u5236\u4f5c\uff1f",
                                newList.get(0) + 1, newList.get(1) + 1, failVideoCount);
                    } else {
                        //序号为1、2等3张照片上传失败，是否放弃失败照片，继续提交制作？
                        result = String.format("\u5e8f\u53f7\u4e3a%d\u3001%d\u7b49%d\u5f20\u7167\u7247\u4e0a\u4f20\u5931\u8d25\uff0c\u662f\u5426\u653e\u5f03\u5931\u8d25\u7167\u7247\uff0c\u7ee7\u7eed\u63d0\u4ea4\u5236\u4f5c\uff1f",
                                newList.get(0) + 1, newList.get(1) + 1, failPhotoCount);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Saves the draft, cover and media through insertDraftPhotos, then the music using the same
     * index and type rules as saveMusics, but without touching mt. Because insertDraftPhotos
     * swallows its own errors, music is still written when the media step fails. A null draftData
     * throws on getMedia, and that error is only logged.
     */
    @Transaction
    public void initDraftData(FetchDraftData.DraftData draftData) {
        try {

            //草稿信息插入
            insertDraftPhotos(draftData, draftData.getMedia());

            FetchDraftData.DraftData.CoverBean cover = draftData.getCover();
            //插入封面信息
            if (cover != null) {
                insertCover(cover);
            }

            //音乐插入
            List<FetchDraftData.DraftData.MusicsBean> musics = draftData.getMusics();
            if (!Util.isEmpty(musics)) {
                for (int i = 0; i < musics.size(); i++) {
                    FetchDraftData.DraftData.MusicsBean music = musics.get(i);
                    music.setDraftId(draftData.getId());
                    music.setIndex(i);
                    //记录音乐的类型
                    if (music.getType() != 1) {
                        music.setType(2);
                    }
                }
                insertMusics(musics);
            }

        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("initDraftData error:"), "DraftDataDao");
        }
    }

    /**
     * A REPLACE insert deletes any stored row that conflicts on a unique or primary key and then
     * inserts the new one, so these methods also work as upserts.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertQetag(QetagTransform qetagTransform);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertCover(FetchDraftData.DraftData.CoverBean coverBean);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertDraft(FetchDraftData.DraftData draftData);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insertMusics(List<FetchDraftData.DraftData.MusicsBean> musicsBeans);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insertMedias(List<FetchDraftData.DraftData.MediaBean> medias);

    /**
     * Matches on local_id alone, in any draft, and returns the number of rows changed.
     */
    @Query("UPDATE media_table SET x = :x, y = :y , w = :width , h = :height , scale = :scale , model = :model WHERE local_id = :localId")
    public abstract int updateMediaLayout(int localId, float x, float y,float width,float height,float scale,int model);

    @Query("UPDATE draft_table SET mt = :mt WHERE id = :draftId")
    public abstract void updateDraftModifyTime(long mt, String draftId);

    @Query("UPDATE media_table SET angle = :rotate WHERE local_id = :localId AND draftId = :draftId")
    abstract void updateMediaAngle(int rotate, int localId, String draftId);

    /**
     * draftId is the value written and id is the draftId matched: every media row under id moves
     * to draftId.
     */
    @Query("UPDATE media_table SET draftId = :draftId WHERE draftId = :id")
    public abstract void moveMediaToDraft(String draftId, String id);

    @Query("UPDATE music_table SET draftId = :draftId WHERE draftId = :id")
    public abstract void moveMusicToDraft(String draftId, String id);

    /**
     * Returns the number of rows whose qetag matched; every draft is searched.
     */
    @Query("UPDATE media_table SET changeEtag = :changeTag, id = :id , qid = :qid , upt = :upt , url = :url , v_url = :vurl," +
            "thumb_url = :thumbUrl, size = :size,isNativePhoto = :isNative WHERE qetag = :qetag")
    abstract int updateMediaByQetag(String qetag, String changeTag, long id, long qid, long upt, String url,
                                    String vurl, String thumbUrl, long size, boolean isNative);

    @Query("UPDATE media_table SET txt = :subTitle WHERE local_id = :localId AND draftId = :draftId")
    public abstract void updateMediaTxt(int localId, String draftId, String subTitle);

    /**
     * Updates rows matched by the beans' primary keys; beans with no stored row are skipped.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateMedias(List<FetchDraftData.DraftData.MediaBean> medias);

    @Query("UPDATE draft_table SET color = :color,model = :model,tpl_id = :tplId,mt = :mt WHERE id = :draftId")
    public abstract void updateDraftColorModel(String color,String model,int tplId,long mt,long draftId);

    @Query("UPDATE draft_table SET color = :color,model = :model,flevel = :fLevel,fname = :fSty,tpl_id = :tplId,mt = :mt WHERE id = :draftId")
    public abstract void updateDraftFilter(String color, String model, int fLevel, String fSty, String tplId,long mt,long draftId);

    @Query("UPDATE media_table SET v_url = :vUrl,music_vol = :musicVol,bmt = :beginTime,emt = :endTime WHERE draftId = :draftId AND local_id = :localId")
    public abstract void updateMediaVolume(String vUrl,int musicVol,String beginTime,double endTime, long draftId, long localId);

    @Query("DELETE FROM cover_table WHERE draftId = :draftId")
    public abstract void deleteCoversByDraftId(String draftId);

    @Delete
    public abstract void deleteDraft(FetchDraftData.DraftData newDraft);

    @Query("DELETE FROM draft_table WHERE id = :draftId")
    public abstract void deleteDraftById(String draftId);

    @Query("DELETE FROM music_table WHERE music_id = :musicId")
    public abstract void deleteMusicById(long musicId);

    @Query("DELETE FROM music_table WHERE draftId = :draftId")
    public abstract void deleteMusicsByDraftId(String draftId);

    /**
     * Room expands the list into the IN clause, so an empty list matches no rows.
     */
    @Query("DELETE FROM media_table WHERE draftId = :draftId AND local_id IN (:localIds)")
    abstract void deleteMediasByIds(String draftId, List<Integer> localIds);

    @Query("DELETE FROM media_table WHERE draftId = :draftId")
    public abstract void deleteMediasByDraftId(String draftId);

    @Query("SELECT * FROM qetag_table WHERE originalEtag = :sourceEtag")
    public abstract QetagTransform getQetagTransform(String sourceEtag);

    @Query("SELECT * FROM cover_table WHERE draftId = :draftId")
    abstract FetchDraftData.DraftData.CoverBean getCoverByDraftId(String draftId);

    @Query("SELECT * FROM draft_table WHERE album_id = :albumId")
    protected abstract FetchDraftData.DraftData getDraftByAlbumId(long albumId);

    /**
     * Orders by mt so the most recently modified draft comes first.
     */
    @Query("SELECT * FROM draft_table ORDER BY `mt` DESC")
    public abstract ArrayList queryAllDrafts();

    /**
     * `index` is back-quoted because INDEX is an SQL keyword.
     */
    @Query("SELECT * FROM music_table WHERE draftId = :draftId ORDER BY `index` ASC")
    abstract ArrayList getMusicsByDraftId(String draftId);

    @Query("SELECT * FROM media_table WHERE draftId = :draftId AND isNativePhoto = 1")
    public abstract ArrayList getNativeMedias(String draftId);

    @Query("SELECT * FROM media_table WHERE draftId = :draftId AND qetag = :etag AND isNativePhoto = 0 AND id > 0")
    abstract FetchDraftData.DraftData.MediaBean getMediaByDraftIdAndEtag(String draftId, String etag);

    /**
     * Room returns the first row of the ordered result: the non-native media with a positive id
     * and the lowest index.
     */
    @Query("SELECT * FROM media_table WHERE draftId = :draftId AND isNativePhoto = 0 AND id > 0 ORDER BY `index` ASC")
    public abstract FetchDraftData.DraftData.MediaBean getFirstNonNativeMedia(String draftId);

    /**
     * Matches on local_id alone, across all drafts.
     */
    @Query("SELECT * FROM media_table WHERE local_id = :localId")
    public abstract FetchDraftData.DraftData.MediaBean getMediaByLocalId(int localId);

    @Query("SELECT * FROM media_table WHERE draftId = :draftId ORDER BY `index` ASC")
    public abstract ArrayList getMediasByDraftId(String draftId);

    /**
     * Rows whose txt is NULL are not counted, because NULL <> '' is not true in SQL.
     */
    @Query("SELECT COUNT(*) FROM media_table WHERE draftId = :draftId AND txt <> '' ")
    public abstract int countMediasWithText(String draftId);

    /**
     * Matches across every draft, which is why buildUploadFailMessage can find rows from several
     * drafts.
     */
    @Query("SELECT * FROM media_table WHERE qetag = :etag")
    abstract ArrayList getMediasByEtag(String etag);

}
