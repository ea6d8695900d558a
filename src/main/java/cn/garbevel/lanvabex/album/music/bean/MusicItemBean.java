/*
 * Wraps one FetchDraftData music entry together with display flags for showing it as unknown,
 * checked, showing the check mark, selected and playing. The flags are plain booleans with no
 * links between them, so a caller that wants, say, only one playing item must clear the others
 * itself. getBeanFromBean builds a fresh MusicsBean from whatever entry is passed in and neither
 * reads nor changes this item's own musicBean.
 */
package cn.garbevel.lanvabex.album.music.bean;

import cn.garbevel.common.bean.FetchDraftData;

import java.io.Serializable;

public class MusicItemBean implements Serializable {

    /**
     * Null when built with the no-argument constructor; Java serialization of a non-null item
     * works only if this entry's class is serializable as well, otherwise writing it throws
     * NotSerializableException.
     */
    private FetchDraftData.DraftData.MusicsBean musicBean;
    /**
     * Starts true, while every other flag in this class starts false.
     */
    private boolean isShowUnKnowMusic = true;//是否展示未知的音乐
    private boolean isCheck = false;//是否选中

    private boolean isShowCheck = false;//是否显示选中勾状态
    private boolean isSelect = false;//是否选中状态
    private boolean isPlaying = false;//是否播放中状态

    public MusicItemBean() {
    }

    public MusicItemBean(FetchDraftData.DraftData.MusicsBean musicBean) {
        this.musicBean = musicBean;
    }

    /**
     * 复制一份音乐数据，传入为空时返回空的MusicsBean
     */
    public FetchDraftData.DraftData.MusicsBean getBeanFromBean(FetchDraftData.DraftData.MusicsBean musicsBean) {
        // Always returns a new object rather than the argument, so setting fields on the result
        // later leaves the source bean's own fields alone; only the 21 fields set below are
        // carried over, and any other MusicsBean field keeps its default.
        FetchDraftData.DraftData.MusicsBean musicsBean1 = new FetchDraftData.DraftData.MusicsBean();
        if (musicsBean != null) {
            musicsBean1.setQid(musicsBean.getQid());
            musicsBean1.setId(musicsBean.getId());
            musicsBean1.setAuth(musicsBean.getAuth());
            musicsBean1.setIndex(musicsBean.getIndex());
            musicsBean1.setBmt(musicsBean.getBmt());
            musicsBean1.setEmt(musicsBean.getEmt());
            musicsBean1.setDu(musicsBean.getDu());
            musicsBean1.setFmt(musicsBean.getFmt());
            musicsBean1.setIs_collect(musicsBean.getIs_collect());
            musicsBean1.setM_url(musicsBean.getM_url());
            musicsBean1.setMed(musicsBean.getMed());
            musicsBean1.setName(musicsBean.getName());
            musicsBean1.setPlp(musicsBean.getPlp());
            musicsBean1.setProvider(musicsBean.getProvider());
            musicsBean1.setSinger(musicsBean.getSinger());
            musicsBean1.setSong(musicsBean.getSong());
            musicsBean1.setThumb_image(musicsBean.getThumb_image());
            musicsBean1.setType(musicsBean.getType());
            musicsBean1.setUn_auth_tip(musicsBean.getUn_auth_tip());
            musicsBean1.setUser_music_id(musicsBean.getUser_music_id());
            musicsBean1.setLyric_id(musicsBean.getLyric_id());
        }
        return musicsBean1;
    }

    public FetchDraftData.DraftData.MusicsBean getMusicBean() {
        return musicBean;
    }

    public void setMusicBean(FetchDraftData.DraftData.MusicsBean musicBean) {
        this.musicBean = musicBean;
    }

    public boolean isShowUnKnowMusic() {
        return isShowUnKnowMusic;
    }

    public void setShowUnKnowMusic(boolean showUnKnowMusic) {
        isShowUnKnowMusic = showUnKnowMusic;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isShowCheck() {
        return isShowCheck;
    }

    public void setShowCheck(boolean showCheck) {
        isShowCheck = showCheck;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
}
