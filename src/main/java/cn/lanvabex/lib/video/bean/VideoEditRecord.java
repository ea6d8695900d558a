/*
 * Records one video edit for saving or upload: the timeline kept as a JSON string, a cover path,
 * the network resources it uses, ids, text and a failure reason. fromJson and toString both use a
 * default Gson, so fromJson can parse what toString prints.
 */
package cn.lanvabex.lib.video.bean;

import cn.lanvabex.lib.voice.bean.NetResources;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VideoEditRecord {
    /**
     * Holds the timeline as a serialized string rather than a parsed object; clear sets it to the
     * empty string, not to null.
     */
    private String timelineData;
    // 封面路径
    private String coverPath;

    // 视频网络资源
    private List<NetResources> netResources = new ArrayList<>();

    // 记录id
    private long recordId = 0;

    // 唯一标识
    private String uuid;

    // 视频最终id
    private String vid;

    // 视频总时长
    private long duration;

    // 视频配文
    private String story;

    // 相册id
    private String albumId;

    private String failureReasons ;

    /**
     * Builds a new default Gson on each call. The class has a no-arg constructor, so fields
     * missing from the JSON keep their initializers: netResources stays an empty list and recordId
     * stays 0.
     */
    public static VideoEditRecord fromJson(String jsonString) {
        return new Gson().fromJson(jsonString, VideoEditRecord.class);
    }

    /**
     * Appends to whatever list is stored; after setNetResources, that is the caller's own list.
     */
    public void addNetResource(NetResources resources) {
        this.netResources.add(resources);
    }

    /**
     * Resets only the timeline and the resources; the ids, cover, duration, story, album and
     * failure reason keep their values.
     */
    public void clear() {
        this.timelineData = "";
        this.netResources.clear();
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

    public String getFailureReasons() {
        return failureReasons;
    }

    public List<NetResources> getNetResources() {
        return netResources;
    }

    /**
     * 获取记录id
     *
     * @return recordId
     */
    public long getRecordId() {
        return recordId;
    }

    public String getStory() {
        return story;
    }

    public String getTimelineData() {
        return timelineData;
    }

    public String getUuid() {
        return uuid;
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

    public void setFailureReasons(String failureReasons) {
        this.failureReasons = failureReasons;
    }

    public void setNetResources(List<NetResources> netResources) {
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

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    @NotNull
    @Override
    public String toString() {
        // Returns JSON rather than a short summary, so logging a record prints every field,
        // including the full timeline string.
        return new Gson().toJson(this);
    }
}
