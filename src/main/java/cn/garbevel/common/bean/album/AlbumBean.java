/*
 * Holds one page of album items from a network result. AlbumBean wraps a DataBean, and the
 * DataBean carries a long next_t value and a list of ListBean items. Each ListBean is a flat,
 * mutable record of an item, with plain getters and setters. It adds a few behaviours of its own:
 * equals and hashCode depend only on the pair id and album_id, isLocalRes is derived from
 * dataType, and getPreCompleteTime keeps a rolling five-minute deadline inside the object. The
 * flags makeing and makeFailure start as false and the deadline starts as -1, until a setter or
 * getPreCompleteTime changes them.
 */
package cn.garbevel.common.bean.album;

import androidx.annotation.Nullable;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.NpsInfo;
import cn.garbevel.common.bean.ShareInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 画册列表
 */
public class AlbumBean extends NetResultBase {

    /**
     * The payload of the result is null unless it has been set, so check it before calling getList
     * on it.
     */
    private DataBean data;
    private String detail;
    private String msg;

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
     * Unlike ListBean, DataBean does not implement Serializable, so only the items themselves can
     * go through Java serialization, not this container.
     */
    public static class DataBean {

        private long next_t;

        public long getNext_t() {
            return next_t;
        }

        public void setNext_t(long next_t) {
            this.next_t = next_t;
        }

        /**
         * The list may be null or empty. List methods such as contains, indexOf and remove match
         * entries through ListBean.equals, so they match on id and album_id alone.
         */
        private List<AlbumBean.DataBean.ListBean> list;

        public List<AlbumBean.DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<AlbumBean.DataBean.ListBean> list) {
            this.list = list;
        }

        /**
         * One album item. Because it implements Serializable, every object held in its fields at
         * write time must also be serializable, or ObjectOutputStream throws
         * NotSerializableException. The nested beans declared here, ExtensionBean and M3u8Info all
         * implement Serializable.
         */
        public static class ListBean implements Serializable {

            @Override
            public boolean equals(@Nullable Object obj) {
                // The try block returns false if anything inside it throws. A null argument, or
                // one of another type, fails the instanceof test and falls through to the final
                // return of false.
                try {
                    if (obj instanceof AlbumBean.DataBean.ListBean) {
                        AlbumBean.DataBean.ListBean otherInfo = (AlbumBean.DataBean.ListBean) obj;
                        // Only id and album_id decide equality; title, URLs, counts and status are
                        // ignored, so two snapshots of the same item with different view counts
                        // are equal. Example: id 5 with album_id 7 equals another id 5 with
                        // album_id 7, but not id 5 with album_id 8.
                        return otherInfo.getId() == this.getId() && otherInfo.getAlbum_id() == this.getAlbum_id();
                    }
                } catch (Exception e) {
                    return false;
                }
                return false;
            }

            @Override
            public int hashCode() {
                // Folds each long into an int the same way Long.hashCode does, then combines the
                // two with 31. It uses the same two fields as equals, so equal items always get
                // the same hash. Example: id 5 and album_id 7 give 31 * 5 + 7 = 162. Changing id
                // or album_id while the item sits in a HashSet, or is a HashMap key, changes this
                // value, and the entry can then no longer be found.
                return 31 * (int) (id ^ (id >>> 32)) + (int) (album_id ^ (album_id >>> 32));
            }

            private ActivityBean activity;
            private int comment_count;
            private int views;
            private String vid;
            private long id;
            private int ban;
            private int v_ort;
            private String v_url;
            private String cover_url;
            private long album_id;
            private String cover_original_url;
            private String story;
            private long t;
            private int ck_status;
            private String fail_msg;                        //拒绝原因
            private long graphic_id;
            private int album_type;

            private int s;
            private ExtensionBean extension;
            private boolean is_original;
            private FavorBean favor;
            private String model_name;
            private String lid;
            private List<PlayDetailBean.PlayerDetail.TopicBean> subjects;
            private String title;
            private String url;


            public int getAlbum_type() {
                return album_type;
            }

            public void setAlbum_type(int albumType) {
                this.album_type = albumType;
            }

            public String getCover_original_url() {
                return cover_original_url;
            }

            public void setCover_original_url(String cover_original_url) {
                this.cover_original_url = cover_original_url;
            }

            public long getGraphic_id() {
                return graphic_id;
            }

            public void setGraphic_id(long graphicId) {
                this.graphic_id = graphicId;
            }

            public String getModel_name() {
                return model_name;
            }

            public void setModel_name(String modelName) {
                this.model_name = modelName;
            }

