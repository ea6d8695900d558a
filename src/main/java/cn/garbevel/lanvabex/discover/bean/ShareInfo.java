/*
 * Holds the values used to share an item: title, desc, image_url and url, a separate wx_url,
 * mini_path paired with mini_username, plus the numeric id and album_id.
 * PlayDetailBean.PlayerDetail exposes it through getShare_info().
 */
package cn.garbevel.lanvabex.discover.bean;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    /**
     * id and album_id are long and read 0 when unset; each String field reads null.
     */
    private long album_id;
    private String desc;
    private long id;
    private String image_url;
    private String mini_path;
    private String mini_username;
    private String title;
    private String url;
    private String wx_url;

    public long getAlbum_id() {
        return this.album_id;
    }

    public String getDesc() {
        return this.desc;
    }

    public long getId() {
        return this.id;
    }

    public String getImage_url() {
        return this.image_url;
    }

    public String getMini_path() {
        return this.mini_path;
    }

    public String getMini_username() {
        return this.mini_username;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * url and wx_url are stored independently, and neither falls back to the other.
     */
    public String getUrl() {
        return this.url;
    }

    public String getWx_url() {
        return this.wx_url;
    }

    public void setAlbum_id(long album_id) {
        this.album_id = album_id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setMini_path(String mini_path) {
        this.mini_path = mini_path;
    }

    public void setMini_username(String mini_username) {
        this.mini_username = mini_username;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWx_url(String wx_url) {
        this.wx_url = wx_url;
    }
}
