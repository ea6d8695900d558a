/*
 * ViewModel holding the production flow's state: album id, edit flag, source type, activity id,
 * ref, topic id and name, and several flags. Most state is plain fields read and written directly.
 * subjectId and expectTime are LiveData written with postValue, so their setters may run on any
 * thread and observers receive the value later on the main thread. isOutsideBusiness and
 * isPostSubmitSuc both derive from the public sourceType field, which has no setter and is
 * assigned directly.
 */
package cn.garbevel.lanvabex.produce.bean;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ProductViewModel extends ViewModel {

    public static final int SOURCETYPE_DEFAULT = 0; // 默认，完善基础信息流
    public static final int SOURCETYPE_ACTIVITY = 1; // 托管活动

    /**
     * Stays 0 until setProductAlbumId is called.
     */
    private long mAlbumId = 0L; // 默认初始化是0
    private boolean isEditAlbum = false;

    public int sourceType = SOURCETYPE_DEFAULT;
    private String activityID;

    private String mRef; // 各种ref的来源
    private MutableLiveData<String> subjectId = new MutableLiveData<>();
    private String subjectName;
    private boolean isModifySubjectTag = false;
    private boolean isJumpDraftEntry = false;
    private MutableLiveData<Long> expectTime = new MutableLiveData<>();
    private boolean isNiceAlbum;

    public ProductViewModel() {

    }

    /** 获取自然流量活动id */
    public String getActivityID() {
        return activityID;
    }

    public MutableLiveData<Long> getExpectTime() {
        return expectTime;
    }

    /**
     * 方法用途：获取草稿id
     * 调用方式：getProductAlbumId
     *
     * @return 新的草稿id或者旧的
     */
    public long getProductAlbumId() {
        return mAlbumId;
    }

    public String getRef() {
        return mRef;
    }

    public MutableLiveData<String> getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    /**
     * 方法用途：是否上传到服务器
     * 调用方式：true：上传到服务器；false：不上传到服务器
     *
     * @return true or false
     */
    public boolean isEditAlbum() {
        return isEditAlbum;
    }

    public boolean isJumpDraftEntry() {
        return isJumpDraftEntry;
    }

    public boolean isModifySubjectTag() {
        return isModifySubjectTag;
    }

    public boolean isNiceAlbum() {
        return isNiceAlbum;
    }

    /**
     * True for any sourceType above 0, including values other than the two constants. For example,
     * 1 gives true, while 0 or any negative value gives false.
     */
    public boolean isOutsideBusiness() {

        return sourceType > SOURCETYPE_DEFAULT;
    }

    /**
     * True only when sourceType is exactly 1.
     */
    public boolean isPostSubmitSuc() {
        return sourceType == SOURCETYPE_ACTIVITY;
    }


    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public void setEditAlbum(boolean editAlbum) {
        isEditAlbum = editAlbum;
    }



    /**
     * Negative values are clamped to 0, so -5 posts 0 and 120 posts 120. With postValue, getValue
     * may still return the old value right after this call, and if several posts arrive before the
     * main thread runs, only the last is delivered.
     */
    public void setExpectTime(long value) {
        this.expectTime.postValue(value < 0 ? 0 : value);
    }

    public void setJumpDraftEntry(boolean jumpDraftEntry) {
        isJumpDraftEntry = jumpDraftEntry;
    }

    public void setModifySubjectTag(boolean modifySubjectTag) {
        isModifySubjectTag = modifySubjectTag;
    }

    public void setNiceAlbum(boolean niceAlbum) {
        isNiceAlbum = niceAlbum;
    }

    public void setProductAlbumId(long productAlbumId) {
        this.mAlbumId = productAlbumId;
    }

    public void setRef(String ref) {
        mRef = ref;
    }

    /**
     * Posted asynchronously, so getSubjectId().getValue() read right after may still return the
     * previous id.
     */
    public void setSubjectId(String subjectId) {
        this.subjectId.postValue(subjectId);
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
