/*
 * Keeps the editable state of one video record and turns it into JSON and back with Gson: toString
 * writes every non-null field, and fromJson builds a new object from such text. The list of
 * NetResources is the only collection, and addNetResource and clear change it in place.
 */
package cn.lanvabex.lib.voice.bean;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class VideoEditRecord {
    /**
     * Starts empty so addNetResource works on a new object; setNetResources puts the caller's own
     * list in its place, and after passing null any later add or clear throws
     * NullPointerException.
     */
    private ArrayList<NetResources> netResources = new ArrayList<>();
    private long recordId = 0;
    private long duration;
    private String albumId;
    private String coverPath;
    private String timelineData;
    private String vid;
    private String v_url;
    private String story;

    /**
     * Gson builds the object through the implicit no-argument constructor, so keys absent from the
     * JSON keep their initial values, such as an empty list and recordId 0.
     */
    public static VideoEditRecord fromJson(String json) {
        return new Gson().fromJson(json, VideoEditRecord.class);
    }

    public void addNetResource(NetResources resource) {
        netResources.add(resource);
    }

    /**
     * Resets only the timeline text, to an empty string rather than null, and the resources list;
     * ids, duration, cover, story and urls keep their values.
     */
    public void clear() {
        timelineData = "";
        netResources.clear();
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public long getDuration() {
        return duration;
    }

    public ArrayList<NetResources> getNetResources() {
        return netResources;
    }

    public long getRecordId() {
        return recordId;
    }

    public String getStory() {
        return story;
    }

    public String getTimelineData() {
        return timelineData;
    }

    public String getV_url() {
        return v_url;
    }

    public String getVid() {
        return vid;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setNetResources(ArrayList<NetResources> netResources) {
        this.netResources = netResources;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public void setTimelineData(String timelineData) {
        this.timelineData = timelineData;
    }

    public void setV_url(String v_url) {
        this.v_url = v_url;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    @NotNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
