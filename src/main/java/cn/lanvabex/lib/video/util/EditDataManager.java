package cn.lanvabex.lib.video.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.cache.CacheManager;
import cn.lanvabex.lib.video.bean.NewTimelineData;
import cn.lanvabex.lib.video.bean.VideoEditRecord;
import cn.lanvabex.lib.video.database.DraftDatabase;
import cn.lanvabex.lib.video.database.DraftRecord;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * The edit in progress: its record (timeline JSON, cover, story, uuid) and its draft row. Each
 * save writes the timeline and a cover frame into the record, keeps it under "last.record" so a
 * lost editor can restore it, and stores it as a draft.
 */
public class EditDataManager {
    private static final EditDataManager INSTANCE = new EditDataManager();
    private VideoEditRecord record;

    public static EditDataManager getInstance() {
        return INSTANCE;
    }

    public VideoEditRecord getCurrentRecord() {
        if (record == null) {
            record = new VideoEditRecord();
        }
        return record;
    }

    public VideoEditRecord getCurrentDraft() {
        return getCurrentRecord();
    }

    public VideoEditRecord getRecord() {
        return getCurrentRecord();
    }

    public VideoEditRecord getEditData() {
        return getCurrentRecord();
    }

    /** Starts editing a saved record (its timeline is already in NewTimelineData). */
    public void startEditing(VideoEditRecord record) {
        this.record = record;
    }

    public void restoreRecord(VideoEditRecord record) {
        startEditing(record);
    }

    public void restore(VideoEditRecord record) {
        startEditing(record);
    }

    public String getCoverPath() {
        return getCurrentRecord().getCoverPath();
    }

    public void setCoverPath(String coverPath) {
        getCurrentRecord().setCoverPath(coverPath);
    }

    public String getStory() {
        return getCurrentRecord().getStory();
    }

    /**
     * Saves the edit: duration, timeline JSON and, when given, the cover frame; then the cached
     * copy and the draft row. updateTime moves the draft to the top of the draft box.
     */
    public void saveRecord(long duration, Bitmap cover, boolean updateTime) {
        VideoEditRecord current = getCurrentRecord();
        if (TextUtils.isEmpty(current.getUuid())) {
            current.setUuid(UUID.randomUUID().toString());
        }
        if (current.getRecordId() == 0) {
            current.setRecordId(System.currentTimeMillis());
        }
        current.setDuration(duration);
        current.setTimelineData(NewTimelineData.getInstance().toJson());
        if (cover != null) {
            File file = new File(new File(BaseApplication.getInstance().getFilesDir(), "cover"), current.getUuid() + ".jpg");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                cover.compress(Bitmap.CompressFormat.JPEG, 90, out);
                current.setCoverPath(file.getAbsolutePath());
            } catch (IOException ignored) {
                // the draft keeps its previous cover
            }
        }
        String json = new Gson().toJson(current);
        CacheManager.put("last.record", json);
        DraftDatabase database = DraftDatabase.getInstance(BaseApplication.getInstance());
        DraftRecord draft = database.getRecord(current.getRecordId());
        if (draft == null) {
            draft = new DraftRecord();
            draft.setId(current.getRecordId());
            draft.setCreateTime(System.currentTimeMillis());
            draft.setUpdateTime(System.currentTimeMillis());
            draft.setTitle("星河视频");
        }
        if (updateTime) {
            draft.setModifiedTime(System.currentTimeMillis());
        }
        draft.setUuid(current.getUuid());
        draft.setDuration(duration);
        draft.setCoverPath(current.getCoverPath());
        draft.setTimelineData(current.getTimelineData());
        draft.setRecordJson(json);
        database.updateDraft(draft);
    }

    public void saveCover(long duration, Bitmap cover, boolean showToast) {
        saveRecord(duration, cover, showToast);
    }

    public void syncTimeline(long duration, Bitmap cover, boolean updateTime) {
        saveRecord(duration, cover, updateTime);
    }
}
