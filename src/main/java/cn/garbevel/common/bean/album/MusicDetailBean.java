/*
 * Describes a music selection: an icon, a summary text, a copy flag and a list of music entries.
 * All four are stored exactly as set.
 */
package cn.garbevel.common.bean.album;

import cn.garbevel.common.bean.FetchDraftData;

import java.io.Serializable;
import java.util.List;

public class MusicDetailBean implements Serializable {
    private String icon;
    private String txt;                 // "恭喜你，共58首音乐可使用".
    private boolean copy_enabled;       // true 是否可以复制 url 跳转本页
    /**
     * The list reuses the music type nested in FetchDraftData's draft record and is null unless
     * set. Entries must be serializable for the whole bean to be written.
     */
    private List<FetchDraftData.DraftData.MusicsBean> list;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public boolean isCopy_enabled() {
        return copy_enabled;
    }

    public void setCopy_enabled(boolean copy_enabled) {
        this.copy_enabled = copy_enabled;
    }

    public List<FetchDraftData.DraftData.MusicsBean> getList() {
        return list;
    }

    public void setList(List<FetchDraftData.DraftData.MusicsBean> list) {
        this.list = list;
    }

}
