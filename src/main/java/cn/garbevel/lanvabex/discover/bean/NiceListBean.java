/*
 * Holds a list reply in which data carries header values (best_nice_icon_url, start_t, top_text,
 * total) and a list of ListBean items. Each item has its author in UserBean, a FavorBean, a
 * ShareInfo and many display and count fields. Every type is a passive getter/setter holder, and
 * nothing is computed, validated or cross-checked. The nesting runs data → list → item → user →
 * honor_map or vip. Almost every field is a wrapper type, so an unset value stays null and
 * unboxing it throws NullPointerException; play_pv is the only primitive and reads 0 when unset.
 */
package cn.garbevel.lanvabex.discover.bean;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.ShareInfo;

import java.util.List;

public class NiceListBean extends NetResultBase {

    /**
     * Null until setData is called, so every reader must check getData() before walking further.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Header values plus the item list. total is a separate boxed Integer and nothing keeps it
     * equal to list.size(), so index by the list itself: a total of 50 with 20 list entries still
     * allows only indexes 0 to 19.
     */
    public static class DataBean {

        /**
         * best_nice_icon_url and top_text are stored exactly as received; this class does no
         * formatting, escaping or URL checks.
         */
        private String best_nice_icon_url;
        /**
         * Boxed Long: unboxing it when it was never set throws NullPointerException, so check for
         * null before using it as a long.
         */
        private Long start_t;
        private String top_text;
        private Integer total;
        /**
         * getList returns, and setList stores, this same list object with no copy, so changes made
         * through either side are shared.
         */
        private List<ListBean> list;

        public String getBest_nice_icon_url() {
            return best_nice_icon_url;
        }

        public void setBest_nice_icon_url(String best_nice_icon_url) {
            this.best_nice_icon_url = best_nice_icon_url;
        }

        public Long getStart_t() {
            return start_t;
        }

        public void setStart_t(Long start_t) {
            this.start_t = start_t;
        }

        public String getTop_text() {
            return top_text;
        }

        public void setTop_text(String top_text) {
            this.top_text = top_text;
        }

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One item of the list. comment_count is a Long while comment_count_f, share_count_f and
         * v_count are Strings. Nothing here derives comment_count_f from comment_count, so setting
         * one leaves the other unchanged.
         */
        public static class ListBean {

            private Long album_id;
            private Integer album_type;
            /**
             * ban, ck_status, status, type, album_type and tpl_type are raw Integer codes; no
             * constants or checks are defined here, so their meaning lives with the callers.
             */
            private Integer ban;
            private Integer ck_status;
            private Long comment_count;
            private String comment_count_f;
            private String cover_watermark;
            private Long daily_best_time;
            private Long du;
            private FavorBean favor;
            /**
             * Declared as Object, so its runtime type depends on whatever fills it, and callers
             * must test with instanceof before casting. Gson with default settings would place a
             * map, list, string, number or boolean here, depending on the JSON value.
             */
            private Object front_render;
            private Integer h;
            /**
             * Boxed Boolean with two readers, getHide_user and isHide_user, that return the same
             * field. Writing if (item.isHide_user()) throws NullPointerException when it was never
             * set, so Boolean.TRUE.equals(item.getHide_user()) is the form that treats null as
             * false.
             */
            private Boolean hide_user;
            /**
             * id, album_id, tpl_id and stpl_id are boxed Longs, so a missing id is null rather
             * than 0. Compare them with equals, because == on two Long objects compares references
             * and is only reliable inside the small cached value range.
             */
            private Long id;
            /**
             * Has the same pair of readers and the same null rule as hide_user.
             */
            private Boolean is_original;
            private String lid;
            private Long lnt;
            private String model_name;
            private Long ort;
            /**
             * Primitive long, unlike its neighbours, so a missing value reads 0 and cannot be told
             * apart from a real 0.
             */
            private long play_pv;
            private Long s;
            private String serial_id;
            private String share_count_f;
            /**
             * Holds the ShareInfo object from the common package exactly as set; this class
             * neither builds nor checks it.
             */
            private ShareInfo share_info;
            private String sign;
            private Integer status;
            private String story;
            private Long stpl_id;
            private Long t;
            private String title;
            private Long tpl_id;
            private String tpl_title;
            private Integer tpl_type;
            private Integer type;
            /**
             * url and v_url are independent strings; nothing here falls back from one to the other
             * when one is missing.
             */
            private String url;
            /**
             * Author record. It may be null, and its nested honor_map and vip may each be null
             * independently.
             */
            private UserBean user;
            private Long ut;
            private String v_count;
            private Long v_ort;
            private String v_url;
            private Integer vh;
            private String vid;
            private Long views;
            private Integer vw;
            private Integer w;

