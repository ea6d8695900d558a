package cn.lanvabex.lib.voice.helper;

import cn.lanvabex.lib.voice.bean.VideoEditRecord;

/**
 * The voice-over edit in progress: its record (timeline, cover, story, record id).
 */
public class VideoRecordManager {
    private static final VideoRecordManager INSTANCE = new VideoRecordManager();
    private VideoEditRecord record = new VideoEditRecord();

    public static VideoRecordManager getInstance() {
        return INSTANCE;
    }

    public VideoEditRecord getRecord() {
        return record;
    }

    public VideoEditRecord getRecordInfo() {
        return record;
    }

    public String getCoverPath() {
        return record.getCoverPath();
    }

    public void setCoverPath(String coverPath) {
        record.setCoverPath(coverPath);
    }

    /** The cover a publish falls back to when it has none of its own. */
    public String getDefaultCoverPath() {
        return record.getCoverPath() == null ? "" : record.getCoverPath();
    }

    public String getStory() {
        return record.getStory();
    }
}
