/*
 * Models a network result for hot works: data holds a Long next_offset and a list of VideoBean
 * items. DataBean also declares a nested ListBean that describes one work with many string fields,
 * a FavorBean with a Long total and has_favor, and a UserBean with hurl, a Long mid and nick. The
 * outer class adds only the data reference to NetResultBase. Most numeric ids here are boxed
 * rather than primitive, and none of the nested classes declares Serializable.
 */
package cn.garbevel.lanvabex.activity.bean;

import cn.garbevel.common.base.NetResultBase;

import java.util.List;

/**
 * 热门作品bean
 */

public class HotAlbumBean extends NetResultBase {

    /**
     * Null unless setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * next_offset is a boxed Long, so a missing value stays null; assigning it to a long, for
         * example to pass it on, throws NullPointerException, so check it first.
         */
        private Long next_offset;
        /**
         * Elements are VideoBean objects; the list is null unless set.
         */
        private List<VideoBean> list;

        public List<VideoBean> getList() {
            return list;
        }

        public Long getNext_offset() {
            return next_offset;
        }

        public void setList(List<VideoBean> list) {
            this.list = list;
        }

        public void setNext_offset(Long next_offset) {
            this.next_offset = next_offset;
        }

        /**
         * album_id and id are boxed Longs and t is a primitive long. Every other field is a String
         * or a nested bean, so numbers such as comment_count or views are text and need parsing
         * before arithmetic.
         */
        public static class ListBean {

            private String act_id;
            /**
             * album_id and id may be null, and comparing two Longs with == compares references, so
             * use equals or unbox after a null check.
             */
            private Long album_id;
            private String album_type;
            private String ck_status;
            private String comment_count;
            private String cover_watermark;
            /**
             * d, du, p and s are kept as raw strings; this bean does no parsing or validation of
             * them.
             */
            private String d;
            private String du;
            /**
             * Nested FavorBean, null unless set, so calling getTotal on it needs a check on favor
             * first.
             */
            private FavorBean favor;
            private String front_render;
            private Long id;
            private String lid;
            private String p;
            private String s;
            private String share;
            private String size;
            /**
             * status and ck_status are plain strings and are not checked against any set of values
             * here.
             */
            private String status;
            /**
             * t is the only primitive long in this class and reads as 0 when unset, whereas
             * album_id and id read as null.
             */
            private long t;
            private String title;
            private String tpl_id;
            private String tpl_title;
            private String tpl_type;
            /**
             * type, tpl_type and album_type are free strings; the bean does not restrict them to
             * any set of values.
             */
            private String type;
            private String url;
            /**
             * Nested UserBean holding hurl, a Long mid and nick; null unless set.
             */
            private UserBean user;
            private String v_ort;
            private String v_url;
            /**
             * vh and vw are Strings, so using them as sizes needs Integer.parseInt, which throws
             * NumberFormatException on empty or non-numeric text.
             */
            private String vh;
            private String vid;
            private String views;
            private String vw;

            public String getAct_id() {
                return act_id;
            }

            public Long getAlbum_id() {
                return album_id;
            }

            public String getAlbum_type() {
                return album_type;
            }

            public String getCk_status() {
                return ck_status;
            }

            public String getComment_count() {
                return comment_count;
            }

            public String getCover_watermark() {
                return cover_watermark;
            }

            public String getD() {
                return d;
            }

            public String getDu() {
                return du;
            }

            public FavorBean getFavor() {
                return favor;
            }

            public String getFront_render() {
                return front_render;
            }

            public Long getId() {
                return id;
            }

            public String getLid() {
                return lid;
            }

            public String getP() {
                return p;
            }

            public String getS() {
                return s;
            }

            public String getShare() {
                return share;
            }

            public String getSize() {
                return size;
            }

            public String getStatus() {
                return status;
            }

            public long getT() {
                return t;
            }

            public String getTitle() {
                return title;
            }

            public String getTpl_id() {
                return tpl_id;
            }

            public String getTpl_title() {
                return tpl_title;
            }

            public String getTpl_type() {
                return tpl_type;
            }

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public UserBean getUser() {
                return user;
            }

            public String getV_ort() {
                return v_ort;
            }

            public String getV_url() {
                return v_url;
            }

            public String getVh() {
                return vh;
            }

            public String getVid() {
                return vid;
            }

            public String getViews() {
                return views;
            }

            public String getVw() {
                return vw;
            }

            public void setAct_id(String act_id) {
                this.act_id = act_id;
            }

            public void setAlbum_id(Long album_id) {
                this.album_id = album_id;
            }

            public void setAlbum_type(String album_type) {
                this.album_type = album_type;
            }

            public void setCk_status(String ck_status) {
                this.ck_status = ck_status;
            }

            public void setComment_count(String comment_count) {
                this.comment_count = comment_count;
            }

            public void setCover_watermark(String cover_watermark) {
                this.cover_watermark = cover_watermark;
            }

            public void setD(String d) {
                this.d = d;
            }

            public void setDu(String du) {
                this.du = du;
            }

            public void setFavor(FavorBean favor) {
                this.favor = favor;
            }

            public void setFront_render(String front_render) {
                this.front_render = front_render;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public void setLid(String lid) {
                this.lid = lid;
            }

            public void setP(String p) {
                this.p = p;
            }

            public void setS(String s) {
                this.s = s;
            }

            public void setShare(String share) {
                this.share = share;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setT(long t) {
                this.t = t;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTpl_id(String tpl_id) {
                this.tpl_id = tpl_id;
            }

            public void setTpl_title(String tpl_title) {
                this.tpl_title = tpl_title;
            }

            public void setTpl_type(String tpl_type) {
                this.tpl_type = tpl_type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public void setV_ort(String v_ort) {
                this.v_ort = v_ort;
            }

            public void setV_url(String v_url) {
                this.v_url = v_url;
            }

            public void setVh(String vh) {
                this.vh = vh;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }

            public void setViews(String views) {
                this.views = views;
            }

            public void setVw(String vw) {
                this.vw = vw;
            }

            public static class UserBean {

                private String hurl;
                /**
                 * mid is a boxed Long here, while BlessingWallBean and AuthorRankBean keep mid as
                 * a primitive long, so passing it across needs a null check before unboxing.
                 */
                private Long mid;
                private String nick;

                public String getHurl() {
                    return hurl;
                }

                public Long getMid() {
                    return mid;
                }

                public String getNick() {
                    return nick;
                }

                public void setHurl(String hurl) {
                    this.hurl = hurl;
                }

                public void setMid(Long mid) {
                    this.mid = mid;
                }

                public void setNick(String nick) {
                    this.nick = nick;
                }
            }

            public static class FavorBean {

                /**
                 * total and has_favor are boxed Longs, so both are null when absent, and a
                 * condition such as has_favor == 1 unboxes and throws NullPointerException when
                 * has_favor is null.
                 */
                private Long total;
                private Long has_favor;

                public Long getHas_favor() {
                    return has_favor;
                }

                public Long getTotal() {
                    return total;
                }
                public void setHas_favor(Long has_favor) {
                    this.has_favor = has_favor;
                }

                public void setTotal(Long total) {
                    this.total = total;
                }
            }
        }
    }
}