            public Long getAlbum_id() {
                return album_id;
            }

            public void setAlbum_id(Long album_id) {
                this.album_id = album_id;
            }

            public Integer getAlbum_type() {
                return album_type;
            }

            public void setAlbum_type(Integer album_type) {
                this.album_type = album_type;
            }

            public Integer getBan() {
                return ban;
            }

            public void setBan(Integer ban) {
                this.ban = ban;
            }

            public Integer getCk_status() {
                return ck_status;
            }

            public void setCk_status(Integer ck_status) {
                this.ck_status = ck_status;
            }

            public Long getComment_count() {
                return comment_count;
            }

            public void setComment_count(Long comment_count) {
                this.comment_count = comment_count;
            }

            public String getComment_count_f() {
                return comment_count_f;
            }

            public void setComment_count_f(String comment_count_f) {
                this.comment_count_f = comment_count_f;
            }

            public String getCover_watermark() {
                return cover_watermark;
            }

            public void setCover_watermark(String cover_watermark) {
                this.cover_watermark = cover_watermark;
            }

            public Long getDaily_best_time() {
                return daily_best_time;
            }

            public void setDaily_best_time(Long daily_best_time) {
                this.daily_best_time = daily_best_time;
            }

            public Long getDu() {
                return du;
            }

            public void setDu(Long du) {
                this.du = du;
            }

            public FavorBean getFavor() {
                return favor;
            }

            public void setFavor(FavorBean favor) {
                this.favor = favor;
            }

            public Object getFront_render() {
                return front_render;
            }

            public void setFront_render(Object front_render) {
                this.front_render = front_render;
            }

            public Integer getH() {
                return h;
            }

            public void setH(Integer h) {
                this.h = h;
            }

            public Boolean getHide_user() {
                return hide_user;
            }

            public Boolean isHide_user() {
                return hide_user;
            }

            public void setHide_user(Boolean hide_user) {
                this.hide_user = hide_user;
            }

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public Boolean getIs_original() {
                return is_original;
            }

            public Boolean isIs_original() {
                return is_original;
            }

            public void setIs_original(Boolean is_original) {
                this.is_original = is_original;
            }

            public String getLid() {
                return lid;
            }

            public void setLid(String lid) {
                this.lid = lid;
            }

            public Long getLnt() {
                return lnt;
            }

            public void setLnt(Long lnt) {
                this.lnt = lnt;
            }

            public String getModel_name() {
                return model_name;
            }

            public void setModel_name(String model_name) {
                this.model_name = model_name;
            }

            public Long getOrt() {
                return ort;
            }

            public void setOrt(Long ort) {
                this.ort = ort;
            }

            public long getPlay_pv() {
                return play_pv;
            }

            public void setPlay_pv(long play_pv) {
                this.play_pv = play_pv;
            }

            public Long getS() {
                return s;
            }

            public void setS(Long s) {
                this.s = s;
            }

            public String getSerial_id() {
                return serial_id;
            }

            public void setSerial_id(String serial_id) {
                this.serial_id = serial_id;
            }

            public String getShare_count_f() {
                return share_count_f;
            }

            public void setShare_count_f(String share_count_f) {
                this.share_count_f = share_count_f;
            }

            public ShareInfo getShare_info() {
                return share_info;
            }

