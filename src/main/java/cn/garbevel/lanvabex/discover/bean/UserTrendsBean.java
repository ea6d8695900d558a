/*
 * Holds a result object as plain data: UserTrendsBean wraps a DataBean, which carries a list of
 * VideoInfo entries and a long next_t, and each VideoInfo holds nested album-user, user, favor and
 * comment beans. No method computes anything; every type is a field container with getters and
 * setters, and most also override toString to walk their nested objects, printing empty text for
 * null children. Each instance keeps its own state and nothing is shared between instances.
 * VideoInfo and all classes nested in it implement Serializable, while UserTrendsBean and DataBean
 * do not declare it themselves.
 */
package cn.garbevel.lanvabex.discover.bean;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.ShareInfo;
import cn.garbevel.common.bean.album.ExtensionBean;
import cn.garbevel.common.bean.album.HonorBean;
import cn.garbevel.common.bean.album.M3u8Info;
import cn.garbevel.common.bean.album.PlayDetailBean;

import java.io.Serializable;
import java.util.List;

/**
 * Adds data, detail and msg on top of whatever NetResultBase holds. Callers reach the entries
 * through getData().getList(), and either step can return null because nothing here initializes
 * data or list.
 */
public class UserTrendsBean extends NetResultBase {

    private DataBean data;
    private String detail;
    private String msg;

    /**
     * Returns the stored reference itself, so changes made through it show up in this bean.
     */
    public DataBean getData() {
        return data;
    }

