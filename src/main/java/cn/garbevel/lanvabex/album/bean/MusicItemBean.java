/*
 * Wraps a MusicsBean together with per-item list flags: whether unknown music is shown, the check
 * state and whether the check is shown, selection and playing. Only isShowUnKnowMusic defaults to
 * true; the other flags start false. The class is Serializable, so a non-null wrapped MusicsBean
 * must also be serializable or serializing the item fails. getBeanFromBean builds a new MusicsBean
 * property by property instead of returning the wrapped one.
 */
package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.bean.FetchDraftData;

import java.io.Serializable;

public class MusicItemBean implements Serializable {

    /**
     * 是否显示未知音乐
     */
    private boolean isShowUnKnowMusic = true;

    /**
     * isCheck and isShowCheck are set separately; nothing in this class ties the check state to
     * whether the check is shown.
     */
    private boolean isCheck = false;

    private boolean isShowCheck = false;

    /**
     * 是否选中当前的歌曲
     */
    private boolean isSelect = false;

    /**
     * 是否正在播放
     */
    private boolean isPlaying = false;

    private FetchDraftData.DraftData.MusicsBean musicBean;

    public MusicItemBean(){
        super();
    }

    /**
     * Stores the given bean itself without copying it, so later changes to that bean show through
     * getMusicBean.
     */
    public MusicItemBean(FetchDraftData.DraftData.MusicsBean musicsBean){
        this.musicBean = musicsBean;
    }

    /**
     * Copies from the argument and ignores this item's own musicBean; a null argument yields a
     * new, empty MusicsBean rather than null.
     */
    public FetchDraftData.DraftData.MusicsBean getBeanFromBean(FetchDraftData.DraftData.MusicsBean musicsBean) {


        FetchDraftData.DraftData.MusicsBean bean = new FetchDraftData.DraftData.MusicsBean();
        // Only the properties listed here are copied; any other MusicsBean property keeps its
        // default value in the result.
        if (musicsBean != null) {
            bean.setQid(musicsBean.getQid());
            bean.setId(musicsBean.getId());
            bean.setAuth(musicsBean.getAuth());
            bean.setIndex(musicsBean.getIndex());
            bean.setBmt(musicsBean.getBmt());
            bean.setEmt(musicsBean.getEmt());
            bean.setDu(musicsBean.getDu());
            bean.setFmt(musicsBean.getFmt());
            bean.setIs_collect(musicsBean.getIs_collect());
            bean.setM_url(musicsBean.getM_url());
            bean.setMed(musicsBean.getMed());
            bean.setName(musicsBean.getName());
            bean.setPlp(musicsBean.getPlp());
            bean.setProvider(musicsBean.getProvider());
            bean.setSinger(musicsBean.getSinger());
            bean.setSong(musicsBean.getSong());
            bean.setThumb_image(musicsBean.getThumb_image());
            bean.setType(musicsBean.getType());
            bean.setUn_auth_tip(musicsBean.getUn_auth_tip());
            bean.setUser_music_id(musicsBean.getUser_music_id());
            bean.setLyric_id(musicsBean.getLyric_id());
        }
        return bean;
    }

    public FetchDraftData.DraftData.MusicsBean getMusicBean() {
        return musicBean;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isShowCheck() {
        return isShowCheck;
    }

    public boolean isShowUnKnowMusic() {
        return isShowUnKnowMusic;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setMusicBean(FetchDraftData.DraftData.MusicsBean musicBean) {
        this.musicBean = musicBean;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShowCheck(boolean showCheck) {
        isShowCheck = showCheck;
    }

    public void setShowUnKnowMusic(boolean showUnKnowMusic) {
        isShowUnKnowMusic = showUnKnowMusic;
    }
}
