/*
 * Holds a three-level result made only of holder classes. The outer object extends NetResultBase
 * with a DataBean plus detail and msg strings. The DataBean pairs next_t with a list of ListBean
 * entries, and each ListBean wraps one AlbumBean with created and exp values. AlbumBean stores its
 * fields and a nested FavorBean; its share_info and user fields are plain Object, so whatever was
 * set comes back unchanged and callers must check the type before casting. Reaching an AlbumBean
 * means null-checking data, list, the entry and album in turn.
 */
package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.base.NetResultBase;

import java.util.List;

/**
 * No constructor is declared, so data, detail and msg stay null until set.
 */
public class RecycleAlbumBean extends NetResultBase {

    private DataBean data;
    private String detail;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    /**
     * A static nested class, so it is created without an outer RecycleAlbumBean instance.
     */
    public static class DataBean {

        /**
         * Starts at 0, so an unset value reads the same as an explicit 0.
         */
        private long next_t;
        /**
         * getList returns this list itself, or null if it was never set. Edits made by the caller
         * change the list this bean holds.
         */
        private List<ListBean> list;

        public long getNext_t() {
            return next_t;
        }

        public void setNext_t(long next_t) {
            this.next_t = next_t;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Each entry holds one album plus two values of its own. album may be null even when the
         * entry exists.
         */
        public static class ListBean {

            /**
             * getAlbum returns the same AlbumBean reference, so changes made through it show in
             * this entry.
             */
            private AlbumBean album;
            /**
             * created is a long and exp is an int, and both are 0 when unset.
             */
            private long created;
            private int exp;

            public AlbumBean getAlbum() {
                return album;
            }

            public void setAlbum(AlbumBean album) {
                this.album = album;
            }

            public long getCreated() {
                return created;
            }

            public void setCreated(long created) {
                this.created = created;
            }

            public int getExp() {
                return exp;
            }

            public void setExp(int exp) {
                this.exp = exp;
            }

            /**
             * Compared with ListBean in PublicAlbumBean, id, lnt and tpl_id are longs here rather
             * than ints. This class also has extra fields such as ban, ck_status, cover_watermark,
             * front_render, hide_user and ort. Copying field by field between the two types
             * therefore needs narrowing casts and drops these extras.
             */
            public static class AlbumBean {

                private long album_id;
                private int album_type;
                /**
                 * ban and ck_status are plain ints that start at 0, and nothing here checks their
                 * range.
                 */
                private int ban;
                private int ck_status;
                private int comment_count;
                private String cover_watermark;
                private int du;
                /**
                 * Null until set. This is the FavorBean nested below, not the FavorBean in
                 * PublicAlbumBean.
                 */
                private FavorBean favor;
                private int front_render;
                private int h;
                /**
                 * A boolean, so its bean getter is isHide_user. Like is_original, it starts false.
                 */
                private boolean hide_user;
                private long id;
                private boolean is_original;
                private String lid;
                /**
                 * A long, so a value such as 3000000000, which is above Integer.MAX_VALUE
                 * (2147483647), fits here but would not fit the int lnt in PublicAlbumBean.
                 */
                private long lnt;
                private String model_name;
                private int ort;
                private int s;
                /**
                 * Declared as Object, so the setter accepts any value and the getter returns it
                 * as-is. A caller needs an instanceof check before casting, or the cast throws
                 * ClassCastException.
                 */
                private Object share_info;
                private int status;
                private String story;
                private long t;
                private String title;
                private long tpl_id;
                private String tpl_title;
                private int tpl_type;
                private int type;
                private String url;
                /**
                 * Also a plain Object, unlike the user field in PublicAlbumBean, which is typed as
                 * UserBean. The same instanceof check applies before use.
                 */
                private Object user;
                /**
                 * v_count is a String while views is an int, so a caller must parse v_count before
                 * doing arithmetic on it.
                 */
                private String v_count;
                private int v_ort;
                private String v_url;
                private int vh;
                private String vid;
                private int views;
                private int vw;
                private int w;

                public long getAlbum_id() {
                    return album_id;
                }

                public void setAlbum_id(long album_id) {
                    this.album_id = album_id;
                }

                public int getAlbum_type() {
                    return album_type;
                }

                public void setAlbum_type(int album_type) {
                    this.album_type = album_type;
                }

                public int getBan() {
                    return ban;
                }

                public void setBan(int ban) {
                    this.ban = ban;
                }

                public int getCk_status() {
                    return ck_status;
                }

                public void setCk_status(int ck_status) {
                    this.ck_status = ck_status;
                }

                public int getComment_count() {
                    return comment_count;
                }

                public void setComment_count(int comment_count) {
                    this.comment_count = comment_count;
                }

                public String getCover_watermark() {
                    return cover_watermark;
                }

                public void setCover_watermark(String cover_watermark) {
                    this.cover_watermark = cover_watermark;
                }

                public int getDu() {
                    return du;
                }

                public void setDu(int du) {
                    this.du = du;
                }

                public FavorBean getFavor() {
                    return favor;
                }

                public void setFavor(FavorBean favor) {
                    this.favor = favor;
                }

                public int getFront_render() {
                    return front_render;
                }

                public void setFront_render(int front_render) {
                    this.front_render = front_render;
                }

                public int getH() {
                    return h;
                }

                public void setH(int h) {
                    this.h = h;
                }

                public boolean isHide_user() {
                    return hide_user;
                }

                public void setHide_user(boolean hide_user) {
                    this.hide_user = hide_user;
                }

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public boolean isIs_original() {
                    return is_original;
                }

                public void setIs_original(boolean is_original) {
                    this.is_original = is_original;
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

                public String getModel_name() {
                    return model_name;
                }

                public void setModel_name(String model_name) {
                    this.model_name = model_name;
                }

                public int getOrt() {
                    return ort;
                }

                public void setOrt(int ort) {
                    this.ort = ort;
                }

                public int getS() {
                    return s;
                }

                public void setS(int s) {
                    this.s = s;
                }

                public Object getShare_info() {
                    return share_info;
                }

                public void setShare_info(Object share_info) {
                    this.share_info = share_info;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getStory() {
                    return story;
                }

                public void setStory(String story) {
                    this.story = story;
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

                public String getTpl_title() {
                    return tpl_title;
                }

                public void setTpl_title(String tpl_title) {
                    this.tpl_title = tpl_title;
                }

                public int getTpl_type() {
                    return tpl_type;
                }

                public void setTpl_type(int tpl_type) {
                    this.tpl_type = tpl_type;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public Object getUser() {
                    return user;
                }

                public void setUser(Object user) {
                    this.user = user;
                }

                public String getV_count() {
                    return v_count;
                }

                public void setV_count(String v_count) {
                    this.v_count = v_count;
                }

                public int getV_ort() {
                    return v_ort;
                }

                public void setV_ort(int v_ort) {
                    this.v_ort = v_ort;
                }

                public String getV_url() {
                    return v_url;
                }

                public void setV_url(String v_url) {
                    this.v_url = v_url;
                }

                public int getVh() {
                    return vh;
                }

                public void setVh(int vh) {
                    this.vh = vh;
                }

                public String getVid() {
                    return vid;
                }

                public void setVid(String vid) {
                    this.vid = vid;
                }

                public int getViews() {
                    return views;
                }

                public void setViews(int views) {
                    this.views = views;
                }

                public int getVw() {
                    return vw;
                }

                public void setVw(int vw) {
                    this.vw = vw;
                }

                public int getW() {
                    return w;
                }

                public void setW(int w) {
                    this.w = w;
                }

                /**
                 * A separate type from PublicAlbumBean's FavorBean even though both have the same
                 * two int fields, so an instance of one cannot be assigned to the other.
                 */
                public static class FavorBean {

                    private int has_favor;
                    private int total;

                    public int getHas_favor() {
                        return has_favor;
                    }

                    public void setHas_favor(int has_favor) {
                        this.has_favor = has_favor;
                    }

                    public int getTotal() {
                        return total;
                    }

                    public void setTotal(int total) {
                        this.total = total;
                    }
                }
            }
        }
    }
}
