/*
 * Network result extending NetResultBase whose DataBean describes a committed album: numeric ids
 * and counters as longs, strings such as lid, title and url, and nested M3u8Info, ExtensionBean,
 * FavorBean and ShareInfo objects. Most DataBean fields are private with getters and setters,
 * while cover_url, tpl_title and tpl_type are public fields read and written directly. DataBean
 * and FavorBean implement Serializable, so a whole DataBean, nested objects included, can be
 * written with Java serialization.
 */
package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.ShareInfo;
import cn.garbevel.common.bean.album.ExtensionBean;
import cn.garbevel.common.bean.album.M3u8Info;

import java.io.Serializable;

public class CommitAlbumBean extends NetResultBase {

    private DataBean data;
    private String msg;
    private String detail;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Serializing a DataBean also writes favor, share_info, m3u8_info and extension, and each one
     * that is not null must itself be Serializable or the write throws NotSerializableException.
     * No serialVersionUID is declared, so the runtime derives one from the class shape; adding or
     * removing a field makes instances serialized earlier unreadable.
     */
    public static class DataBean implements Serializable {

        /**
         * Every numeric field defaults to 0 and every reference field to null until a setter or
         * the deserializer fills it in.
         */
        private long album_id;
        private long album_type;
        private long id;
        private String lid;
        private long lnt;
        private long mt;
        private long p;
        private long s;
        private long status;
        private long stpl_id;
        private String title;
        private long tpl_id;
        private String url;
        private long views;
        private String featured_tip;

        /**
         * du, t and ut have plain long accessors declared after toString, and none of them is
         * printed by toString.
         */
        private long du;
        private long t;
        private long ut;
        private M3u8Info m3u8_info;
        private ExtensionBean extension;

        /**
         * The getters and setters for favor and share_info sit just before the public fields
         * below, apart from the other accessors.
         */
        private FavorBean favor;
        private ShareInfo share_info;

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

        public ShareInfo getShare_info() {
            return share_info;
        }

        public void setShare_info(ShareInfo share_info) {
            this.share_info = share_info;
        }

        public FavorBean getFavor() {
            return favor;
        }

        public void setFavor(FavorBean favor) {
            this.favor = favor;
        }
        /**
         * These three public fields have no accessors, so code reads and writes them directly;
         * toString also leaves them out.
         */
        public String cover_url;
        public String tpl_title;
        public int tpl_type;
        public static class FavorBean implements Serializable {
            /**
             * has_favor is stored as a long rather than a boolean, so callers compare it as a
             * number; total is a separate long.
             */
            private long has_favor;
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

            /**
             * Prints both values; with has_favor 1 and total 12 the output is
             * FavorBean{has_favor=1, total=12}.
             */
            @Override
            public String toString() {
                return "FavorBean{" +
                        "has_favor=" + has_favor +
                        ", total=" + total +
                        '}';
            }
        }

        /**
         * Prints only album_type through views, in declaration order. album_id, featured_tip, du,
         * t, ut, m3u8_info, extension, favor, share_info and the public fields are not included,
         * so log output built from this string omits them.
         */
        @Override
        public String toString() {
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

        public ExtensionBean getExtension() {
            return extension;
        }

        public void setExtension(ExtensionBean extension) {
            this.extension = extension;
        }

        public long getT() {
            return t;
        }

        public void setT(long t) {
            this.t = t;
        }

        public long getUt() {
            return ut;
        }

        public void setUt(long ut) {
            this.ut = ut;
        }

        public long getDu() {
            return du;
        }

        public void setDu(long du) {
            this.du = du;
        }

        public M3u8Info getM3u8_info() {
            return m3u8_info;
        }

        public void setM3u8_info(M3u8Info m3u8_info) {
            this.m3u8_info = m3u8_info;
        }

        public String getFeatured_tip() {
            return featured_tip;
        }

        public void setFeatured_tip(String featured_tip) {
            this.featured_tip = featured_tip;
        }
    }


}
