/*
 * Models a nested, mutable object tree rooted at NiceBean: its own data field holds a DataBean,
 * which holds strings, a Long, a FloatButtonBean, a YesterdayBestFeatureBean and two lists whose
 * elements carry their own nested user, honor and share holders. NiceBean and each of its public
 * static nested classes keep private fields with one getter and one setter per field, and none
 * declares a constructor, so each can be created through its implicit no-arg constructor and then
 * filled field by field. Nothing validates or copies anything: setters store the given reference
 * and getters return that same reference, so an unset field reads as null, except play_pv in
 * YesterdayBestFeatureBean, which is a primitive long and reads as 0. Field and accessor names
 * keep their underscore spellings, and several nested class names such as ListBean, UserBean,
 * HonorMapBean and UserRankBean appear at more than one level, so which class an unqualified name
 * means depends on the class it is written in.
 */
package cn.garbevel.lanvabex.discover.bean;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.ShareButtonInfo;

import java.util.List;

/**
 * Adds a single data field on top of whatever NetResultBase declares; a caller walks the payload
 * through getData() first, and because getData() returns null until setData has been called, each
 * step down the tree needs its own null check.
 */
public class NiceBean extends NetResultBase {
    private DataBean data;

    /**
     * Hands back the stored DataBean itself rather than a copy, so any change made through the
     * returned object is seen by every other holder of this NiceBean.
     */
    public DataBean getData() {
        return this.data;
    }

    /**
     * Accepts null, which simply clears the payload; nothing ties the new DataBean to a previous
     * one, and the old one is not touched.
     */
    public void setData(DataBean dataBean) {
        this.data = dataBean;
    }

    /**
     * Static, so it needs no enclosing NiceBean instance and can be built on its own as new
     * NiceBean.DataBean(); inside it, the unqualified names ClassicBean, ListBean, FloatButtonBean
     * and YesterdayBestFeatureBean resolve to its own member classes.
     */
    public static class DataBean {
        private String best_nice_icon_url;
        /**
         * Each ClassicBean element carries a list typed as ClassicBean.ListBean, which is a
         * different class from the DataBean.ListBean used by the sibling field list, so entries
         * cannot be moved between the two lists without being rebuilt.
         */
        private List<ClassicBean> classic;
        private String favor_icon_url;
        private FloatButtonBean float_button;
        /**
         * Here ListBean means DataBean.ListBean, whose user holds a typed HonorMapBean; the
         * ClassicBean.ListBean of the same name is a member of ClassicBean and is not in scope at
         * this level.
         */
        private List<ListBean> list;
        /**
         * Boxed so it can be absent: assigning getNext_t() to a long when the field was never set
         * throws NullPointerException during unboxing, so check for null first.
         */
        private Long next_t;
        private YesterdayBestFeatureBean yesterday_best_feature;

        /**
         * Groups a title, a link with its own link_title, an icon and a list of entries; inside
         * this class the name ListBean means ClassicBean.ListBean, which shadows
         * DataBean.ListBean, so code outside must qualify whichever one it means.
         */
        public static class ClassicBean {
            private IconInfoBean icon_info;
            private String link;
            private String link_title;
            /**
             * Resolves to ClassicBean.ListBean because the member class declared in this class
             * shadows the outer one; assigning a List<DataBean.ListBean> here does not compile.
             */
            private List<ListBean> list;
            private String title;

            /**
             * Holds a url string and the two boxed values h and w; the three are stored
             * independently, nothing relates the numbers to the string, and any of them may be
             * null.
             */
            public static class IconInfoBean {
                private Long h;
                private String url;
                private Long w;

                /**
                 * Returns the boxed value exactly as stored, which is null when unset; using it in
                 * arithmetic or passing it to a long parameter unboxes it and throws
                 * NullPointerException in that case.
                 */
                public Long getH() {
                    return this.h;
                }

                public String getUrl() {
                    return this.url;
                }

                public Long getW() {
                    return this.w;
                }

                public void setH(Long h) {
                    this.h = h;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setW(Long w) {
                    this.w = w;
                }
            }

