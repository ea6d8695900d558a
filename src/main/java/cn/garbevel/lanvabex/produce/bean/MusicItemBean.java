/*
 * Wraps a draft MusicsBean together with per-item list state: showing unknown music, checked,
 * check visible, selected and playing. Only the unknown-music flag starts true. The class is
 * Serializable, so serializing it also requires the wrapped MusicsBean to be serializable.
 * getBeanFromBean builds a field-by-field copy of any MusicsBean passed to it.
 */
package cn.garbevel.lanvabex.produce.bean;

import cn.garbevel.common.bean.FetchDraftData;

import java.io.Serializable;

public class MusicItemBean implements Serializable {

    /**
     * Null when the no-argument constructor is used and setMusicBean has not been called.
     */
    private FetchDraftData.DraftData.MusicsBean musicBean;



    private boolean isShowUnKnowMusic = true;

    private boolean isCheck = false;

    private boolean isShowCheck = false;

    private boolean isSelect = false;

    private boolean isPlaying = false;

    public MusicItemBean(FetchDraftData.DraftData.MusicsBean musicBean){
        this.musicBean = musicBean;
    }


    /**
     * Creates a new MusicsBean and copies its fields from the argument through each getter and
     * setter pair; this item's own musicBean is not touched. A null argument returns a fresh,
     * empty bean rather than null. Any MusicsBean field without a line here keeps its default in
     * the copy.
     */
    public FetchDraftData.DraftData.MusicsBean getBeanFromBean(FetchDraftData.DraftData.MusicsBean bean){

        FetchDraftData.DraftData.MusicsBean bean1 = new FetchDraftData.DraftData.MusicsBean();

        if(bean != null){
            bean1.setQid(bean.getQid());
            bean1.setId(bean.getId());
            bean1.setAuth(bean.getAuth());
            bean1.setIndex(bean.getIndex());
            bean1.setBmt(bean.getBmt());
            bean1.setEmt(bean.getEmt());
            bean1.setDu(bean.getDu());
            bean1.setFmt(bean.getFmt());
            bean1.setIs_collect(bean.getIs_collect());
            bean1.setM_url(bean.getM_url());
            bean1.setMed(bean.getMed());
            bean1.setName(bean.getName());
            bean1.setPlp(bean.getPlp());
            bean1.setProvider(bean.getProvider());
            bean1.setSinger(bean.getSinger());
            bean1.setSong(bean.getSong());
            bean1.setThumb_image(bean.getThumb_image());
            bean1.setType(bean.getType());
            bean1.setUn_auth_tip(bean.getUn_auth_tip());
            bean1.setUser_music_id(bean.getUser_music_id());
            bean1.setLyric_id(bean.getLyric_id());
        }

        return bean1;

    }


    /**
     * Leaves musicBean null while the UI flags keep their field defaults.
     */
    public MusicItemBean(){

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
