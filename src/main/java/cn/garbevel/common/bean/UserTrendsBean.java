/*
 * Holds a tree of values made of a status part, a list of video items and a long next_t value, and
 * turns that tree into one line of text for logging. UserTrendsBean adds data, detail and msg to
 * what NetResultBase holds. Its DataBean holds next_t and the list of VideoInfo. Each VideoInfo
 * groups plain values with nested user, favor, comment, album-user and share objects. Every type
 * here is a mutable holder whose setters store the given reference as is, so callers share lists
 * and nested objects with it. The toString methods call one another down the tree, and each prints
 * an empty string in place of a missing nested object.
 */
package cn.garbevel.common.bean;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.album.ExtensionBean;
import cn.garbevel.common.bean.album.HonorBean;
import cn.garbevel.common.bean.album.M3u8Info;
import cn.garbevel.common.bean.album.PlayDetailBean;

import java.io.Serializable;
import java.util.List;

/**
 * Adds data, detail and msg to what NetResultBase holds. No constructor sets them, so each getter
 * returns null until its setter has run.
 */
public class UserTrendsBean extends NetResultBase {

    /**
     * Root of the item tree. When it is null, toString prints "data=" with nothing after it rather
     * than the word null.
     */
    private DataBean data;
    /**
     * Only stored and printed by toString; nothing here reads it to decide anything.
     */
    private String detail;
    private String msg;

    /**
     * Returns the stored DataBean itself, so changes made through it also show in this object's
     * toString.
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

    /**
     * Stores the reference without a copy; passing null clears the tree, and toString still works.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // Builds the summary by calling DataBean.toString, which in turn prints every VideoInfo,
        // so the length of the text grows with the list. detail and msg sit in quotes, and a null
        // one shows as 'null', because string concatenation turns a null String into that word;
        // for example, detail null and msg "ok" give detail='null', msg='ok'.
        return "UserTrendsBean{" +
                "data=" + (data == null ? "" : data.toString()) +
                ", detail='" + detail + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Declares no interface and extends only Object, so it is not Serializable, unlike VideoInfo
     * and the types nested in it. Only the items in its list can go through Java serialization on
     * their own.
     */
    public static class DataBean {

        /**
         * A primitive long, so an unset value reads as 0 and can't be told apart from one that was
         * set to 0.
         */
        private long next_t;
        /**
         * May be null or empty. Code that walks it needs a null check, because neither the getter
         * nor the setter supplies an empty list.
         */
        private List<VideoInfo> list;

        public List<VideoInfo> getList() {
            return list;
        }

        public long getNext_t() {
            return next_t;
        }

        /**
         * Keeps the caller's list, not a copy, so later adds or removes on that list show up here
         * and in toString.
         */
        public void setList(List<VideoInfo> list) {
            this.list = list;
        }

        public void setNext_t(long next_t) {
            this.next_t = next_t;
        }

        @Override
        public String toString() {
            // Prints the list through List.toString, which calls VideoInfo.toString on each
            // element. For example, next_t 5 with list null gives DataBean{next_t=5, list=}.
            return "DataBean{" +
                    "next_t=" + next_t +
                    ", list=" + (list == null ? "" : list.toString()) +
                    '}';
        }

        /**
         * One item of the list. Because it implements Serializable, every non-null object it
         * refers to at write time must also be Serializable, or Java serialization fails with
         * NotSerializableException. No serialVersionUID is declared, so the runtime derives one
         * from the class shape, and adding, removing or renaming a field changes it and stops
         * older serialized copies from being read.
         */
        public static class VideoInfo implements Serializable {

            /**
             * The primitive fields from here on start at 0 or false. An item whose value was never
             * set reads the same as one set to zero, so a zero can't by itself signal that a value
             * is missing.
             */
            private long album_id;
            private int album_type;
            /**
             * A separate type from user, although both carry account_type, hurl, mid and nick;
             * values can't be assigned across and must be copied field by field.
             */
            private AlbumUserBean album_user;
            private int ban;
            private int ck_status;
            private long comment_count;
            /**
             * Not printed by toString, so it won't show up in log lines built from this item.
             */
            private long comment_id;
            private String cover_watermark;
            private long du;
            /**
             * Its type is imported from the album package. For VideoInfo to serialize while this
             * is non-null, that type has to be Serializable too.
             */
            private ExtensionBean extension;
            private FavorBean favor;
            private int h;
            /**
             * Its accessors are named isHide_u and setHide_u, so tools that read JavaBeans
             * properties through getters see a property called hide_u and not hide_user; toString
             * also uses the label hide_u.
             */
            private boolean hide_user;
            private long id;
            private int is_follow;
            private boolean is_original;
            private String lid;
            private long lnt;
            private String model_name;
            private int ort;
            private int p;
            /**
             * Like comment_id, extension and the fields declared after comments, this is left out
             * of toString.
             */
            private long profile_id;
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
            /**
             * Kept by reference, as in setComments. toString prints it through List.toString, so
             * each CommentsBean prints its own fields in turn.
             */
            private List<CommentsBean> comments;