            public void setShare_info(ShareInfo share_info) {
                this.share_info = share_info;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public String getStory() {
                return story;
            }

            public void setStory(String story) {
                this.story = story;
            }

            public Long getStpl_id() {
                return stpl_id;
            }

            public void setStpl_id(Long stpl_id) {
                this.stpl_id = stpl_id;
            }

            public Long getT() {
                return t;
            }

            public void setT(Long t) {
                this.t = t;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Long getTpl_id() {
                return tpl_id;
            }

            public void setTpl_id(Long tpl_id) {
                this.tpl_id = tpl_id;
            }

            public String getTpl_title() {
                return tpl_title;
            }

            public void setTpl_title(String tpl_title) {
                this.tpl_title = tpl_title;
            }

            public Integer getTpl_type() {
                return tpl_type;
            }

            public void setTpl_type(Integer tpl_type) {
                this.tpl_type = tpl_type;
            }

            public Integer getType() {
                return type;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public Long getUt() {
                return ut;
            }

            public void setUt(Long ut) {
                this.ut = ut;
            }

            public String getV_count() {
                return v_count;
            }

            public void setV_count(String v_count) {
                this.v_count = v_count;
            }

            public Long getV_ort() {
                return v_ort;
            }

            public void setV_ort(Long v_ort) {
                this.v_ort = v_ort;
            }

            public String getV_url() {
                return v_url;
            }

            public void setV_url(String v_url) {
                this.v_url = v_url;
            }

            public Integer getVh() {
                return vh;
            }

            public void setVh(Integer vh) {
                this.vh = vh;
            }

            public String getVid() {
                return vid;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }

            public Long getViews() {
                return views;
            }

            public void setViews(Long views) {
                this.views = views;
            }

            public Integer getVw() {
                return vw;
            }

            public void setVw(Integer vw) {
                this.vw = vw;
            }

            public Integer getW() {
                return w;
            }

            public void setW(Integer w) {
                this.w = w;
            }

            /**
             * has_favor is an Integer rather than a Boolean, so callers decide which values count
             * as favored. total is a separate Long that is not changed when has_favor is.
             */
            public static class FavorBean {

                private Integer has_favor;
                private Long total;

                public Integer getHas_favor() {
                    return has_favor;
                }

                public void setHas_favor(Integer has_favor) {
                    this.has_favor = has_favor;
                }

                public Long getTotal() {
                    return total;
                }

                public void setTotal(Long total) {
                    this.total = total;
                }
            }

            /**
             * An item's author has account_type, mid, nick, hurl and two badge groups. honor_map
             * wraps a list while vip is a single object, although UserRankBean and VIPBean declare
             * the same four fields.
             */
            public static class UserBean {

                private Integer account_type;
                private HonorMapBean honor_map;
                private String hurl;
                /**
                 * Boxed Long, so the same equals rule as the item ids applies when two mids are
                 * compared.
                 */
                private Long mid;
                private String nick;
                private VIPBean vip;

                public Integer getAccount_type() {
                    return account_type;
                }

                public void setAccount_type(Integer account_type) {
                    this.account_type = account_type;
                }

                public HonorMapBean getHonor_map() {
                    return honor_map;
                }

                public void setHonor_map(HonorMapBean honor_map) {
                    this.honor_map = honor_map;
                }

                public String getHurl() {
                    return hurl;
                }

                public void setHurl(String hurl) {
                    this.hurl = hurl;
                }

                public Long getMid() {
                    return mid;
                }

                public void setMid(Long mid) {
                    this.mid = mid;
                }

                public String getNick() {
                    return nick;
                }

                public void setNick(String nick) {
                    this.nick = nick;
                }

                public VIPBean getVip() {
                    return vip;
                }

                public void setVip(VIPBean vip) {
                    this.vip = vip;
                }

                /**
                 * Wrapper holding only the user_rank list, so a reader needs two null checks,
                 * honor_map and then user_rank, before iterating.
                 */
                public static class HonorMapBean {
                    private List<UserRankBean> user_rank;

                    public List<UserRankBean> getUser_rank() {
                        return user_rank;
                    }

                    public void setUser_rank(List<UserRankBean> user_rank) {
                        this.user_rank = user_rank;
                    }

                    /**
                     * Badge entry whose boxed Integer fields stay null when unset. It is a
                     * distinct type from NiceRankingsSubBean.HonorMapBean.UserRankBean, which has
                     * the same four fields but is Serializable, so moving data between the two
                     * means copying field by field.
                     */
                    public static class UserRankBean {
                        private String desc;
                        private Integer h;
                        private String pic_url;
                        private Integer w;

                        public String getDesc() {
                            return desc;
                        }

                        public void setDesc(String desc) {
                            this.desc = desc;
                        }

                        public Integer getH() {
                            return h;
                        }

                        public void setH(Integer h) {
                            this.h = h;
                        }

                        public String getPic_url() {
                            return pic_url;
                        }

                        public void setPic_url(String pic_url) {
                            this.pic_url = pic_url;
                        }

                        public Integer getW() {
                            return w;
                        }

                        public void setW(Integer w) {
                            this.w = w;
                        }
                    }
                }

                /**
                 * Same shape as UserRankBean but a separate class; neither extends the other, so
                 * code handling both must read each type on its own.
                 */
                public static class VIPBean {

                    private String desc;
                    private Integer h;
                    private String pic_url;
                    private Integer w;

                    public String getDesc() {
                        return desc;
                    }

                    public void setDesc(String desc) {
                        this.desc = desc;
                    }

                    public Integer getH() {
                        return h;
                    }

                    public void setH(Integer h) {
                        this.h = h;
                    }

                    public String getPic_url() {
                        return pic_url;
                    }

                    public void setPic_url(String pic_url) {
                        this.pic_url = pic_url;
                    }

                    public Integer getW() {
                        return w;
                    }

                    public void setW(Integer w) {
                        this.w = w;
                    }
                }
            }
        }
    }
}
