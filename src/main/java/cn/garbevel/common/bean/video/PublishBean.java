package cn.garbevel.common.bean.video;

import cn.garbevel.common.base.NetResultBase;

/**
 * Stands in for the missing short-video publish bean: what is being published, the publish
 * service's state for the "START_OR_STOP_PUBLISHVIDEO_SERVICE" event, and the server's answer
 * (data.id is the new work).
 */
public class PublishBean extends NetResultBase {

    private String title;
    private String story;
    private String coverPath;
    private String draftId;
    private String uuid;
    private String topicId;
    private String topicName;
    private String status;
    private String failedReason;
    private long id;
    private boolean isPublic;
    private boolean publicResult;
    private DataBean data;

    public static class DataBean {
        private long id;

        public long getId() {
            return id;
        }
    }

    public DataBean getData() {
        return data;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setFailedReason(String failedReason) {
        this.failedReason = failedReason;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public void setPublicResult(boolean publicResult) {
        this.publicResult = publicResult;
    }
}
