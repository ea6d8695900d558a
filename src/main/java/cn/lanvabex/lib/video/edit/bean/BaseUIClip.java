/*
 * Holds the display state of one clip on a track row as plain fields with getters and setters and
 * no logic. The type string picks how the row draws the clip; index and trackIndex place it, and
 * tempTrackIndex holds a separate row index. In and out points are timeline times, trim in and out
 * are source times, and speed and volume start at 1. recordArray with recordLength carries
 * waveform samples, and nvsObject keeps the engine object as a plain Object.
 */
package cn.lanvabex.lib.video.edit.bean;

/**
 * What a track row draws for one clip: its kind ("video", "audio", "caption", "sticker",
 * "compound_caption"), its row and its times, plus the recording waveform while it grows.
 */
public class BaseUIClip {
    private String type;
    private String videoType;
    private int audioType;
    private int index;
    private int trackIndex;
    /**
     * -1 until set, so a reader can tell an unset value from row 0.
     */
    private int tempTrackIndex = -1;
    private long inPoint;
    private long outPoint;
    private long trimIn;
    private long trimOut;
    private long originalDuring;
    /**
     * Read-only here: there is no setter, so both keep their default of 0.
     */
    private long audioFadeIn;
    private long audioFadeOut;
    /**
     * speed and volume default to 1, so a clip built without them gets unit speed and unit volume.
     */
    private double speed = 1;
    private float volume = 1;
    private String filePath;
    private String iconFilePath;
    private String text;
    private String drawText;
    /**
     * The array and recordLength are set independently; nothing here keeps recordLength within
     * recordArray.length.
     */
    private float[] recordArray;
    private int recordLength;
    /**
     * Typed as Object, so callers cast it back to the engine type they stored.
     */
    private Object nvsObject;

    public BaseUIClip() {
    }

    /**
     * Sets only type; every other field keeps its default.
     */
    public BaseUIClip(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public int getAudioType() {
        return audioType;
    }

    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    public void setTrackIndex(int trackIndex) {
        this.trackIndex = trackIndex;
    }

    public int getTempTrackIndex() {
        return tempTrackIndex;
    }

    public void setTempTrackIndex(int tempTrackIndex) {
        this.tempTrackIndex = tempTrackIndex;
    }

    public long getInPoint() {
        return inPoint;
    }

    public void setInPoint(long inPoint) {
        this.inPoint = inPoint;
    }

    public long getOutPoint() {
        return outPoint;
    }

    public void setOutPoint(long outPoint) {
        this.outPoint = outPoint;
    }

    public long getTrimIn() {
        return trimIn;
    }

    public void setTrimIn(long trimIn) {
        this.trimIn = trimIn;
    }

    public long getTrimOut() {
        return trimOut;
    }

    public void setTrimOut(long trimOut) {
        this.trimOut = trimOut;
    }

    /**
     * originalDuring and drawText have setters but no getters in this class.
     */
    public void setOriginalDuring(long originalDuring) {
        this.originalDuring = originalDuring;
    }

    public long getAudioFadeIn() {
        return audioFadeIn;
    }

    public long getAudioFadeOut() {
        return audioFadeOut;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getIconFilePath() {
        return iconFilePath;
    }

    public void setIconFilePath(String iconFilePath) {
        this.iconFilePath = iconFilePath;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDrawText(String drawText) {
        this.drawText = drawText;
    }

    /**
     * Returns the stored array itself, not a copy, so changes the caller makes show up in this
     * clip.
     */
    public float[] getRecordArray() {
        return recordArray;
    }

    public void setRecordArray(float[] recordArray) {
        this.recordArray = recordArray;
    }

    public int getRecordLength() {
        return recordLength;
    }

    public void setRecordLength(int recordLength) {
        this.recordLength = recordLength;
    }

    public Object getNvsObject() {
        return nvsObject;
    }

    public void setNvsObject(Object nvsObject) {
        this.nvsObject = nvsObject;
    }
}
