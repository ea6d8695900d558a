/*
 * A plain Serializable holder of getters and setters, and one object serves three stages, so which
 * fields are filled depends on the stage. The publish screen sets the title, story, cover,
 * visibility, draft and topic fields; the upload service sets status, publicResult and
 * failedReason; the server answer fills ret and data. Being Serializable lets the whole object
 * travel as one message.
 */
package cn.garbevel.common.bean.video;

import java.io.Serializable;

/**
 * A short-video publish: what the publish screen hands to the upload service on
 * "START_OR_STOP_PUBLISHVIDEO_SERVICE" (status "startService", "publish"), the service's report
 * back ("publishSuccess", with publicResult false and a reason on failure), and the server's
 * answer to the publish request (ret and the new work in data).
 */
public class PublishBean implements Serializable {
    /**
     * ret and data have no setters, so code that builds the bean through its setters cannot fill
     * them.
     */
    private int ret;
    /**
     * DataBean must also be Serializable; otherwise serializing a PublishBean with data set would
     * throw NotSerializableException.
     */
    private DataBean data;
    /**
     * Holds stage strings such as "startService", "publish" and "publishSuccess"; nothing here
     * checks the value.
     */
    private String status;
    private String title;
    private String story;
    private String coverPath;
    /**
     * The user's visibility choice, kept apart from publicResult, which is the service's outcome
     * flag.
     */
    private boolean isPublic;
    private boolean publicResult;
    private String draftId;
    private String uuid;
    private String topicId;
    private String topicName;
    private String failedReason;
    /**
     * Separate from data.id; nothing here copies one into the other.
     */
    private long id;

    /** The published work. */
    public static class DataBean implements Serializable {
        private long id;

        public long getId() {
            return id;
        }
    }

    public int getRet() {
        return ret;
    }

    public DataBean getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStory() {
        return story;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public boolean isPublic() {
        return isPublic;
    }

    /**
     * The getter isPublic and setter setPublic follow the bean pattern for a boolean property
     * named public, although the field itself is named isPublic.
     */
    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public boolean isPublicResult() {
        return publicResult;
    }

    public void setPublicResult(boolean publicResult) {
        this.publicResult = publicResult;
    }

    public String getDraftId() {
        return draftId;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getFailedReason() {
        return failedReason;
    }

    public void setFailedReason(String failedReason) {
        this.failedReason = failedReason;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
