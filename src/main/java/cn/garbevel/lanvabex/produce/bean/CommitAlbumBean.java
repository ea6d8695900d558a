/*
 * Holds the reply for an album: detail and msg strings plus a DataBean. The DataBean carries the
 * album's ids, title, url, view count, template fields, and nested extension, favor, share and
 * m3u8 objects. DataBean and FavorBean are Serializable, so a DataBean can be put in a Bundle or
 * Intent extra, but the outer class does not declare Serializable itself. Fields start at 0 or
 * null until set, and both toString methods print only part of the state.
 */
package cn.garbevel.lanvabex.produce.bean;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.ShareInfo;
import cn.garbevel.common.bean.album.ExtensionBean;
import cn.garbevel.common.bean.album.M3u8Info;

import java.io.Serializable;

public class CommitAlbumBean extends NetResultBase {

    /**
     * detail : string
     * msg : string
     */

    private String detail;
    private String msg;
    /**
     * data stays null until set, so getData can return null.
     */
    private DataBean data;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Java serialization walks every non-transient field here, including extension, favor,
     * share_info and m3u8_info. Each of those types must be Serializable, or writing this object
     * throws NotSerializableException.
     */
    public static class DataBean implements Serializable {
        /**
         * album_id : 0
         * album_type : 0
         * du : 0
         * id : 0
         * lid : string
         * lnt : 0
         * mt : 0
         * p : 0
         * s : 0
         * status : 0
         * stpl_id : 0
         * t : 0
         * title : string
         * tpl_id : 0
         * ut : 0
         * url : string
         * views : 0
         * favor : {"has_favor":0,"total":0}
         * featured_tip : string
         */

        private long album_id;
        /**
         * Every numeric field of this class is long except tpl_type, which is int, so these fields
         * take values beyond the int range.
         */
        private long album_type;
        private long du;
        private long id;
        /**
         * lid is held as a String while id is a long, as the doc comment samples show.
         */
        private String lid;
        private long lnt;
        private long mt;
        private long p;
        private long s;
        private long status;
        private long stpl_id;
        private long t;
        /**
         * title and url stay null until set.
         */
        private String title;
        private long tpl_id;
        private long ut;
        private String url;
        private long views;
        /**
         * tpl_type, tpl_title and cover_url are public and have no accessors, so callers read and
         * write them directly; toString leaves them out.
         */
        public int tpl_type;
        public String tpl_title;
        public String cover_url;
        /**
         * ExtensionBean, ShareInfo and M3u8Info are nested objects that stay null until set.
         */
        private ExtensionBean extension;
        /**
         * The favor object follows the has_favor and total shape given in the doc comment above.
         */
        private FavorBean favor;
        private ShareInfo share_info;
        /**
         * featured_tip is a plain string and is null when never set.
         */
        private String featured_tip;
        /**
         * Must be Serializable too, like the other nested objects, for this DataBean to serialize.
         */
        private M3u8Info m3u8_info;

        public long getAlbum_id() {
            return album_id;
        }

        public void setAlbum_id(long album_id) {
            this.album_id = album_id;
        }

        public long getAlbum_type() {
            return album_type;
        }

        public void setAlbum_type(long album_type) {
            this.album_type = album_type;
        }

        public long getDu() {
            return du;
        }

        public void setDu(long du) {
            this.du = du;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getLid() {
            return lid;
        }

        public void setLid(String lid) {
            this.lid = lid;
        }

        public long getLnt() {
            return lnt;
        }

        public void setLnt(long lnt) {
            this.lnt = lnt;
        }

        public long getMt() {
            return mt;
        }

        public void setMt(long mt) {
            this.mt = mt;
        }

        public long getP() {
            return p;
        }

        public void setP(long p) {
            this.p = p;
        }

        public long getS() {
            return s;
        }

        public void setS(long s) {
            this.s = s;
        }

        public long getStatus() {
            return status;
        }

        public void setStatus(long status) {
            this.status = status;
        }

        public long getStpl_id() {
            return stpl_id;
        }

        public void setStpl_id(long stpl_id) {
            this.stpl_id = stpl_id;
        }

        public long getT() {
            return t;
        }

        public void setT(long t) {
            this.t = t;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getTpl_id() {
            return tpl_id;
        }

        public void setTpl_id(long tpl_id) {
            this.tpl_id = tpl_id;
        }

        public long getUt() {
            return ut;
        }

        public void setUt(long ut) {
            this.ut = ut;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public long getViews() {
            return views;
        }

        public void setViews(long views) {
            this.views = views;
        }

        /**
         * Returns the held reference, so changes made to the returned ExtensionBean show up in
         * this bean.
         */
        public ExtensionBean getExtension() {
            return extension;
        }

        public void setExtension(ExtensionBean extension) {
            this.extension = extension;
        }

        /**
         * Returns the held FavorBean itself, so setting its total through the result changes this
         * bean.
         */
        public FavorBean getFavor() {
            return favor;
        }

        public void setFavor(FavorBean favor) {
            this.favor = favor;
        }

        /**
         * Returns null when no share_info was set.
         */
        public ShareInfo getShare_info() {
            return share_info;
        }

        public void setShare_info(ShareInfo share_info) {
            this.share_info = share_info;
        }

        public String getFeatured_tip() {
            return featured_tip;
        }

        public void setFeatured_tip(String featured_tip) {
            this.featured_tip = featured_tip;
        }

        /**
         * Returns null when no m3u8_info was set.
         */
        public M3u8Info getM3u8_info() {
            return m3u8_info;
        }

        public void setM3u8_info(M3u8Info m3u8_info) {
            this.m3u8_info = m3u8_info;
        }

        @Override
        public String toString() {
            // Prints album_type through views but leaves out album_id, du, t, ut, tpl_type,
            // tpl_title, cover_url, featured_tip and all nested objects. A null title prints as
            // title='null'.
            return "DataBean{" +
                    "album_type=" + album_type +
                    ", id=" + id +
                    ", lid='" + lid + '\'' +
                    ", lnt=" + lnt +
                    ", mt=" + mt +
                    ", p=" + p +
                    ", s=" + s +
                    ", status=" + status +
                    ", stpl_id=" + stpl_id +
                    ", title='" + title + '\'' +
                    ", tpl_id=" + tpl_id +
                    ", url='" + url + '\'' +
                    ", views=" + views +
                    '}';
        }

        /**
         * Serializable because its enclosing DataBean holds it in favor and is serialized with it.
         */
        public static class FavorBean implements Serializable {
            /**
             * has_favor : 0
             * total : 0
             */

            private long has_favor;
            /**
             * has_favor and total are both long and read 0 when unset.
             */
            private long total;

            public long getHas_favor() {
                return has_favor;
            }

            public void setHas_favor(long has_favor) {
                this.has_favor = has_favor;
            }

            public long getTotal() {
                return total;
            }

            public void setTotal(long total) {
                this.total = total;
            }

            @Override
            public String toString() {
                // With has_favor 1 and total 5, this returns FavorBean{has_favor=1, total=5}.
                return "FavorBean{" +
                        "has_favor=" + has_favor +
                        ", total=" + total +
                        '}';
            }
        }
    }
}
