/*
 * Describes music attached to a play detail: an icon, a text, a copy_enabled flag and a list of
 * FetchDraftData.DraftData.MusicsBean entries reused from the produce package.
 * PlayDetailBean.PlayerDetail exposes it through getMusic().
 */
package cn.garbevel.lanvabex.discover.bean;

import cn.garbevel.lanvabex.produce.bean.FetchDraftData;

import java.io.Serializable;
import java.util.List;

public class MusicDetailBean implements Serializable {
    private boolean copy_enabled;
    private String icon;
    private List<FetchDraftData.DraftData.MusicsBean> list;
    private String txt;

    public String getIcon() {
        return this.icon;
    }

    /**
     * Returns the stored list itself, so a caller's changes are seen by every holder of this bean;
     * it is null when never set.
     */
    public List<FetchDraftData.DraftData.MusicsBean> getList() {
        return this.list;
    }

    public String getTxt() {
        return this.txt;
    }

    public boolean isCopy_enabled() {
        return this.copy_enabled;
    }

    public void setCopy_enabled(boolean copy_enabled) {
        this.copy_enabled = copy_enabled;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setList(List<FetchDraftData.DraftData.MusicsBean> list) {
        this.list = list;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
