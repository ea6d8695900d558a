/*
 * Extends ProductEntryArgBean with public fields for draft, music, activity, topic and source
 * data, which callers set directly; only musicsBeanList also has a setter.
 */
package cn.garbevel.common.bean.album;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.ProductEntryArgBean;

import java.util.ArrayList;

public class ProductAlbumArgBean extends ProductEntryArgBean{

    // 用于更新草箱的启动参数
    public FetchDraftData.DraftData  draftBean;

    // 用于是否提交到服务器
    public boolean updateToServer ;

    public PlayDetailBean.PlayerDetail  playerDetail;

    //用于单独替换音乐跳转发布入口
    public FetchDraftData.DraftData.MusicsBean musicBean;
    /**
     * isUnSelectMusic and the two flags below start false explicitly, the same value
     * updateToServer gets by default.
     */
    public boolean isUnSelectMusic=false;

    //用于从草箱中重新进入发布入口
    public boolean isJumpDraftEntry=false;

    //用于判断草箱中是新建的草箱还是已更新的草箱
    public boolean isCreateDraft=false;

    //活动Id
    public String activityID;

    //活动相册Id
    public long activityAlbumId;

    //话题id
    public String subjectID;

    //话题名称
    public String subjectName;

    //埋点——作品来源参数
    public String ref;

    public cn.garbevel.common.bean.TransmitModel mTransmitModel;

    /**
     * An int that defaults to 0, so 0 is what readers see when no caller sets it.
     */
    public int sourceType;

//  批量选择音乐页面要的，一些选择过的音乐列表
    public ArrayList<FetchDraftData.DraftData.MusicsBean> musicsBeanList;

    public void setMusicsBeanList(ArrayList<FetchDraftData.DraftData.MusicsBean> musicsBeanList) {
        this.musicsBeanList = musicsBeanList;
    }

    @Override
    public String toString() {
        // Lists only some fields: the three flags, mTransmitModel, sourceType and musicsBeanList
        // are left out, and playerDetail prints through Object.toString because PlayerDetail does
        // not override it.
        return "ProductAlbumArgBean{" +
                "draftBean=" + draftBean +
                ", updateToServer=" + updateToServer +
                ", playerDetail=" + playerDetail +
                ", musicBean=" + musicBean +
                ", activityID='" + activityID + '\'' +
                ", activityAlbumId=" + activityAlbumId +
                ", subjectID='" + subjectID + '\'' +
                ", subjectName='" + subjectName + '\'' +
                ", ref='" + ref + '\'' +
                "} "+super.toString();
    }
}