            /**
             * Declares the same field names and types as DataBean.ListBean except user, which here
             * is ClassicBean.ListBean.UserBean with an untyped honor_map; the two classes share no
             * supertype beyond Object, so one cannot be passed where the other is expected.
             */
            public static class ListBean {
                private Long album_id;
                private Long cover;
                private Long favors_count;
                private Long id;
                private String lid;
                private Long mid;
                private String mvp_icon;
                private Long mvp_level;
                private String mvp_title;
                private Long play_pv;
                private String story;
                private String title;
                private Long tpl_id;
                private String tpl_title;
                private Long tpl_type;
                private String url;
                /**
                 * Typed as the UserBean nested in this class, not the UserBean nested in
                 * DataBean.ListBean or YesterdayBestFeatureBean.
                 */
                private UserBean user;
                private Long views_count;

                /**
                 * Declares honor_map and vip as Object, so whatever value is stored comes back
                 * unchanged and a reader must test its runtime type before casting; the sibling
                 * UserBean under DataBean.ListBean types honor_map as HonorMapBean instead.
                 */
                public static class UserBean {
                    private Long account_type;
                    private Object honor_map;
                    private String hurl;
                    private Long mid;
                    private String nick;
                    private Object vip;

                    public Long getAccount_type() {
                        return this.account_type;
                    }

                    /**
                     * Returns a plain Object; casting it to a specific type throws
                     * ClassCastException when the stored value has a different runtime type, so
                     * check it with instanceof before the cast.
                     */
                    public Object getHonor_map() {
                        return this.honor_map;
                    }

                    public String getHurl() {
                        return this.hurl;
                    }

                    public Long getMid() {
                        return this.mid;
                    }

                    public String getNick() {
                        return this.nick;
                    }

                    /**
                     * Like getHonor_map, returns whatever object was stored, including null, with
                     * no type information beyond Object.
                     */
                    public Object getVip() {
                        return this.vip;
                    }

                    public void setAccount_type(Long account_type) {
                        this.account_type = account_type;
                    }

                    public void setHonor_map(Object honor_map) {
                        this.honor_map = honor_map;
                    }

                    public void setHurl(String hurl) {
                        this.hurl = hurl;
                    }

                    /**
                     * This mid is a separate field from the mid on the enclosing ListBean; no code
                     * copies one into the other, so the two values can differ and must be set
                     * separately.
                     */
                    public void setMid(Long mid) {
                        this.mid = mid;
                    }

                    public void setNick(String nick) {
                        this.nick = nick;
                    }

                    public void setVip(Object vip) {
                        this.vip = vip;
                    }
                }

                /**
                 * Boxed getters in this class all return null for a field that was never set; none
                 * of them substitutes a default such as 0.
                 */
                public Long getAlbum_id() {
                    return this.album_id;
                }

                public Long getCover() {
                    return this.cover;
                }

                public Long getFavors_count() {
                    return this.favors_count;
                }

                public Long getId() {
                    return this.id;
                }

                public String getLid() {
                    return this.lid;
                }

                public Long getMid() {
                    return this.mid;
                }

                public String getMvp_icon() {
                    return this.mvp_icon;
                }

                public Long getMvp_level() {
                    return this.mvp_level;
                }

                public String getMvp_title() {
                    return this.mvp_title;
                }

                /**
                 * Returns a Long here, unlike YesterdayBestFeatureBean, where play_pv is a
                 * primitive long that can never be null.
                 */
                public Long getPlay_pv() {
                    return this.play_pv;
                }

                public String getStory() {
                    return this.story;
                }

                public String getTitle() {
                    return this.title;
                }

                public Long getTpl_id() {
                    return this.tpl_id;
                }

                public String getTpl_title() {
                    return this.tpl_title;
                }

                public Long getTpl_type() {
                    return this.tpl_type;
                }

                public String getUrl() {
                    return this.url;
                }

                /**
                 * Returns the stored UserBean reference, or null when none was set, so a chain
                 * like getUser().getNick() needs a null check on the first step.
                 */
                public UserBean getUser() {
                    return this.user;
                }

                public Long getViews_count() {
                    return this.views_count;
                }

                public void setAlbum_id(Long album_id) {
                    this.album_id = album_id;
                }

                public void setCover(Long cover) {
                    this.cover = cover;
                }

                public void setFavors_count(Long favors_count) {
                    this.favors_count = favors_count;
                }

                public void setId(Long id) {
                    this.id = id;
                }

                public void setLid(String lid) {
                    this.lid = lid;
                }

                public void setMid(Long mid) {
                    this.mid = mid;
                }

                public void setMvp_icon(String mvp_icon) {
                    this.mvp_icon = mvp_icon;
                }

                public void setMvp_level(Long mvp_level) {
                    this.mvp_level = mvp_level;
                }

