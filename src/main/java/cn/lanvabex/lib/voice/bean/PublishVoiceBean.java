/*
 * Carries the fields of a published voice item (id, title, story, cover id and path, visibility,
 * status and failure reason) on top of the NetResultBase fields. A nested DataBean holds three
 * numeric ids. Every field is reached through plain getters and setters with no checks.
 */
package cn.lanvabex.lib.voice.bean;

import cn.garbevel.common.base.NetResultBase;

import java.io.Serializable;

public class PublishVoiceBean extends NetResultBase {
    /**
     * Primitive fields default to 0 or false and strings to null until a setter assigns them.
     */
    private long id;
    private String story;
    private boolean isPublic;
    private String title;
    private long coverId;
    private int ort;
    private String coverPath;
    private String status;
    private String failedReason;
    private boolean publicResult;
    /**
     * Public as well as exposed through getData and setData; null until assigned.
     */
    public DataBean data;

    public long getCoverId() {
        return coverId;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public DataBean getData() {
        return data;
    }

    public String getFailedReason() {
        return failedReason;
    }

    public long getId() {
        return id;
    }

    public int getOrt() {
        return ort;
    }

    public String getStatus() {
        return status;
    }

    public String getStory() {
        return story;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPublic() {
        return isPublic;
    }

    /**
     * publicResult is a separate flag from isPublic, which only isPublic() returns.
     */
    public boolean isPublicResult() {
        return publicResult;
    }

    public void setCoverId(long coverId) {
        this.coverId = coverId;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setFailedReason(String failedReason) {
        this.failedReason = failedReason;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrt(int ort) {
        this.ort = ort;
    }

    /**
     * Named setPublic so it pairs with isPublic(), and writes the isPublic field.
     */
    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    public void setPublicResult(boolean publicResult) {
        this.publicResult = publicResult;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Serializable holder of album_id, id and tpl_id, with public fields alongside its accessors.
     */
    public static class DataBean implements Serializable {
        public long album_id;
        public long id;
        public long tpl_id;

        public long getAlbum_id() {
            return album_id;
        }

        public long getId() {
            return id;
        }

        public long getTpl_id() {
            return tpl_id;
        }

        public void setAlbum_id(long album_id) {
            this.album_id = album_id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setTpl_id(long tpl_id) {
            this.tpl_id = tpl_id;
        }
    }
}