            //是否是点赞/评论 过的
            private CommentFavorBean comment_favor;

            /**
             * Its type is the FeaturedInfo nested in PlayDetailBean.PlayerDetail, not the
             * FeaturedInfo nested in this class. Inside VideoInfo the short name refers to the
             * nested class, which is why the full path is spelled out; shortening it would change
             * the field's type.
             */
            private PlayDetailBean.PlayerDetail.FeaturedInfo featured_info;
            /**
             * Imported type; like extension, it must be Serializable whenever it is set and the
             * item is serialized.
             */
            private M3u8Info m3u8_info;

            /**
             * Public and without accessors, so code reads and writes it directly. Tools that find
             * properties only through getters and setters won't see it, and toString skips it.
             */
            public String fail_msg;
            /**
             * Defaults to false. Like fail_msg, it is public, has no accessors and is absent from
             * toString.
             */
            public boolean dontUpdateVideoPlay;

            //分享
            private ShareInfo share_info;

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

            public long getComment_id() {
                return comment_id;
            }

            public String getCover_watermark() {
                return cover_watermark;
            }

            public long getDu() {
                return du;
            }

            public ExtensionBean getExtension() {
                return extension;
            }

            public FavorBean getFavor() {
                return favor;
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

            public long getProfile_id() {
                return profile_id;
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

            /**
             * Returns hide_user under the name hide_u; callers have to use this name, since no
             * getter matches the field name.
             */
            public boolean isHide_u() {
                return hide_user;
            }

            public boolean isIs_original() {
                return is_original;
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

            public void setComment_id(long comment_id) {
                this.comment_id = comment_id;
            }

            public void setCover_watermark(String cover_watermark) {
                this.cover_watermark = cover_watermark;
            }

            public void setDu(long du) {
                this.du = du;
            }

            public void setExtension(ExtensionBean extension) {
                this.extension = extension;
            }

            public void setFavor(FavorBean favor) {
                this.favor = favor;
            }

            public void setH(int h) {
                this.h = h;
            }

            /**
             * Writes hide_user even though the method name says hide_u.
             */
            public void setHide_u(boolean hide_user) {
                this.hide_user = hide_user;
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

            public void setProfile_id(long profile_id) {
                this.profile_id = profile_id;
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

            /**
             * Returns the stored list or null. Callers must check for null before they iterate,
             * since no empty list is put in its place.
             */
            public List<CommentsBean> getComments() {
                return comments;
            }

            /**
             * Stores the given list without a copy, so later changes to the caller's list also
             * change this item.
             */
            public void setComments(List<CommentsBean> comments) {
                this.comments = comments;
            }

            /**
             * Returns the stored object itself; setting its has_favor or total changes what this
             * item holds, with no setter call needed.
             */
            public CommentFavorBean getComment_favor() {
                return comment_favor;
            }

            public void setComment_favor(CommentFavorBean comment_favor) {
                this.comment_favor = comment_favor;
            }

            public PlayDetailBean.PlayerDetail.FeaturedInfo getFeatured_info() {
                return featured_info;
            }

            public void setFeatured_info(PlayDetailBean.PlayerDetail.FeaturedInfo featured_info) {
                this.featured_info = featured_info;
            }

            public M3u8Info getM3u8_info() {
                return m3u8_info;
            }

            public void setM3u8_info(M3u8Info m3u8_info) {
                this.m3u8_info = m3u8_info;
            }

            /**
             * Null until setShare_info runs, since no constructor or default fills it.
             */
            public ShareInfo getShare_info() {
                return share_info;
            }

            public void setShare_info(ShareInfo share_info) {
                this.share_info = share_info;
            }

            @Override
            public String toString() {
                // Labels its output ListBean, not VideoInfo, so log searches have to use that
                // word. Nested objects that are null print as nothing, while null strings print as
                // 'null'; for example, title null and user null give title='null' and user= with
                // nothing after it.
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

            /**
             * One entry in a VideoInfo's comments list. Its favor, user and to_user each use a
             * type of their own, so these values can't be reused for the item's fields of similar
             * shape without copying.
             */
            public static class CommentsBean  implements Serializable {

                /**
                 * A primitive long that reads 0 when never set.
                 */
                private long ct;
                private FavorBeanX favor;
                private long id;
                private String to_txt;
                /**
                 * A separate field from user with a type of its own; each of the two may be null
                 * apart from the other, and toString checks each one.
                 */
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

                @Override
                public String toString() {
                    // Prints favor, to_user and user only when they are non-null and leaves an
                    // empty string otherwise; user's check is written the other way round but has
                    // the same effect. to_txt and txt print as 'null' when missing.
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
                 * Holds the same two fields as FavorBean and CommentFavorBean but is a distinct
                 * type, so an instance of one can't be passed where another is expected.
                 */
                public static class FavorBeanX  implements Serializable {

                    /**
                     * An int, not a boolean, so any int value can be stored; nothing here limits
                     * it to a range.
                     */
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

                    @Override
                    public String toString() {
                        return "FavorBeanX{" +
                                "has_favor=" + has_favor +
                                ", total=" + total +
                                '}';
                    }
                }

                /**
                 * Shares its four fields with UserBeanX, UserBean and AlbumUserBean but is its own
                 * class; toString labels it ToUserBean, so logs show which kind it was.
                 */
                public static class ToUserBean  implements Serializable {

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
                 * Same fields as ToUserBean. It stays a separate type, so the two can't be
                 * assigned to each other.
                 */
                public static class UserBeanX   implements Serializable {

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
             * Adds vip to the four fields that the other user holders share.
             */
            public static class UserBean  implements Serializable {

                private int account_type;
                private String hurl;
                private long mid;
                private String nick;
                /**
                 * Its type comes from HonorBean; it must be Serializable whenever it is set and a
                 * VideoInfo holding this user is serialized.
                 */
                private HonorBean.VipBean vip;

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

                public HonorBean.VipBean getVip() {
                    return vip;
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

                public void setVip(HonorBean.VipBean vip) {
                    this.vip = vip;
                }

                @Override
                public String toString() {
                    // Leaves vip out, so two users that differ only in vip print the same text.
                    return "UserBean{" +
                            "account_type=" + account_type +
                            ", hurl='" + hurl + '\'' +
                            ", mid=" + mid +
                            ", nick='" + nick + '\'' +
                            '}';
                }
            }

            /**
             * Same shape as FavorBean, with the same two constructors. The existing comment on the
             * comment_favor field describes what it marks.
             */
            public static class CommentFavorBean  implements Serializable {
                /**
                 * Leaves has_favor and total at 0, the primitive defaults; callers fill them later
                 * through the setters.
                 */
                public CommentFavorBean() {
                }

                /**
                 * Sets both fields in one step; for example, new CommentFavorBean(1, 42) gives
                 * has_favor 1 and total 42.
                 */
                public CommentFavorBean(int has_favor, long total) {
                    this.has_favor = has_favor;
                    this.total = total;
                }

                /**
                 * Declared after the constructors, which is harmless here: the fields have no
                 * initializers, so the constructor assignments are the only values they get.
                 */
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

                @Override
                public String toString() {
                    return "CommentFavorBean{" +
                            "has_favor=" + has_favor +
                            ", total=" + total +
                            '}';
                }
            }

            /**
             * Held in VideoInfo.favor. A distinct type from CommentFavorBean and FavorBeanX, even
             * with the same fields.
             */
            public static class FavorBean  implements Serializable {
                public FavorBean() {
                }

                /**
                 * Takes has_favor first and then total; the int and the long are easy to swap by
                 * mistake, which can still compile because an int argument widens to long.
                 */
                public FavorBean(int has_favor, long total) {
                    this.has_favor = has_favor;
                    this.total = total;
                }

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

                @Override
                public String toString() {
                    return "FavorBean{" +
                            "has_favor=" + has_favor +
                            ", total=" + total +
                            '}';
                }
            }

            /**
             * Held in VideoInfo.album_user. Same fields as ToUserBean and UserBeanX, but a
             * separate type.
             */
            public static class AlbumUserBean  implements Serializable {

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
             * Has no toString, so printing one gives the class name and a hash code rather than
             * desc and featured_type. The featured_info field of VideoInfo uses a different
             * FeaturedInfo type, not this one.
             */
            public static class FeaturedInfo  implements Serializable {

                /**
                 * Both fields are Strings that stay null until set.
                 */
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
        }
    }
}