                public void setMvp_title(String mvp_title) {
                    this.mvp_title = mvp_title;
                }

                public void setPlay_pv(Long play_pv) {
                    this.play_pv = play_pv;
                }

                public void setStory(String story) {
                    this.story = story;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setTpl_id(Long tpl_id) {
                    this.tpl_id = tpl_id;
                }

                public void setTpl_title(String tpl_title) {
                    this.tpl_title = tpl_title;
                }

                public void setTpl_type(Long tpl_type) {
                    this.tpl_type = tpl_type;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                /**
                 * Stores the given UserBean by reference; later changes to that object through any
                 * other reference show up through getUser() as well.
                 */
                public void setUser(UserBean userBean) {
                    this.user = userBean;
                }

                public void setViews_count(Long views_count) {
                    this.views_count = views_count;
                }
            }

            /**
             * Returns null until setIcon_info is called; the IconInfoBean returned is the stored
             * instance, so setting its url changes this ClassicBean's icon.
             */
            public IconInfoBean getIcon_info() {
                return this.icon_info;
            }

            public String getLink() {
                return this.link;
            }

            public String getLink_title() {
                return this.link_title;
            }

            /**
             * Returns the stored list itself, so adding or removing entries through the result
             * changes this ClassicBean's contents; a null result means no list was set, which is
             * distinct from an empty list.
             */
            public List<ListBean> getList() {
                return this.list;
            }

            public String getTitle() {
                return this.title;
            }

            public void setIcon_info(IconInfoBean iconInfoBean) {
                this.icon_info = iconInfoBean;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setLink_title(String link_title) {
                this.link_title = link_title;
            }

            /**
             * Keeps the caller's list rather than copying it, so the caller and this ClassicBean
             * keep sharing one list object after the call.
             */
            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Holds two strings, page_url and pic_url, together with the boxed values h and w; nothing
         * links the strings to the numbers, and any of the four may be null.
         */
        public static class FloatButtonBean {
            private Long h;
            private String page_url;
            private String pic_url;
            private Long w;

            public Long getH() {
                return this.h;
            }

            public String getPage_url() {
                return this.page_url;
            }

            public String getPic_url() {
                return this.pic_url;
            }

            public Long getW() {
                return this.w;
            }

            public void setH(Long h) {
                this.h = h;
            }

            public void setPage_url(String page_url) {
                this.page_url = page_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public void setW(Long w) {
                this.w = w;
            }
        }

        /**
         * Has the same field set as ClassicBean.ListBean, but its user is
         * DataBean.ListBean.UserBean, whose honor_map is a typed HonorMapBean rather than an
         * Object.
         */
        public static class ListBean {
            private Long album_id;
            private Long cover;
            private Long favors_count;
            private Long id;
            private String lid;
            private Long mid;
            private String mvp_icon;
            private Long mvp_level;
            private String mvp_title;
            private Long play_pv;
            private String story;
            private String title;
            private Long tpl_id;
            private String tpl_title;
            private Long tpl_type;
            private String url;
            /**
             * Refers to the UserBean nested in this class, because that member class shadows every
             * other UserBean while inside DataBean.ListBean.
             */
            private UserBean user;
            private Long views_count;

            /**
             * Unlike ClassicBean.ListBean.UserBean, honor_map here is a HonorMapBean, while vip is
             * still declared as Object and comes back exactly as stored.
             */
            public static class UserBean {
                private Long account_type;
                private HonorMapBean honor_map;
                private String hurl;
                private Long mid;
                private String nick;
                private Object vip;

                /**
                 * Wraps only a user_rank list; the HonorMapBean under
                 * YesterdayBestFeatureBean.UserBean also has vip_honor, and the two are unrelated
                 * classes despite the shared name.
                 */
                public static class HonorMapBean {
                    private List<UserRankBean> user_rank;

                    /**
                     * Holds desc, pic_url and the boxed h and w; VipHonorBean and VipBean under
                     * YesterdayBestFeatureBean.UserBean declare the same four fields, yet all are
                     * separate types that cannot be assigned to one another.
                     */
                    public static class UserRankBean {
                        private String desc;
                        private Long h;
                        private String pic_url;
                        private Long w;

                        public String getDesc() {
                            return this.desc;
                        }

                        public Long getH() {
                            return this.h;
                        }

                        public String getPic_url() {
                            return this.pic_url;
                        }

                        public Long getW() {
                            return this.w;
                        }

                        public void setDesc(String desc) {
                            this.desc = desc;
                        }

                        public void setH(Long h) {
                            this.h = h;
                        }

                        public void setPic_url(String pic_url) {
                            this.pic_url = pic_url;
                        }

                        public void setW(Long w) {
                            this.w = w;
                        }
                    }

                    /**
                     * Returns the list object itself or null; callers must treat null and an empty
                     * list as two different states, since nothing here turns one into the other.
                     */
                    public List<UserRankBean> getUser_rank() {
                        return this.user_rank;
                    }

                    /**
                     * Stores the given list by reference, so later edits by the caller to that
                     * list are visible here.
                     */
                    public void setUser_rank(List<UserRankBean> list) {
                        this.user_rank = list;
                    }
                }

                public Long getAccount_type() {
                    return this.account_type;
                }

                /**
                 * Returns the typed HonorMapBean, so callers can reach getUser_rank() without a
                 * cast, but both the map and its list may be null and each needs a check.
                 */
                public HonorMapBean getHonor_map() {
                    return this.honor_map;
                }

                public String getHurl() {
                    return this.hurl;
                }

                public Long getMid() {
                    return this.mid;
                }

                public String getNick() {
                    return this.nick;
                }

                /**
                 * Declared as Object even in this class, so a value read here still needs a
                 * runtime type check before any cast.
                 */
                public Object getVip() {
                    return this.vip;
                }

                public void setAccount_type(Long account_type) {
                    this.account_type = account_type;
                }

                public void setHonor_map(HonorMapBean honorMapBean) {
                    this.honor_map = honorMapBean;
                }

                public void setHurl(String hurl) {
                    this.hurl = hurl;
                }

                /**
                 * Independent of the mid on the enclosing DataBean.ListBean; setting one leaves
                 * the other unchanged.
                 */
                public void setMid(Long mid) {
                    this.mid = mid;
                }

                public void setNick(String nick) {
                    this.nick = nick;
                }

                public void setVip(Object vip) {
                    this.vip = vip;
                }
            }

            public Long getAlbum_id() {
                return this.album_id;
            }

            public Long getCover() {
                return this.cover;
            }

            public Long getFavors_count() {
                return this.favors_count;
            }

            public Long getId() {
                return this.id;
            }

            public String getLid() {
                return this.lid;
            }

            /**
             * Returns this entry's own mid, not the one on getUser(); the two fields are stored
             * and set separately.
             */
            public Long getMid() {
                return this.mid;
            }

            public String getMvp_icon() {
                return this.mvp_icon;
            }

            public Long getMvp_level() {
                return this.mvp_level;
            }

            public String getMvp_title() {
                return this.mvp_title;
            }

            /**
             * Boxed Long, so an unset value comes back as null, whereas the primitive play_pv on
             * YesterdayBestFeatureBean comes back as 0.
             */
            public Long getPlay_pv() {
                return this.play_pv;
            }

            public String getStory() {
                return this.story;
            }

            public String getTitle() {
                return this.title;
            }

            public Long getTpl_id() {
                return this.tpl_id;
            }

            public String getTpl_title() {
                return this.tpl_title;
            }

            public Long getTpl_type() {
                return this.tpl_type;
            }

            public String getUrl() {
                return this.url;
            }

            /**
             * Returns the DataBean.ListBean.UserBean instance as stored, or null when none was
             * set.
             */
            public UserBean getUser() {
                return this.user;
            }

            public Long getViews_count() {
                return this.views_count;
            }

            public void setAlbum_id(Long album_id) {
                this.album_id = album_id;
            }

            public void setCover(Long cover) {
                this.cover = cover;
            }

            public void setFavors_count(Long favors_count) {
                this.favors_count = favors_count;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public void setLid(String lid) {
                this.lid = lid;
            }

            public void setMid(Long mid) {
                this.mid = mid;
            }

            public void setMvp_icon(String mvp_icon) {
                this.mvp_icon = mvp_icon;
            }

            public void setMvp_level(Long mvp_level) {
                this.mvp_level = mvp_level;
            }

            public void setMvp_title(String mvp_title) {
                this.mvp_title = mvp_title;
            }

            public void setPlay_pv(Long play_pv) {
                this.play_pv = play_pv;
            }

            public void setStory(String story) {
                this.story = story;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTpl_id(Long tpl_id) {
                this.tpl_id = tpl_id;
            }

            public void setTpl_title(String tpl_title) {
                this.tpl_title = tpl_title;
            }

            public void setTpl_type(Long tpl_type) {
                this.tpl_type = tpl_type;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Takes only DataBean.ListBean.UserBean; a ClassicBean.ListBean.UserBean or a
             * YesterdayBestFeatureBean.UserBean does not compile here even though the names match.
             */
            public void setUser(UserBean userBean) {
                this.user = userBean;
            }

            public void setViews_count(Long views_count) {
                this.views_count = views_count;
            }
        }

        /**
         * Holds one item with many scalar fields plus nested comment_favor, favor, share_info and
         * user holders; every field is boxed and may be null except play_pv, which is a primitive
         * long and defaults to 0.
         */
        public static class YesterdayBestFeatureBean {
            private Long album_id;
            private Long album_type;
            private Long ban;
            private Long ck_status;
            /**
             * comment_count is a Long while comment_count_f next to it is a String; nothing here
             * derives one from the other, so the two can disagree and each must be set on its own.
             */
            private Long comment_count;
            private String comment_count_f;
            /**
             * CommentFavorBean and FavorBean share field names but differ in the type of
             * has_favor, Long in the first and Integer in the second.
             */
            private CommentFavorBean comment_favor;
            private Long daily_best_time;
            private Long du;
            private FavorBean favor;
            /**
             * Declared as Object, so the stored value is returned unchanged and its shape has to
             * be checked at run time before use.
             */
            private Object front_render;
            private Long h;
            /**
             * A Boolean wrapper, so it has three states: true, false and null when never set;
             * unboxing a null into a boolean condition throws NullPointerException.
             */
            private Boolean hide_user;
            private Long id;
            private Boolean is_original;
            private String lid;
            private Long lnt;
            private String model_name;
            private Long ort;
            /**
             * Primitive, so it starts at 0 and cannot hold null: an absent value and an explicit 0
             * look the same, unlike the Long play_pv in both ListBean classes.
             */
            private long play_pv;
            private Long profile_id;
            private Long s;
            private String serial_id;
            /**
             * Stored as a String while the counts in several other fields are Long; no conversion
             * happens here.
             */
            private String share_count_f;
            private ShareInfoBean share_info;
            private String sign;
            private Long status;
            private String story;
            private Long stpl_id;
            private Long t;
            private String title;
            private Long tpl_id;
            private String tpl_title;
            private Long tpl_type;
            private Long type;
            private String url;
            private UserBean user;
            private Long ut;
            private String v_count;
            private Long v_ort;
            private String v_url;
            private Long vh;
            private String vid;
            private Long views;
            private Long vw;
            private Long w;

            /**
             * Both fields are Long; has_favor here has a different type from has_favor in
             * FavorBean, so values from the two cannot be compared with equals().
             */
            public static class CommentFavorBean {
                private Long has_favor;
                private Long total;

                public Long getHas_favor() {
                    return this.has_favor;
                }

                public Long getTotal() {
                    return this.total;
                }

                public void setHas_favor(Long has_favor) {
                    this.has_favor = has_favor;
                }

                public void setTotal(Long total) {
                    this.total = total;
                }
            }

            /**
             * has_favor is an Integer here but a Long in CommentFavorBean; for example
             * Integer.valueOf(1).equals(Long.valueOf(1)) is false, so code comparing the two must
             * convert them to a common type first.
             */
            public static class FavorBean {
                private Integer has_favor;
                private Long total;

                public Integer getHas_favor() {
                    return this.has_favor;
                }

                public Long getTotal() {
                    return this.total;
                }

                public void setHas_favor(Integer has_favor) {
                    this.has_favor = has_favor;
                }

                public void setTotal(Long total) {
                    this.total = total;
                }
            }

            /**
             * Holds a list of ShareButtonInfo from the common bean package together with plain
             * strings; none of the strings is checked or related to the others by this class.
             */
            public static class ShareInfoBean {
                private List<ShareButtonInfo> btns;
                private String desc;
                private String image_url;
                private String mini_path;
                private String mini_username;
                private String title;
                private String url;
                private String wx_url;

                /**
                 * Returns the stored list itself, so changes made through the result alter this
                 * ShareInfoBean; null means no list was set.
                 */
                public List<ShareButtonInfo> getBtns() {
                    return this.btns;
                }

                public String getDesc() {
                    return this.desc;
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

                public String getUrl() {
                    return this.url;
                }

                public String getWx_url() {
                    return this.wx_url;
                }

                public void setBtns(List<ShareButtonInfo> list) {
                    this.btns = list;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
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

            /**
             * Unlike the UserBean classes in the two ListBean classes, both honor_map and vip are
             * typed here, as HonorMapBean and VipBean, so no casts are needed to read them.
             */
            public static class UserBean {
                private Long account_type;
                private HonorMapBean honor_map;
                private String hurl;
                private Long mid;
                private String nick;
                private VipBean vip;

                /**
                 * Carries two lists, user_rank and vip_honor, each of which may be null
                 * independently of the other.
                 */
                public static class HonorMapBean {
                    private List<UserRankBean> user_rank;
                    private List<VipHonorBean> vip_honor;

                    /**
                     * Has the same four fields as UserRankBean and VipBean but is its own type, so
                     * an element cannot be moved between vip_honor and user_rank without being
                     * rebuilt.
                     */
                    public static class VipHonorBean {
                        private String desc;
                        private Long h;
                        private String pic_url;
                        private Long w;

                        public String getDesc() {
                            return this.desc;
                        }

                        public Long getH() {
                            return this.h;
                        }

                        public String getPic_url() {
                            return this.pic_url;
                        }

                        public Long getW() {
                            return this.w;
                        }

                        public void setDesc(String desc) {
                            this.desc = desc;
                        }

                        public void setH(Long h) {
                            this.h = h;
                        }

                        public void setPic_url(String pic_url) {
                            this.pic_url = pic_url;
                        }

                        public void setW(Long w) {
                            this.w = w;
                        }
                    }

                    /**
                     * A separate class from DataBean.ListBean.UserBean.HonorMapBean.UserRankBean
                     * even though the fields match, so lists of the two are not interchangeable.
                     */
                    public static class UserRankBean {
                        private String desc;
                        private Long h;
                        private String pic_url;
                        private Long w;

                        public String getDesc() {
                            return this.desc;
                        }

                        public Long getH() {
                            return this.h;
                        }

                        public String getPic_url() {
                            return this.pic_url;
                        }

                        public Long getW() {
                            return this.w;
                        }

                        public void setDesc(String desc) {
                            this.desc = desc;
                        }

                        public void setH(Long h) {
                            this.h = h;
                        }

                        public void setPic_url(String pic_url) {
                            this.pic_url = pic_url;
                        }

                        public void setW(Long w) {
                            this.w = w;
                        }
                    }

                    public List<UserRankBean> getUser_rank() {
                        return this.user_rank;
                    }

                    public List<VipHonorBean> getVip_honor() {
                        return this.vip_honor;
                    }

                    public void setUser_rank(List<UserRankBean> list) {
                        this.user_rank = list;
                    }

                    public void setVip_honor(List<VipHonorBean> list) {
                        this.vip_honor = list;
                    }
                }

                /**
                 * Has the same four fields as VipHonorBean, but is held as one object in vip
                 * rather than as a list element.
                 */
                public static class VipBean {
                    private String desc;
                    private Long h;
                    private String pic_url;
                    private Long w;

                    public String getDesc() {
                        return this.desc;
                    }

                    public Long getH() {
                        return this.h;
                    }

                    public String getPic_url() {
                        return this.pic_url;
                    }

                    public Long getW() {
                        return this.w;
                    }

                    public void setDesc(String desc) {
                        this.desc = desc;
                    }

                    public void setH(Long h) {
                        this.h = h;
                    }

                    public void setPic_url(String pic_url) {
                        this.pic_url = pic_url;
                    }

                    public void setW(Long w) {
                        this.w = w;
                    }
                }

                public Long getAccount_type() {
                    return this.account_type;
                }

                public HonorMapBean getHonor_map() {
                    return this.honor_map;
                }

                public String getHurl() {
                    return this.hurl;
                }

                public Long getMid() {
                    return this.mid;
                }

                public String getNick() {
                    return this.nick;
                }

                /**
                 * Returns a typed VipBean, in contrast with the Object returned by getVip in the
                 * two ListBean UserBean classes.
                 */
                public VipBean getVip() {
                    return this.vip;
                }

                public void setAccount_type(Long account_type) {
                    this.account_type = account_type;
                }

                public void setHonor_map(HonorMapBean honorMapBean) {
                    this.honor_map = honorMapBean;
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

                public void setVip(VipBean vipBean) {
                    this.vip = vipBean;
                }
            }

            public Long getAlbum_id() {
                return this.album_id;
            }

            public Long getAlbum_type() {
                return this.album_type;
            }

            public Long getBan() {
                return this.ban;
            }

            public Long getCk_status() {
                return this.ck_status;
            }

            public Long getComment_count() {
                return this.comment_count;
            }

            public String getComment_count_f() {
                return this.comment_count_f;
            }

            public CommentFavorBean getComment_favor() {
                return this.comment_favor;
            }

            public Long getDaily_best_time() {
                return this.daily_best_time;
            }

            public Long getDu() {
                return this.du;
            }

            public FavorBean getFavor() {
                return this.favor;
            }

            /**
             * Returns exactly the Object that was stored, with no type information beyond Object.
             */
            public Object getFront_render() {
                return this.front_render;
            }

            public Long getH() {
                return this.h;
            }

            public Long getId() {
                return this.id;
            }

            public String getLid() {
                return this.lid;
            }

            public Long getLnt() {
                return this.lnt;
            }

            public String getModel_name() {
                return this.model_name;
            }

            public Long getOrt() {
                return this.ort;
            }

            /**
             * Returns a primitive long, so it never yields null; a caller assigning it to a Long
             * gets an autoboxed value, which is 0 when nothing was set.
             */
            public long getPlay_pv() {
                return this.play_pv;
            }

            public Long getProfile_id() {
                return this.profile_id;
            }

            public Long getS() {
                return this.s;
            }

            public String getSerial_id() {
                return this.serial_id;
            }

            public String getShare_count_f() {
                return this.share_count_f;
            }

            public ShareInfoBean getShare_info() {
                return this.share_info;
            }

            public String getSign() {
                return this.sign;
            }

            public Long getStatus() {
                return this.status;
            }

            public String getStory() {
                return this.story;
            }

            public Long getStpl_id() {
                return this.stpl_id;
            }

            public Long getT() {
                return this.t;
            }

            public String getTitle() {
                return this.title;
            }

            public Long getTpl_id() {
                return this.tpl_id;
            }

            public String getTpl_title() {
                return this.tpl_title;
            }

            public Long getTpl_type() {
                return this.tpl_type;
            }

            public Long getType() {
                return this.type;
            }

            public String getUrl() {
                return this.url;
            }

            public UserBean getUser() {
                return this.user;
            }

            public Long getUt() {
                return this.ut;
            }

            public String getV_count() {
                return this.v_count;
            }

            public Long getV_ort() {
                return this.v_ort;
            }

            public String getV_url() {
                return this.v_url;
            }

            public Long getVh() {
                return this.vh;
            }

            public String getVid() {
                return this.vid;
            }

            public Long getViews() {
                return this.views;
            }

            public Long getVw() {
                return this.vw;
            }

            public Long getW() {
                return this.w;
            }

            /**
             * Because the return type is the wrapper Boolean rather than boolean,
             * java.beans.Introspector does not treat isHide_user as a read method, so it sees only
             * the setter for hide_user; the value returned here may also be null.
             */
            public Boolean isHide_user() {
                return this.hide_user;
            }

            /**
             * The accessor prefixes is to a field already named is_original, and like isHide_user
             * it returns a Boolean wrapper, so the same Introspector rule applies and the result
             * may be null.
             */
            public Boolean isIs_original() {
                return this.is_original;
            }

            public void setAlbum_id(Long album_id) {
                this.album_id = album_id;
            }

            public void setAlbum_type(Long album_type) {
                this.album_type = album_type;
            }

            public void setBan(Long ban) {
                this.ban = ban;
            }

            public void setCk_status(Long ck_status) {
                this.ck_status = ck_status;
            }

            public void setComment_count(Long comment_count) {
                this.comment_count = comment_count;
            }

            public void setComment_count_f(String comment_count_f) {
                this.comment_count_f = comment_count_f;
            }

            public void setComment_favor(CommentFavorBean commentFavorBean) {
                this.comment_favor = commentFavorBean;
            }

            public void setDaily_best_time(Long daily_best_time) {
                this.daily_best_time = daily_best_time;
            }

            public void setDu(Long du) {
                this.du = du;
            }

            public void setFavor(FavorBean favorBean) {
                this.favor = favorBean;
            }

            public void setFront_render(Object front_render) {
                this.front_render = front_render;
            }

            public void setH(Long h) {
                this.h = h;
            }

            /**
             * Pairs by name with isHide_user; passing null stores null, which later reads back as
             * null rather than false.
             */
            public void setHide_user(Boolean hide_user) {
                this.hide_user = hide_user;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public void setIs_original(Boolean is_original) {
                this.is_original = is_original;
            }

            public void setLid(String lid) {
                this.lid = lid;
            }

            public void setLnt(Long lnt) {
                this.lnt = lnt;
            }

            public void setModel_name(String model_name) {
                this.model_name = model_name;
            }

            public void setOrt(Long ort) {
                this.ort = ort;
            }

            /**
             * Takes a primitive, so passing a Long that is null throws NullPointerException during
             * unboxing before the method body runs; for example Long x = null; setPlay_pv(x) fails
             * at the call.
             */
            public void setPlay_pv(long play_pv) {
                this.play_pv = play_pv;
            }

            public void setProfile_id(Long profile_id) {
                this.profile_id = profile_id;
            }

            public void setS(Long s) {
                this.s = s;
            }

            public void setSerial_id(String serial_id) {
                this.serial_id = serial_id;
            }

            public void setShare_count_f(String share_count_f) {
                this.share_count_f = share_count_f;
            }

            public void setShare_info(ShareInfoBean shareInfoBean) {
                this.share_info = shareInfoBean;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public void setStatus(Long status) {
                this.status = status;
            }

            public void setStory(String story) {
                this.story = story;
            }

            public void setStpl_id(Long stpl_id) {
                this.stpl_id = stpl_id;
            }

            public void setT(Long t) {
                this.t = t;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTpl_id(Long tpl_id) {
                this.tpl_id = tpl_id;
            }

            public void setTpl_title(String tpl_title) {
                this.tpl_title = tpl_title;
            }

            public void setTpl_type(Long tpl_type) {
                this.tpl_type = tpl_type;
            }

            public void setType(Long type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Accepts only YesterdayBestFeatureBean.UserBean, the fully typed variant, and stores
             * it by reference.
             */
            public void setUser(UserBean userBean) {
                this.user = userBean;
            }

            public void setUt(Long ut) {
                this.ut = ut;
            }

            public void setV_count(String v_count) {
                this.v_count = v_count;
            }

            public void setV_ort(Long v_ort) {
                this.v_ort = v_ort;
            }

            public void setV_url(String v_url) {
                this.v_url = v_url;
            }

            public void setVh(Long vh) {
                this.vh = vh;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }

            public void setViews(Long views) {
                this.views = views;
            }

            public void setVw(Long vw) {
                this.vw = vw;
            }

            public void setW(Long w) {
                this.w = w;
            }
        }

        public String getBest_nice_icon_url() {
            return this.best_nice_icon_url;
        }

        /**
         * Returns the stored list of ClassicBean or null; the list is shared with whoever set it.
         */
        public List<ClassicBean> getClassic() {
            return this.classic;
        }

        public String getFavor_icon_url() {
            return this.favor_icon_url;
        }

        public FloatButtonBean getFloat_button() {
            return this.float_button;
        }

        /**
         * Returns DataBean.ListBean elements, not ClassicBean.ListBean; the two lists hold
         * different classes even though the names match.
         */
        public List<ListBean> getList() {
            return this.list;
        }

        /**
         * Boxed, so null means the value was never set; unboxing it without a check throws
         * NullPointerException.
         */
        public Long getNext_t() {
            return this.next_t;
        }

        public YesterdayBestFeatureBean getYesterday_best_feature() {
            return this.yesterday_best_feature;
        }

        public void setBest_nice_icon_url(String best_nice_icon_url) {
            this.best_nice_icon_url = best_nice_icon_url;
        }

        /**
         * Stores the caller's list object directly, so the caller keeps a live reference to this
         * DataBean's contents.
         */
        public void setClassic(List<ClassicBean> list) {
            this.classic = list;
        }

        public void setFavor_icon_url(String favor_icon_url) {
            this.favor_icon_url = favor_icon_url;
        }

        public void setFloat_button(FloatButtonBean floatButtonBean) {
            this.float_button = floatButtonBean;
        }

        /**
         * Takes a List<DataBean.ListBean>; a list of ClassicBean.ListBean does not compile here
         * because the element types are unrelated.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNext_t(Long next_t) {
            this.next_t = next_t;
        }

        /**
         * Replaces the whole item; passing null clears it, and the previous
         * YesterdayBestFeatureBean is not modified.
         */
        public void setYesterday_best_feature(YesterdayBestFeatureBean yesterdayBestFeatureBean) {
            this.yesterday_best_feature = yesterdayBestFeatureBean;
        }
    }
}
