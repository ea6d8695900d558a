/*
 * Holds state shared across the album product flow in a ViewModel: album id and edit flag, ref
 * string, subject id and name, the nice-album, subject-tag and draft-entry flags, an activity id,
 * a source type and an expected time. Subject id and expected time are MutableLiveData, so
 * observers are told of changes; every other value is a plain field read on demand.
 */
package cn.garbevel.lanvabex.album.common.bean;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ProductViewModel extends ViewModel {

    public static final int SOURCETYPE_DEFAULT = 0;
    public static final int SOURCETYPE_ACTIVITY = 1;

    private String mRef;
    /**
     * Stays 0 until setProductAlbumId is called.
     */
    private long mAlbumId = 0;
    private boolean isEditAlbum = false;

    /**
     * Public and mutable; the two checks below read it differently, so a value other than 0 or 1
     * affects them unequally.
     */
    public int sourceType = SOURCETYPE_DEFAULT;

    private MutableLiveData<String> subjectId = new MutableLiveData<>();

    private String subjectName;

    private boolean isNiceAlbum;// 是否是 精美相册
    private boolean isModifySubjectTag;

    private boolean isJumpDraftEntry;//是否是从 草稿入口，直接跳转 编辑页面

    private MutableLiveData<Long> expectTime = new MutableLiveData<>();

    private String activityID;
    /**
     * True for any value above SOURCETYPE_DEFAULT, so SOURCETYPE_ACTIVITY and any larger value
     * both count, whereas isPostSubmitSuc needs exactly SOURCETYPE_ACTIVITY.
     */
    public boolean isOutsideBusiness() {
        return sourceType > SOURCETYPE_DEFAULT;
    }

    public long getProductAlbumId() {
        return mAlbumId;
    }

    public void setProductAlbumId(long mAlbumId) {
        this.mAlbumId = mAlbumId;
    }

    public boolean isEditAlbum() {
        return isEditAlbum;
    }

    public void setEditAlbum(boolean editAlbum) {
        isEditAlbum = editAlbum;
    }

    public boolean isPostSubmitSuc() {
        return sourceType == SOURCETYPE_ACTIVITY;
    }

    public MutableLiveData<Long> getExpectTime() {
        return expectTime;
    }

    public MutableLiveData<String> getSubjectId() {
        return subjectId;
    }

    /**
     * Negative input is clamped, so -5 becomes 0; postValue delivers later on the main thread, so
     * getExpectTime().getValue() read right after this call can still hold the previous value.
     */
    public void setExpectTime(long expectTime) {
        if (expectTime < 0) expectTime = 0;
        this.expectTime.postValue(expectTime);
    }

    public String getRef() {
        return mRef;
    }

    public void setRef(String ref) {
        this.mRef = ref;
    }

    public void setSubjectId(String subjectId) {
        // Posted asynchronously as well; if two calls come before delivery, observers see only the
        // later value.
        this.subjectId.postValue(subjectId);
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    /**
     *
     * @return 是否是精美相册
     */
    public boolean isNiceAlbum() {
        return isNiceAlbum;
    }

    /**
     * @param niceAlbum / 是否是精美相册
     *                  true:是, 否则 不是
     */
    public void setNiceAlbum(boolean niceAlbum) {
        isNiceAlbum = niceAlbum;
    }

    public boolean isModifySubjectTag() {
        return isModifySubjectTag;
    }

    public void setModifySubjectTag(boolean modifySubjectTag) {
        isModifySubjectTag = modifySubjectTag;
    }

    public boolean isJumpDraftEntry() {
        return isJumpDraftEntry;
    }

    public void setJumpDraftEntry(boolean jumpDraftEntry) {
        isJumpDraftEntry = jumpDraftEntry;
    }

    public String getActivityID() {
        return activityID;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }
}