            /**
             * Returns the int status field declared further down. It is kept apart from ck_status,
             * ban and s, which each have their own accessors.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            private int share;

            public int getShare() {
                return this.share;
            }

            public void setShare(int share) {
                this.share = share;
            }

            private int status;
            private int type;
            private int tpl_type;
            private int tpl_id;
            private int stpl_id;
            private int du;

            public long getVcDraftId() {
                return vcDraftId;
            }

            public void setVcDraftId(long vcDraftId) {
                this.vcDraftId = vcDraftId;
            }

            public int getDataType() {
                return dataType;
            }

            public void setDataType(int dataType) {
                this.dataType = dataType;
            }

            private int dataType;
            private long vcDraftId;

            public int getDu() {
                return du;
            }

            public void setDu(int du) {
                this.du = du;
            }

            /**
             * v_count is kept as text, while views and play_pv are numbers. Nothing here converts
             * between them.
             */
            public String getV_count() {
                return v_count;
            }

            public void setV_count(String v_count) {
                this.v_count = v_count;
            }

            private String v_count;

            private PlayDetailBean.PlayerDetail.FeaturedInfo featured_info;

            public PlayDetailBean.PlayerDetail.FeaturedInfo getFeatured_info() {
                return featured_info;
            }

            public void setFeatured_info(PlayDetailBean.PlayerDetail.FeaturedInfo featured_info) {
                this.featured_info = featured_info;
            }

            private String tpl_title;
            private long new_aid;
            /**
             * w and h are stored separately from vw and vh declared further down, and v_ort
             * separately from ort. Setting one of them leaves the others unchanged.
             */
            private int w;
            private int h;
            private long ut;

            /**
             * user is stored as a plain Object, so callers must check its runtime type before
             * casting it.
             */
            private Object user;

            public Object getUser() {
                return user;
            }

            public void setUser(Object user) {
                this.user = user;
            }

            public ActivityBean getActivity() {
                return activity;
            }

            public void setActivity(ActivityBean activity) {
                this.activity = activity;
            }

            public int getComment_count() {
                return comment_count;
            }

            public void setComment_count(int comment_count) {
                this.comment_count = comment_count;
            }

            public int getViews() {
                return views;
            }

            public void setViews(int views) {
                this.views = views;
            }