    public String getDetail() {
        return detail;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A null data prints as empty text. For example, with data and msg null and detail "x" the
     * result is UserTrendsBean{data=, detail='x', msg='null'}: null strings show as the word null
     * inside quotes. Fields inherited from NetResultBase are not included.
     */
    @Override
    public String toString() {
        return "UserTrendsBean{" +
                "data=" + (data == null ? "" : data.toString()) +
                ", detail='" + detail + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Not declared Serializable, unlike VideoInfo, so a DataBean cannot go through Java
     * serialization itself, while its VideoInfo elements can.
     */
    public static class DataBean {

        /**
         * Stays null until setList is called. getList hands back this same list object, not a
         * copy.
         */
        private List<VideoInfo> list;
        /**
         * A primitive long, so it reads 0 when never set; that is indistinguishable from an
         * explicit zero.
         */
        private long next_t;

        public List<VideoInfo> getList() {
            return list;
        }

        public long getNext_t() {
            return next_t;
        }

        public void setList(List<VideoInfo> list) {
            this.list = list;
        }

        public void setNext_t(long next_t) {
            this.next_t = next_t;
        }

        /**
         * Prints next_t before list. The list part delegates to List.toString, which calls
         * VideoInfo.toString on every element, so one entry alone contributes its full field dump
         * and its comments. A null list prints as "list=" with nothing after it.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "next_t=" + next_t +
                    ", list=" + (list == null ? "" : list.toString()) +
                    '}';
        }

        /**
         * Implements Serializable without a serialVersionUID, so the JVM derives the id from the
         * class shape. Adding, removing or retyping a field makes earlier serialized instances
         * fail to load with InvalidClassException. Serializing an instance also requires each
         * non-null field object, including ExtensionBean, M3u8Info, ShareInfo and the featured
         * info, to be Serializable; otherwise writeObject throws NotSerializableException.
         */
        public static class VideoInfo  implements Serializable {

            private AlbumUserBean album_user;
            private int ban;
            private int ck_status;
            private long comment_count;
            private String cover_watermark;
            private long du;
            /**
             * The field is named hide_user, but its accessors are isHide_u and setHide_u and
             * toString labels it hide_u. Code that maps by field name therefore sees hide_user,
             * while code that maps by bean property sees hide_u.
             */
            private boolean hide_user;
            private ExtensionBean extension;
            private int h;
            private long album_id;
            private int album_type;
            private long id;
            private int is_follow;
            private boolean is_original;
            private String lid;
            private long lnt;
            private String model_name;
            private int ort;
            private int p;
            private int s;
            private long share;
            private int status;
            private long stpl_id;
            private long t;
            private String title;
            private long tpl_id;
            private String tpl_title;
            private int tpl_type;
            private String txt;
            private int type;
            private String url;
            private UserBean user;
            private int v_ort;
            private String v_url;
            private long vh;
            private String vid;
            private long views;
            private long vw;
            private long w;
            private FavorBean favor;
            /**
             * Null until setComments is called. VideoInfo.toString prints it through
             * List.toString, which runs CommentsBean.toString for each element in list order.
             */
            private List<CommentsBean> comments;
            private M3u8Info m3u8_info;
            /**
             * Typed CommentFavorBean, separate from the favor field's FavorBean even though both
             * classes carry the same two fields.
             */
            private CommentFavorBean comment_favor;
            /**
             * Public, with no getter or setter, and left out of toString, so it is read and
             * written directly and never appears in the printed form.
             */
            public String fail_msg;
            private ShareInfo share_info;
            private long comment_id;
            /**
             * Typed with the FeaturedInfo nested in PlayDetailBean.PlayerDetail. That is a
             * different class from the FeaturedInfo nested in VideoInfo below, so instances of the
             * two are not interchangeable here.
             */
            private PlayDetailBean.PlayerDetail.FeaturedInfo featured_info;
            private long profile_id;
            public long getAlbum_id() {
                return album_id;
            }

            public int getAlbum_type() {
                return album_type;
            }

            public AlbumUserBean getAlbum_user() {
                return album_user;
            }

            public int getBan() {
                return ban;
            }

            public int getCk_status() {
                return ck_status;
            }

            public long getComment_count() {
                return comment_count;
            }

            public String getCover_watermark() {
                return cover_watermark;
            }

            public long getDu() {
                return du;
            }

            /**
             * Reads hide_user; the is-prefix follows the bean convention for boolean properties.
             */
            public boolean isHide_u() {
                return hide_user;
            }

            public int getH() {
                return h;
            }

            public long getId() {
                return id;
            }

            public int getIs_follow() {
                return is_follow;
            }

            public boolean isIs_original() {
                return is_original;
            }

            public String getLid() {
                return lid;
            }

            public long getLnt() {
                return lnt;
            }

            public String getModel_name() {
                return model_name;
            }

            public int getOrt() {
                return ort;
            }

            public int getP() {
                return p;
            }

            public int getS() {
                return s;
            }

            public long getShare() {
                return share;
            }

            public int getStatus() {
                return status;
            }

            public long getStpl_id() {
                return stpl_id;
            }

            public long getT() {
                return t;
            }

            public String getTitle() {
                return title;
            }

            public long getTpl_id() {
                return tpl_id;
            }

            public String getTpl_title() {
                return tpl_title;
            }

            public int getTpl_type() {
                return tpl_type;
            }

            public String getTxt() {
                return txt;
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

            public long getVh() {
                return vh;
            }

            public String getVid() {
                return vid;
            }

            public long getViews() {
                return views;
            }

            public long getVw() {
                return vw;
            }

            public long getW() {
                return w;
            }

            public FavorBean getFavor() {
                return favor;
            }

            /**
             * Returns the stored list reference or null; callers iterating it must check for null
             * first.
             */
            public List<CommentsBean> getComments() {
                return comments;
            }

            public M3u8Info getM3u8_info() {
                return m3u8_info;
            }

            public CommentFavorBean getComment_favor() {
                return comment_favor;
            }

            public ExtensionBean getExtension() {
                return extension;
            }

            public ShareInfo getShare_info() {
                return share_info;
            }

            public long getComment_id() {
                return comment_id;
            }

            /**
             * Returns the PlayDetailBean type, matching the field, not the local FeaturedInfo
             * class.
             */
            public PlayDetailBean.PlayerDetail.FeaturedInfo getFeatured_info() {
                return featured_info;
            }

            public long getProfile_id() {
                return profile_id;
            }

            public void setAlbum_id(long album_id) {
                this.album_id = album_id;
            }

            public void setAlbum_type(int album_type) {
                this.album_type = album_type;
            }

            public void setAlbum_user(AlbumUserBean album_user) {
                this.album_user = album_user;
            }

            public void setBan(int ban) {
                this.ban = ban;
            }

            public void setCk_status(int ck_status) {
                this.ck_status = ck_status;
            }

            public void setComment_count(long comment_count) {
                this.comment_count = comment_count;
            }

            public void setCover_watermark(String cover_watermark) {
                this.cover_watermark = cover_watermark;
            }

            public void setDu(long du) {
                this.du = du;
            }

            /**
             * Writes hide_user; the parameter is named after the accessor, not the field.
             */
            public void setHide_u(boolean hide_u) {
                this.hide_user = hide_u;
            }

            public void setH(int h) {
                this.h = h;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
            }

            public void setIs_original(boolean is_original) {
                this.is_original = is_original;
            }

            public void setLid(String lid) {
                this.lid = lid;
            }

            public void setLnt(long lnt) {
                this.lnt = lnt;
            }

            public void setModel_name(String model_name) {
                this.model_name = model_name;
            }

            public void setOrt(int ort) {
                this.ort = ort;
            }

            public void setP(int p) {
                this.p = p;
            }

            public void setS(int s) {
                this.s = s;
            }

            public void setShare(long share) {
                this.share = share;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStpl_id(long stpl_id) {
                this.stpl_id = stpl_id;
            }

            public void setT(long t) {
                this.t = t;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTpl_id(long tpl_id) {
                this.tpl_id = tpl_id;
            }

            public void setTpl_title(String tpl_title) {
                this.tpl_title = tpl_title;
            }

            public void setTpl_type(int tpl_type) {
                this.tpl_type = tpl_type;
            }

            public void setTxt(String txt) {
                this.txt = txt;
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

            public void setVh(long vh) {
                this.vh = vh;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }

            public void setViews(long views) {
                this.views = views;
            }

            public void setVw(long vw) {
                this.vw = vw;
            }

            public void setW(long w) {
                this.w = w;
            }

            public void setFavor(FavorBean favor) {
                this.favor = favor;
            }

            public void setComments(List<CommentsBean> comments) {
                this.comments = comments;
            }

            public void setM3u8_info(M3u8Info m3u8_info) {
                this.m3u8_info = m3u8_info;
            }

            public void setComment_favor(CommentFavorBean comment_favor) {
                this.comment_favor = comment_favor;
            }

            public void setExtension(ExtensionBean extension) {
                this.extension = extension;
            }

            public void setShare_info(ShareInfo share_info) {
                this.share_info = share_info;
            }

            public void setComment_id(long comment_id) {
                this.comment_id = comment_id;
            }

            public void setFeatured_info(PlayDetailBean.PlayerDetail.FeaturedInfo featured_info) {
                this.featured_info = featured_info;
            }

            public void setProfile_id(long profile_id) {
                this.profile_id = profile_id;
            }

            /**
             * Has the same two fields as CommentFavorBean and FavorBeanX, yet is a separate type,
             * so values cannot be assigned across them without copying. has_favor is an int rather
             * than a boolean, so callers compare it numerically.
             */
            public static class FavorBean implements Serializable{

                private int has_favor;
                private long total;

                /**
                 * Sets both fields in one step for code that builds the bean directly instead of
                 * through setters.
                 */
                public FavorBean(int has_favor, long total) {
                    this.has_favor = has_favor;
                    this.total = total;
                }

                /**
                 * Declaring the two-argument constructor removes Java's implicit no-argument one.
                 * This empty constructor keeps new FavorBean() available, with both fields
                 * starting at 0.
                 */
                public FavorBean() {
                }

                public int getHas_favor() {
                    return has_favor;
                }

                public long getTotal() {
                    return total;
                }

                public void setHas_favor(int has_favor) {
                    this.has_favor = has_favor;
                }

                public void setTotal(long total) {
                    this.total = total;
                }

                /**
                 * Both fields are primitives, so the output never contains null; has_favor 1 and
                 * total 25 print as FavorBean{has_favor=1, total=25}.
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
             * Structurally identical to FavorBean. VideoInfo keeps one of each in the separate
             * fields favor and comment_favor, and its toString prints only favor.
             */
            public static class CommentFavorBean implements Serializable{

                private int has_favor;
                private long total;

                /**
                 * Mirrors FavorBean's two-argument constructor for building the bean in one step.
                 */
                public CommentFavorBean(int has_favor, long total) {
                    this.has_favor = has_favor;
                    this.total = total;
                }

                /**
                 * Needed for the same reason as in FavorBean: the explicit two-argument
                 * constructor would otherwise leave no no-argument form.
                 */
                public CommentFavorBean() {
                }

                public int getHas_favor() {
                    return has_favor;
                }

                public long getTotal() {
                    return total;
                }

                public void setHas_favor(int has_favor) {
                    this.has_favor = has_favor;
                }

                public void setTotal(long total) {
                    this.total = total;
                }

                /**
                 * Prints like FavorBean, only under the CommentFavorBean label, so the two can be
                 * told apart in logs.
                 */
                @Override
                public String toString() {
                    return "CommentFavorBean{" +
                            "has_favor=" + has_favor +
                            ", total=" + total +
                            '}';
                }
            }

            /**
             * One element of VideoInfo.comments. It holds to_user as ToUserBean and user as
             * UserBeanX, two classes with the same four fields that cannot be passed in place of
             * each other.
             */
            public static class CommentsBean implements Serializable{

                private long ct;
                /**
                 * Typed FavorBeanX, not FavorBean, so a FavorBean from the parent VideoInfo cannot
                 * be stored here directly.
                 */
                private FavorBeanX favor;
                private long id;
                private String to_txt;
                private ToUserBean to_user;
                private String txt;
                private UserBeanX user;

                public long getCt() {
                    return ct;
                }

                public FavorBeanX getFavor() {
                    return favor;
                }

                public long getId() {
                    return id;
                }

                public String getTo_txt() {
                    return to_txt;
                }

                public ToUserBean getTo_user() {
                    return to_user;
                }

                public String getTxt() {
                    return txt;
                }

                public UserBeanX getUser() {
                    return user;
                }

                public void setCt(long ct) {
                    this.ct = ct;
                }

                public void setFavor(FavorBeanX favor) {
                    this.favor = favor;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public void setTo_txt(String to_txt) {
                    this.to_txt = to_txt;
                }

                public void setTo_user(ToUserBean to_user) {
                    this.to_user = to_user;
                }

                public void setTxt(String txt) {
                    this.txt = txt;
                }

                public void setUser(UserBeanX user) {
                    this.user = user;
                }


                /**
                 * favor, to_user and user print as empty text when null. The user check is written
                 * with != and the branches reversed, but it gives the same result as the other
                 * two. to_txt and txt are quoted, so a null one shows as 'null'.
                 */
                @Override
                public String toString() {
                    return "CommentsBean{" +
                            "ct=" + ct +
                            ", favor=" + (favor == null ? "" : favor.toString()) +
                            ", id=" + id +
                            ", to_txt='" + to_txt + '\'' +
                            ", to_user=" + (to_user == null ? "" : to_user.toString()) +
                            ", txt='" + txt + '\'' +
                            ", user=" + (user != null ? user.toString() : "") +
                            '}';
                }

                /**
                 * Declares no constructor, so Java supplies a no-argument one and both fields
                 * start at 0. Unlike FavorBean, it has no two-argument form.
                 */
                public static class FavorBeanX implements Serializable{

                    private int has_favor;
                    private long total;

                    public int getHas_favor() {
                        return has_favor;
                    }

                    public long getTotal() {
                        return total;
                    }

                    public void setHas_favor(int has_favor) {
                        this.has_favor = has_favor;
                    }

                    public void setTotal(long total) {
                        this.total = total;
                    }

                    /**
                     * Same output shape as FavorBean, under the FavorBeanX label.
                     */
                    @Override
                    public String toString() {
                        return "FavorBeanX{" +
                                "has_favor=" + has_favor +
                                ", total=" + total +
                                '}';
                    }
                }

                /**
                 * Carries a long mid, unlike UserBean, whose mid is an int.
                 */
                public static class ToUserBean implements Serializable{

                    private int account_type;
                    private String hurl;
                    /**
                     * A long, so it accepts ids above 2147483647 that UserBean.mid cannot hold.
                     */
                    private long mid;
                    private String nick;

                    public int getAccount_type() {
                        return account_type;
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

                    public void setAccount_type(int account_type) {
                        this.account_type = account_type;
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
                     * hurl and nick are quoted, so a null one prints as 'null', while the
                     * primitive account_type and mid always print as numbers, e.g.
                     * ToUserBean{account_type=0, hurl='null', mid=0, nick='null'} for a fresh
                     * instance.
                     */
                    @Override
                    public String toString() {
                        return "ToUserBean{" +
                                "account_type=" + account_type +
                                ", hurl='" + hurl + '\'' +
                                ", mid=" + mid +
                                ", nick='" + nick + '\'' +
                                '}';
                    }
                }

                /**
                 * Same four fields and types as ToUserBean and AlbumUserBean; it is kept as a
                 * separate class and is the type of CommentsBean.user.
                 */
                public static class UserBeanX implements Serializable{

                    private int account_type;
                    private String hurl;
                    private long mid;
                    private String nick;

                    public int getAccount_type() {
                        return account_type;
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

                    public void setAccount_type(int account_type) {
                        this.account_type = account_type;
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
                     * Same formatting rules as ToUserBean.toString, labelled UserBeanX.
                     */
                    @Override
                    public String toString() {
                        return "UserBeanX{" +
                                "account_type=" + account_type +
                                ", hurl='" + hurl + '\'' +
                                ", mid=" + mid +
                                ", nick='" + nick + '\'' +
                                '}';
                    }
                }
            }

            /**
             * Same four fields as UserBeanX and ToUserBean, with a long mid. VideoInfo keeps it in
             * album_user, apart from the user field typed UserBean.
             */
            public static class AlbumUserBean implements Serializable{

                private int account_type;
                private String hurl;
                private long mid;
                private String nick;

                public int getAccount_type() {
                    return account_type;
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

                public void setAccount_type(int account_type) {
                    this.account_type = account_type;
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
                 * Quotes hurl and nick; VideoInfo.toString embeds this output after "album_user=",
                 * or empty text when album_user is null.
                 */
                @Override
                public String toString() {
                    return "AlbumUserBean{" +
                            "account_type=" + account_type +
                            ", hurl='" + hurl + '\'' +
                            ", mid=" + mid +
                            ", nick='" + nick + '\'' +
                            '}';
                }
            }

            /**
             * Has the same fields as AlbumUserBean plus vip, but mid is an int. Copying a long mid
             * from AlbumUserBean, ToUserBean or UserBeanX into it needs a narrowing cast, which
             * wraps any value above 2147483647.
             */
            public static class UserBean implements Serializable {
                private int account_type;
                private String hurl;
                /**
                 * An int, so its range tops out at 2147483647, unlike the long mid fields
                 * elsewhere in this file.
                 */
                private int mid;
                private String nick;
                private HonorBean.VipBean vip;

                public int getAccount_type() {
                    return account_type;
                }

                public String getHurl() {
                    return hurl;
                }

                public int getMid() {
                    return mid;
                }

                public String getNick() {
                    return nick;
                }

                /**
                 * Returns the stored HonorBean.VipBean reference or null when none was set.
                 */
                public HonorBean.VipBean getVip() {
                    return vip;
                }

                public void setAccount_type(int account_type) {
                    this.account_type = account_type;
                }

                public void setHurl(String hurl) {
                    this.hurl = hurl;
                }

                /**
                 * Takes an int to match the field. A caller holding a long must cast, and a value
                 * such as 3000000000L becomes -1294967296 after the cast.
                 */
                public void setMid(int mid) {
                    this.mid = mid;
                }

                public void setNick(String nick) {
                    this.nick = nick;
                }

                public void setVip(HonorBean.VipBean vip) {
                    this.vip = vip;
                }

                /**
                 * vip is left out, so two UserBeans that differ only in vip print the same text.
                 */
                @Override
                public String toString() {
                    return "UserBean{" +
                            "account_type=" + account_type +
                            ", hurl='" + hurl + '\'' +
                            ", mid=" + mid +
                            ", nick='" + nick + '\'' +
                            '}';
                }
            }

            /**
             * Has no toString override, so printing it gives Object's class-name-and-hash form
             * rather than its fields. Both fields are Strings and stay null until set.
             */
            public static class FeaturedInfo implements Serializable{

                private String desc;
                private String featured_type;

                public String getDesc() {
                    return desc;
                }

                public String getFeatured_type() {
                    return featured_type;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public void setFeatured_type(String featured_type) {
                    this.featured_type = featured_type;
                }
            }

            /**
             * Output starts with the label ListBean, not VideoInfo. It leaves out eight fields:
             * extension, m3u8_info, comment_favor, fail_msg, share_info, comment_id, featured_info
             * and profile_id. Nested beans print as empty text when null, so a null album_user
             * yields "album_user=, ban=…". String fields are quoted, so a null title shows as
             * 'null'. hide_user is printed under the name hide_u.
             */
            @Override
            public String toString() {
                return "ListBean{" +
                        "album_id=" + album_id +
                        ", album_type=" + album_type +
                        ", album_user=" + (album_user == null ? "" : album_user.toString()) +
                        ", ban=" + ban +
                        ", ck_status=" + ck_status +
                        ", comment_count=" + comment_count +
                        ", cover_watermark='" + cover_watermark + '\'' +
                        ", du=" + du +
                        ", favor=" + (favor == null ? "" : favor.toString()) +
                        ", h=" + h +
                        ", hide_u=" + hide_user +
                        ", id=" + id +
                        ", is_follow=" + is_follow +
                        ", is_original=" + is_original +
                        ", lid='" + lid + '\'' +
                        ", lnt=" + lnt +
                        ", model_name='" + model_name + '\'' +
                        ", ort=" + ort +
                        ", p=" + p +
                        ", s=" + s +
                        ", share=" + share +
                        ", status=" + status +
                        ", stpl_id=" + stpl_id +
                        ", t=" + t +
                        ", title='" + title + '\'' +
                        ", tpl_id=" + tpl_id +
                        ", tpl_title='" + tpl_title + '\'' +
                        ", tpl_type=" + tpl_type +
                        ", txt='" + txt + '\'' +
                        ", type=" + type +
                        ", url='" + url + '\'' +
                        ", user=" + (user == null ? "" : user.toString()) +
                        ", v_ort=" + v_ort +
                        ", v_url='" + v_url + '\'' +
                        ", vh=" + vh +
                        ", vid='" + vid + '\'' +
                        ", views=" + views +
                        ", vw=" + vw +
                        ", w=" + w +
                        ", comments=" + (comments != null ? comments.toString() : "") +
                        '}';
            }
        }
    }


}
