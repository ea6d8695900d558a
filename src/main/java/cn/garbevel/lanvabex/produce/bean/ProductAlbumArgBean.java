/*
 * Argument object extending ProductEntryArgBean that carries everything the album production steps
 * need. This covers draft data, the music list used for composition, the selected music, player
 * detail, several flags, activity and topic ids, the source type and a ref. Almost every field is
 * public and assigned directly; setMusicsBeanList is the only setter. toString logs a subset of
 * the fields and then appends the superclass's toString.
 */
package cn.garbevel.lanvabex.produce.bean;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.ProductEntryArgBean;
import cn.garbevel.common.bean.album.PlayDetailBean;

import java.util.ArrayList;

public class ProductAlbumArgBean extends ProductEntryArgBean {
    public FetchDraftData.DraftData draftBean;
    public ArrayList<FetchDraftData.DraftData.MusicsBean> musicsBeanList; // 合成使用的音乐数据
    public boolean updateToServer; // 是否需要基础数据发送到服务器
    public PlayDetailBean.PlayerDetail playerDetail;
    public FetchDraftData.DraftData.MusicsBean musicBean;
    /**
     * These three flags start false; the other booleans and ints take Java defaults.
     */
    public boolean isUnSelectMusic = false;
    public boolean isJumpDraftEntry = false;
    public boolean isCreateDraft = false;

    public String activityID; // 自然流量来源，比如托管活动的活动id
    public long activityAlbumId;

    public String subjectID; // 话题id
    public String subjectName; // 话题名称

    public int sourceType; // 素材来源
    public String ref;

    public void setMusicsBeanList(ArrayList<FetchDraftData.DraftData.MusicsBean> musicsBeanList) {
        this.musicsBeanList = musicsBeanList;
    }

    /**
     * Omits musicsBeanList, isUnSelectMusic, isJumpDraftEntry, isCreateDraft and sourceType.
     * Nested objects print through their own toString.
     */
    @Override
    public String toString() {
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
                "} " + super.toString();
    }
}
