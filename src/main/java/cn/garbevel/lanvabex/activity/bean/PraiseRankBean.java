/*
 * Holds one ranked list as a plain object tree. The root has a String type, a ConfigBean with an
 * int detail_num and an icon_color string, and an InfoBean whose favor_rank list holds
 * FavorRankBean entries. Each entry carries ids, counts and strings plus a FavorBean and a
 * UserBean, and each UserBean holds a list of HonorsBean records, each with an IconBean. There is
 * no logic and no required call order: setters are the only write path the classes offer, getters
 * return fields unchanged, and a field never set reads as 0, 0L or null.
 */
package cn.garbevel.lanvabex.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Must stay Serializable together with every nested type below, because writing the tree throws
 * NotSerializableException on reaching any non-null field whose object is not serializable. No
 * serialVersionUID is declared, so the JVM derives one from the class shape. Changing fields or
 * non-private methods then makes copies serialized earlier fail to read back with
 * InvalidClassException.
 */
public class PraiseRankBean extends ActDetailItemBase implements Serializable {
    /**
     * Stored exactly as passed to setType, null included; nothing here checks it against a set of
     * allowed values.
     */
    private String type;
    /**
     * config and info start null and stay null until their setters run, so code reading
     * getConfig() or getInfo() on a fresh or partly filled instance must check for null before
     * going deeper.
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
     * Returns the field declared in this class; through dynamic dispatch, code holding the object
     * as an ActDetailItemBase also gets this value.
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
     * A distinct type from ShareListBean.ConfigBean even though both hold the same two fields, so
     * one cannot be assigned where the other is expected.
     */
    public static class ConfigBean implements Serializable {
        /**
         * A plain int with no range check, so zero or negative values are kept as set.
         */
        private int detail_num;
        /**
         * Kept as a raw string; nothing in this class parses or validates it.
         */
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
     * The field is declared as List, which is not itself Serializable, so serializing works only
     * when the list object stored here is serializable, as ArrayList is.
     */
    public static class InfoBean implements Serializable {
        private List<FavorRankBean> favor_rank;

        /**
         * Returns the stored list itself rather than a copy, so changes a caller makes to it show
         * in this bean; returns null until setFavor_rank runs.
         */
        public List<FavorRankBean> getFavor_rank() {
            return favor_rank;
        }

        /**
         * Keeps the caller's reference, so later edits to that list also change this bean; entries
         * stay in the order given, because nothing here sorts them.
         */
        public void setFavor_rank(List<FavorRankBean> favor_rank) {
            this.favor_rank = favor_rank;
        }

        /**
         * One entry of the favor_rank list, filled field by field through its setters. Nothing
         * ties the fields together, so views, comment_count and the favor total are not checked
         * against each other.
         */
        public static class FavorRankBean implements Serializable {
            private int album_id;
            private int album_type;
            private String cover_watermark;
            private int d;
            private int du;
            /**
             * Null until setFavor runs, so check getFavor() before calling FavorBean getters on
             * it.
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
             * t is the one long field of the entry, so it can hold values above 2,147,483,647, the
             * int maximum of every other numeric field here.
             */
            private long t;
            private String title;
            private int tpl_id;
            private String tpl_title;
            private int tpl_type;
            /**
             * An int with no link to the String type of the enclosing PraiseRankBean; its getter
             * returns int and overrides nothing.
             */
            private int type;
            /**
             * url, v_url and cover_watermark are kept as raw strings with no format check.
             */
            private String url;
            private int v_ort;
            private String v_url;
            private int vh;
            private String vid;
            private int views;
            private int vw;
            private int act_id;
            private int activity_uv;
            private int ck_status;
            private int comment_count;
            /**
             * Null until setUser runs; the UserBean it points to is the one nested in this class,
             * not the one in ShareListBean.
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
             * Stores the given reference; passing null clears the favor data from the entry.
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
             * Author data for an entry. It differs from the UserBean nested in ShareListBean
             * because it also carries an honors list.
             */
            public static class UserBean implements Serializable {
                /**
                 * Follows the same rules as favor_rank: it is null until set, is returned by
                 * reference, and serializes only when the stored list object is serializable.
                 */
                private List<HonorsBean> honors;
                private String hurl;
                /**
                 * A long, so it holds values above the int maximum. HonorsBean has its own long
                 * mid, and nothing keeps that value equal to this one.
                 */
                private long mid;
                private String nick;

                public List<HonorsBean> getHonors() {
                    return honors;
                }

                public String getHurl() {
                    return hurl;
                }

                public long getMid() {
                    return mid;
                }

                public String getNick() {
                    return nick;
                }

                public void setHonors(List<HonorsBean> honors) {
                    this.honors = honors;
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

                /**
                 * One honor of a user. Its act_id and mid are stored separately from the entry's
                 * act_id and the user's mid, and no code here makes them match.
                 */
                public static class HonorsBean implements Serializable {
                    private int act_id;
                    private String expert_desc;
                    /**
                     * expert_title is an int while expert_desc is a string; each is set
                     * independently of the other.
                     */
                    private int expert_title;
                    /**
                     * Null until setIcon runs.
                     */
                    private IconBean icon;
                    private int master_medal;
                    private long mid;

                    public int getAct_id() {
                        return act_id;
                    }

                    public String getExpert_desc() {
                        return expert_desc;
                    }

                    public int getExpert_title() {
                        return expert_title;
                    }

                    public IconBean getIcon() {
                        return icon;
                    }

                    public int getMaster_medal() {
                        return master_medal;
                    }

                    public long getMid() {
                        return mid;
                    }

                    public void setAct_id(int act_id) {
                        this.act_id = act_id;
                    }

                    public void setExpert_desc(String expert_desc) {
                        this.expert_desc = expert_desc;
                    }

                    public void setExpert_title(int expert_title) {
                        this.expert_title = expert_title;
                    }

                    public void setIcon(IconBean icon) {
                        this.icon = icon;
                    }

                    public void setMaster_medal(int master_medal) {
                        this.master_medal = master_medal;
                    }

                    public void setMid(long mid) {
                        this.mid = mid;
                    }

                    /**
                     * Holds a url string and two ints, h and w, each stored exactly as set with no
                     * check.
                     */
                    public static class IconBean implements Serializable {
                        private int h;
                        private String url;
                        private int w;

                        public int getH() {
                            return h;
                        }

                        public String getUrl() {
                            return url;
                        }

                        public int getW() {
                            return w;
                        }

                        public void setH(int h) {
                            this.h = h;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }

                        public void setW(int w) {
                            this.w = w;
                        }
                    }
                }
            }

            /**
             * has_favor is an int rather than a boolean, so any int value can be stored. total is
             * set independently of it.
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
