/*
 * Holds a ranked list with the same shape as PraiseRankBean: a String type, a ConfigBean, and an
 * InfoBean whose share_rank list holds ShareRankBean entries, each with a FavorBean and a
 * UserBean. The tree is shallower, because this UserBean has only hurl, mid and nick and no honors
 * list. Values go in through setters and come back unchanged from getters, with no derived values
 * and no required call order. Every nested type is static and Serializable, so each one serializes
 * without an enclosing instance.
 */
package cn.garbevel.lanvabex.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Like PraiseRankBean, it declares no serialVersionUID, so the JVM derives one from the class
 * shape. Changing fields or non-private methods then stops copies serialized earlier from reading
 * back.
 */
public class ShareListBean extends ActDetailItemBase implements Serializable{

    /**
     * Stored as passed to setType, null included.
     */
    private String type;
    /**
     * config and info start null; read them only after a null check.
     */
    private ConfigBean config;
    private InfoBean info;

    public ConfigBean getConfig() {
        return config;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * Overrides the ActDetailItemBase getter, so callers holding a base reference read this
     * class's own type field.
     */
    @Override
    public String getType() {
        return type;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Has the same two fields as PraiseRankBean.ConfigBean but is a separate type, so an instance
     * of one cannot stand in for the other.
     */
    public static class ConfigBean implements Serializable {
        /**
         * No range check; zero and negative values are kept.
         */
        private int detail_num;
        private String icon_color;

        public int getDetail_num() {
            return detail_num;
        }

        public String getIcon_color() {
            return icon_color;
        }

        public void setDetail_num(int detail_num) {
            this.detail_num = detail_num;
        }

        public void setIcon_color(String icon_color) {
            this.icon_color = icon_color;
        }
    }

    /**
     * Serializes only when the list stored in share_rank is a serializable implementation such as
     * ArrayList, since List itself is not Serializable.
     */
    public static class InfoBean implements Serializable {
        private List<ShareRankBean> share_rank;

        /**
         * Returns the stored list, not a copy, so edits by the caller reach this bean; null until
         * set.
         */
        public List<ShareRankBean> getShare_rank() {
            return share_rank;
        }

        /**
         * Keeps the caller's reference, with entries in the order given.
         */
        public void setShare_rank(List<ShareRankBean> share_rank) {
            this.share_rank = share_rank;
        }

        /**
         * One entry of share_rank, with the same 32 field names as PraiseRankBean's FavorRankBean
         * declared in a different order. The classes are distinct, so moving an entry between the
         * two lists means copying each field.
         */
        public static class ShareRankBean implements Serializable {
            private int album_id;
            private int album_type;
            private String cover_watermark;
            private int d;
            private int du;
            private int ck_status;
            /**
             * Null until setFavor runs. It is this class's own FavorBean, not PraiseRankBean's.
             */
            private FavorBean favor;
            private int front_render;
            private int id;
            private String lid;
            private int p;
            private int s;
            private int share;
            private int size;
            private int status;
            /**
             * t is the only long in the entry; the other numeric fields are int and top out at
             * 2,147,483,647.
             */
            private long t;
            private String title;
            private int tpl_id;
            private String tpl_title;
            private int tpl_type;
            /**
             * An int, unrelated to the outer String type; getType() below returns it and overrides
             * nothing.
             */
            private int type;
            private String url;
            private int v_ort;
            private String v_url;
            private int vh;
            private String vid;
            private int views;
            private int vw;
            private int activity_uv;
            private int act_id;
            private int comment_count;
            /**
             * Null until setUser runs, and this UserBean carries no honors list.
             */
            private UserBean user;

            public int getAct_id() {
                return act_id;
            }

            public int getActivity_uv() {
                return activity_uv;
            }

            public int getAlbum_id() {
                return album_id;
            }

            public int getAlbum_type() {
                return album_type;
            }

            public int getCk_status() {
                return ck_status;
            }

            public int getComment_count() {
                return comment_count;
            }

            public String getCover_watermark() {
                return cover_watermark;
            }

            public int getD() {
                return d;
            }

            public int getDu() {
                return du;
            }

            public FavorBean getFavor() {
                return favor;
            }

            public int getFront_render() {
                return front_render;
            }

            public int getId() {
                return id;
            }

            public String getLid() {
                return lid;
            }

            public int getP() {
                return p;
            }

            public int getS() {
                return s;
            }

            public int getShare() {
                return share;
            }

            public int getSize() {
                return size;
            }

            public int getStatus() {
                return status;
            }

            public long getT() {
                return t;
            }

            public String getTitle() {
                return title;
            }

            public int getTpl_id() {
                return tpl_id;
            }

            public String getTpl_title() {
                return tpl_title;
            }

            public int getTpl_type() {
                return tpl_type;
            }

            /**
             * Returns the entry's int type; code that needs the outer String type must call
             * ShareListBean.getType() instead.
             */
            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public UserBean getUser() {
                return user;
            }

            public int getV_ort() {
                return v_ort;
            }

            public String getV_url() {
                return v_url;
            }

            public int getVh() {
                return vh;
            }

            public String getVid() {
                return vid;
            }

            public int getViews() {
                return views;
            }

            public int getVw() {
                return vw;
            }

            public void setAct_id(int act_id) {
                this.act_id = act_id;
            }

            public void setActivity_uv(int activity_uv) {
                this.activity_uv = activity_uv;
            }

            public void setAlbum_id(int album_id) {
                this.album_id = album_id;
            }

            public void setAlbum_type(int album_type) {
                this.album_type = album_type;
            }

            public void setCk_status(int ck_status) {
                this.ck_status = ck_status;
            }

            public void setComment_count(int comment_count) {
                this.comment_count = comment_count;
            }

            public void setCover_watermark(String cover_watermark) {
                this.cover_watermark = cover_watermark;
            }

            public void setD(int d) {
                this.d = d;
            }

            public void setDu(int du) {
                this.du = du;
            }

            /**
             * Stores the given reference; passing null removes the favor data from the entry.
             */
            public void setFavor(FavorBean favor) {
                this.favor = favor;
            }

            public void setFront_render(int front_render) {
                this.front_render = front_render;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLid(String lid) {
                this.lid = lid;
            }

            public void setP(int p) {
                this.p = p;
            }

            public void setS(int s) {
                this.s = s;
            }

            public void setShare(int share) {
                this.share = share;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setT(long t) {
                this.t = t;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTpl_id(int tpl_id) {
                this.tpl_id = tpl_id;
            }

            public void setTpl_title(String tpl_title) {
                this.tpl_title = tpl_title;
            }

            public void setTpl_type(int tpl_type) {
                this.tpl_type = tpl_type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Stores the reference as given; null is accepted, and later getUser() calls then
             * return null.
             */
            public void setUser(UserBean user) {
                this.user = user;
            }

            public void setV_ort(int v_ort) {
                this.v_ort = v_ort;
            }

            public void setV_url(String v_url) {
                this.v_url = v_url;
            }

            public void setVh(int vh) {
                this.vh = vh;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }

            public void setViews(int views) {
                this.views = views;
            }

            public void setVw(int vw) {
                this.vw = vw;
            }

            /**
             * Holds hurl, mid and nick only. Copying a PraiseRankBean user into it leaves the
             * honors behind, because there is no field to hold them.
             */
            public static class UserBean implements Serializable {
                private String hurl;
                /**
                 * A long, so values above the int maximum fit.
                 */
                private long mid;
                private String nick;

                public String getHurl() {
                    return hurl;
                }

                public long getMid() {
                    return mid;
                }

                public String getNick() {
                    return nick;
                }

                public void setHurl(String hurl) {
                    this.hurl = hurl;
                }

                public void setMid(long mid) {
                    this.mid = mid;
                }

                public void setNick(String nick) {
                    this.nick = nick;
                }
            }

            /**
             * has_favor is an int, so any int value can be stored, not only 0 or 1. total is set
             * independently of it.
             */
            public static class FavorBean implements Serializable {
                private int has_favor;
                private int total;

                public int getHas_favor() {
                    return has_favor;
                }

                public int getTotal() {
                    return total;
                }

                public void setHas_favor(int has_favor) {
                    this.has_favor = has_favor;
                }

                public void setTotal(int total) {
                    this.total = total;
                }
            }
        }
    }
}
