/*
 * Holds the data for sharing one item (title, desc, image_url, url, wx_url, the mini_ fields) plus
 * a list of ShareButtonInfo buttons. The four is...Enable methods each call find with one fixed
 * key and return the matching button. A non-null result therefore means btns contains that key.
 * mini_enable is a separate stored flag that none of these methods reads.
 */
package cn.garbevel.common.bean;

import java.io.Serializable;
import java.util.List;

public class ShareInfo implements Serializable {

    private long album_id;
    private String desc;
    private long id;
    private String image_url;
    private boolean mini_enable;
    private String mini_path;
    private String mini_username;
    private String title;
    private String url;
    private String wx_url;
    private List<ShareButtonInfo> btns;

    /**
     * Scans btns front to back and returns the first button whose getKey() equals key exactly,
     * case included. With duplicate keys, the later entries are never returned. A null btns gives
     * null, while a null entry in the list or a null key from getKey throws NullPointerException.
     */
    private ShareButtonInfo find(String key) {
        if (btns != null) {
            for (int i = 0; i < btns.size(); i++) {
                if (btns.get(i).getKey().equals(key)) {
                    return btns.get(i);
                }
            }
        }
        return null;
    }

    public long getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(long album_id) {
        this.album_id = album_id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public boolean isMini_enable() {
        return mini_enable;
    }

    public void setMini_enable(boolean mini_enable) {
        this.mini_enable = mini_enable;
    }

    public String getMini_path() {
        return mini_path;
    }

    public void setMini_path(String mini_path) {
        this.mini_path = mini_path;
    }

    public String getMini_username() {
        return mini_username;
    }

    public void setMini_username(String mini_username) {
        this.mini_username = mini_username;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWx_url() {
        return wx_url;
    }

    public void setWx_url(String wx_url) {
        this.wx_url = wx_url;
    }

    public List<ShareButtonInfo> getBtns() {
        return btns;
    }

    public void setBtns(List<ShareButtonInfo> btns) {
        this.btns = btns;
    }

    /**
     * Returns the button object or null, not a boolean, despite the is prefix. For example, with
     * btns holding keys "qq" and "wechatMoments", this returns the second entry and isQQZoneEnable
     * returns null.
     */
    public ShareButtonInfo isWXMomentsEnable() {
        return find("wechatMoments");
    }

    public ShareButtonInfo isQQEnable(){
        return find("qq");
    }

    public ShareButtonInfo isQQZoneEnable() {
        return find("qqSpace");
    }

    public ShareButtonInfo isMinProgramEnable() {
        return find("wechatMiniProgram");
    }
}
