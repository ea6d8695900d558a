package cn.lanvabex.lib.video.edit.bean;

import java.io.Serializable;

/**
 * A clip of the timeline data: where it sits on its track (index) and on the timeline (in/out
 * point), which part of its source it plays (trim in/out) and the engine object it is bound to.
 * Clips sort by in point.
 */
public class ClipInfo extends NvsObject<Object> implements Comparable<ClipInfo>, Cloneable, Serializable {
    protected String type;
    protected int index;
    protected long inPoint;
    protected long outPoint;
    protected long trimIn;
    protected long trimOut;
    protected String filePath;
    protected String name;
    protected double speed = 1;
    protected float volume = 1;
    protected long originalDuring;
    protected String drawText;
    protected int audioType;

    public ClipInfo() {
    }

    public ClipInfo(String type) {
        this.type = type;
    }

    /** Binds this clip to its engine track; subclasses add themselves to the track. */
    public Object bindToTimeline(Object track) {
        return null;
    }

    public String getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTrackIndex() {
        return index;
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

    /** Sets the trim out and moves the out point by the same amount. */
    public void changeTrimOut(long trimOut) {
        outPoint += trimOut - this.trimOut;
        this.trimOut = trimOut;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getName() {
        return name;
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

    public long getOriginalDuring() {
        return originalDuring;
    }

    public void setOriginalDuring(long originalDuring) {
        this.originalDuring = originalDuring;
    }

    public String getDrawText() {
        return drawText;
    }

    public void setDrawText(String drawText) {
        this.drawText = drawText;
    }

    public int getAudioType() {
        return audioType;
    }

    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }

    @Override
    public int compareTo(ClipInfo o) {
        return Long.compare(inPoint, o.inPoint);
    }

    @Override
    public ClipInfo clone() {
        try {
            return (ClipInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