            public String getVid() {
                return vid;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public int getBan() {
                return ban;
            }

            public void setBan(int ban) {
                this.ban = ban;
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


            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }


            public long getAlbum_id() {
                return album_id;
            }

            public void setAlbum_id(long album_id) {
                this.album_id = album_id;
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

            public int getCk_status() {
                return ck_status;
            }

            public void setCk_status(int ck_status) {
                this.ck_status = ck_status;
            }

            public String getFail_msg() {
                return fail_msg;
            }

            public void setFail_msg(String fail_msg) {
                this.fail_msg = fail_msg;
            }

            public List<PlayDetailBean.PlayerDetail.TopicBean> getSubjects() {
                return subjects;
            }

            public void setSubjects(List<PlayDetailBean.PlayerDetail.TopicBean> subjects) {
                this.subjects = subjects;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }


            public ExtensionBean getExtension() {
                return extension;
            }

            public FavorBean getFavor() {
                return favor;
            }

            public void setFavor(FavorBean favor) {
                this.favor = favor;
            }

            public void setExtension(ExtensionBean extension) {
                this.extension = extension;
            }

            public int getW() {
                return w;
            }

            public void setW(int w) {
                this.w = w;
            }

            public int getH() {
                return h;
            }

            public void setH(int h) {
                this.h = h;
            }

            public int getS() {
                return s;
            }

            public void setS(int s) {
                this.s = s;
            }

            public String getLid() {
                return lid;
            }

            public void setLid(String lid) {
                this.lid = lid;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getTpl_type() {
                return tpl_type;
            }

            public void setTpl_type(int tpl_type) {
                this.tpl_type = tpl_type;
            }

            /**
             * Returns true only when dataType equals exactly 1. Every other value, including the
             * default 0, counts as not local.
             */
            public boolean isLocalRes() {
                return dataType == 1 ? true : false;
            }


            public boolean isIs_original() {
                return is_original;
            }

            public void setIs_original(boolean is_original) {
                this.is_original = is_original;
            }

            /**
             * makeing defaults to false and changes only through setMakeing. Nothing here ties it
             * to makeFailure, so both flags can be true at once.
             */
            private boolean makeing = false;
            //制作失败
            private boolean makeFailure = false;
            public boolean isMakeing() {
                return makeing;
            }

            public void setMakeing(boolean makeing) {
                this.makeing = makeing;
            }

            public boolean isMakeFailure() {
                return makeFailure;
            }

            public void setMakeFailure(boolean makeFailure) {
                this.makeFailure = makeFailure;
            }

            /**
             * -1 means no deadline has been computed yet; the first call to getPreCompleteTime
             * replaces it.
             */
            private long preCompleteTime=-1;
            /**
             * Returns a deadline five minutes ahead and keeps it until that time has passed, so
             * repeated calls inside the window return the same value. Example: a first call at
             * 1,000,000 ms stores and returns 1,300,000, and a call at 1,200,000 returns 1,300,000
             * again. A call at 1,300,000 or later moves the deadline to that time plus 300,000.
             * The getter writes the field, so reading it changes the object's state.
             */
            public long getPreCompleteTime() {
                long currentTime = System.currentTimeMillis();
                // Because the test is >=, a deadline exactly equal to the current time counts as
                // expired and is renewed.
                if (preCompleteTime==-1||currentTime >= preCompleteTime) {
                    preCompleteTime = currentTime + ADD_TIME;
                }
                return preCompleteTime;
            }

            /**
             * Five minutes in milliseconds: 5 * 60 * 1000 = 300,000.
             */
            private final  long ADD_TIME=5*60*1000;

            public M3u8Info getM3u8_info() {
                return m3u8_info;
            }

            public void setM3u8_info(M3u8Info m3u8_info) {
                this.m3u8_info = m3u8_info;
            }

            private M3u8Info m3u8_info;

            public NpsInfo getQuestionnaire_answer() {
                return questionnaire_answer;
            }

            public void setQuestionnaire_answer(NpsInfo questionnaire_answer) {
                this.questionnaire_answer = questionnaire_answer;
            }

            private NpsInfo questionnaire_answer;

            /**
             * play_pv_show is a string and play_pv is a long. They are stored independently and
             * neither is derived from the other, so updating one leaves the other unchanged.
             */
            private String play_pv_show;

            public String getPlay_pv_show() {
                return play_pv_show;
            }

            public void setPlay_pv_show(String play_pv_show) {
                this.play_pv_show = play_pv_show;
            }

            public long getPlay_pv() {
                return play_pv;
            }

            public void setPlay_pv(long play_pv) {
                this.play_pv = play_pv;
            }

            private long play_pv;

            public ShareInfo getShare_info() {
                return share_info;
            }

            public void setShare_info(ShareInfo share_info) {
                this.share_info = share_info;
            }

            private ShareInfo share_info;

            public String getTpl_title() {
                return tpl_title;
            }

            public void setTpl_title(String tpl_title) {
                this.tpl_title = tpl_title;
            }

            public int getTpl_id() {
                return tpl_id;
            }

            public void setTpl_id(int tpl_id) {
                this.tpl_id = tpl_id;
            }

            public int getStpl_id() {
                return stpl_id;
            }

            public void setStpl_id(int stpl_id) {
                this.stpl_id = stpl_id;
            }

            public long getNew_aid() {
                return new_aid;
            }

            public void setNew_aid(long new_aid) {
                this.new_aid = new_aid;
            }

            public long getUt() {
                return ut;
            }

            public void setUt(long ut) {
                this.ut = ut;
            }

            private int ort;

            public int getOrt() {
                return ort;
            }

            public void setOrt(int ort) {
                this.ort = ort;
            }

            private long lnt;
            private int vh;
            private int vw;

            public long getLnt() {
                return lnt;
            }

            public void setLnt(long lnt) {
                this.lnt = lnt;
            }

            public int getVh() {
                return vh;
            }

            public void setVh(int vh) {
                this.vh = vh;
            }

            public int getVw() {
                return vw;
            }

            public void setVw(int vw) {
                this.vw = vw;
            }

            /**
             * A serializable record of two strings, activity_id and name, held by the item's
             * activity field.
             */
            public static class ActivityBean implements Serializable {

                private String activity_id;
                private String name;

                public String getActivity_id() {
                    return activity_id;
                }

                public void setActivity_id(String activity_id) {
                    this.activity_id = activity_id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * has_favor is an int rather than a boolean, so callers test its numeric value. total
             * is a separate count that does not change when has_favor is set.
             */
            public static class FavorBean implements Serializable {
                private int total;
                private int has_favor;

                public int getTotal() {
                    return total;
                }

                public void setTotal(int total) {
                    this.total = total;
                }

                public int getHas_favor() {
                    return has_favor;
                }

                public void setHas_favor(int has_favor) {
                    this.has_favor = has_favor;
                }
            }

            public static class FeaturedInfo implements Serializable {
                private String desc;
                private String featured_type;

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public String getFeatured_type() {
                    return featured_type;
                }

                public void setFeatured_type(String featured_type) {
                    this.featured_type = featured_type;
                }
            }
        }
    }
}
