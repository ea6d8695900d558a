/*
 * Models a page of collected albums: the outer bean wraps a DataBean holding a next_id string and
 * a list of CollectAlbumListBean items, plus detail and msg strings. Each item mixes server fields
 * (ids, sizes, counts, and nested M3u8Info, ShareInfo, ExtensionBean and other beans) with
 * client-side state: the makeing and makeFailure flags, a dataType tag read by isLocalRes, and a
 * five-minute deadline that getPreCompleteTime advances as it is read. Items are Serializable and
 * compare equal by id and album_id, both to each other and to AlbumBean.DataBean.ListBean items.
 */
package cn.garbevel.lanvabex.me.bean;

import androidx.annotation.Nullable;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.NpsInfo;
import cn.garbevel.common.bean.ShareInfo;
import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.common.bean.album.ExtensionBean;
import cn.garbevel.common.bean.album.M3u8Info;
import cn.garbevel.common.bean.album.PlayDetailBean;

import java.io.Serializable;
import java.util.List;

/**
 * data starts null and is set only through setData, so reaching the items takes getData() and then
 * getList(), and either may return null.
 */
public class CollectAlbumBean extends NetResultBase {

    /**
     * data : {"count": 9, "list": [{"album_id": 89268, "album_type": 2, "du": 15341, "h": 1280, "id": 89269, "lnt": 19,
     * "m3u8_info": {"h0": {"add_water": 4, "h": 640, "v_url": "%24%7Burd%23cosv_md5%7D.mp4", "vh": 640, "vw": 360},
     * "h1": {"add_water": 3, "h": 960, "v_url": "%24%7Burd%23cosv_md5%7D_FD.mp4", "vh": 960, "vw": 540}, "h2":
     * {"add_water": 0, "h": 1920, "v_url": "%24%7Burd%23cosv_md5%7D_UHD.mp4", "vh": 1920, "vw": 1080}}, "ort": 0,
     * "play_pv": 2, "show": 1, "s": 0, "share": 0, "t": 1540543332, "ut": 1540543290, "v_url": "",
     * "vcDraftId": 1540543248, "vh": 640, "vid": "201810261535373342-23607-10-view-2395", "vw": 360, "w": 720}]}
     * msg : 200
     */

    private DataBean data;
    /**
     * detail and msg are kept as plain strings; this class gives their contents no meaning.
     */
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
     * Neither next_id nor list has a default value; both stay null until their setters run.
     */
    public static class DataBean {
        private String next_id;
        /**
         * album_id : 89268
         * album_type : 2
         * du : 15341
         * h : 1280
         * id : 89269
         * lnt : 19
         * m3u8_info : {"h0":{"add_water":4,"h":640,"v_url":"%24%7Burd%23cosv_md5%7D.mp4","vh":640,"vw":360},
         * "h1":{"add_water":3,"h":960,"v_url":"%24%7Burd%23cosv_md5%7D_FD.mp4","vh":960,"vw":540},
         * "h2":{"add_water":0,"h":1920,"v_url":"%24%7Burd%23cosv_md5%7D_UHD.mp4","vh":1920,"vw":1080}}
         * ort : 0
         * play_pv : 2
         * show : 1
         * s : 0
         * share : 0
         * t : 1540543332
         * ut : 1540543290
         * v_url :
         * vcDraftId : 1540543248
         * vh : 640
         * vid : 201810261535373342-23607-10-view-2395
         * vw : 360
         * w : 720
         */

        private List<CollectAlbumListBean> list;

        public List<CollectAlbumListBean> getList() {
            return list;
        }

        public String getNext_id() {
            return next_id;
        }

        public void setList(List<CollectAlbumListBean> list) {
            this.list = list;
        }

        public void setNext_id(String next_id) {
            this.next_id = next_id;
        }

        /**
         * Getters return the stored values unchanged, except getPreCompleteTime, which can rewrite
         * preCompleteTime before returning it.
         */
        public static class CollectAlbumListBean implements Serializable{
            private long album_id;
            /**
             * album_type, ort, s, share, status, type and the other int codes are stored as given;
             * no code here checks their range.
             */
            private int album_type;
            private int du;
            private int h;
            private long id;
            private long lnt;
            /**
             * Holds the stream variants; the sample comment in DataBean shows three of them, h0 to
             * h2, each with its own h, vh, vw and v_url.
             */
            private M3u8Info m3u8_info;
            private int ort;
            private long play_pv;
            private int s;
            private int share;
            /**
             * t, ut, favorite_time and vcDraftId are stored as longs exactly as received; nothing
             * here converts them to dates.
             */
            private long t;
            private long ut;
            private int vh;
            private String vid;
            private int vw;
            private int w;

            /**
             * The fields from ban down to is_original are absent from the sample but are handled
             * like the sampled ones: plain storage with one getter and one setter each.
             */
            private int ban;
            private int ck_status;
            private int comment_count;
            private String fail_msg;
            private FavorBean favor;

            /**
             * favorite_id and favorite_time are 0 until set, as Java gives unset long fields.
             */
            private long favorite_id;
            private long favorite_time;
            private long graphic_id;
            private String lid;
            private long new_aid;

            private NpsInfo questionnaire_answer;

            private int status;
            private String story;
            private int stpl_id;
            private String title;
            private String tpl_title;
            private int tpl_type;
            private int type;
            private String url;
            /**
             * Held as a plain Object, so any caller must check its runtime type before casting.
             */
            private Object user;
            /**
             * A top-level string, separate from the v_url keys inside the m3u8_info variants in
             * the sample.
             */
            private String v_url;
            private int views;
            private boolean is_original;
            //上传的图文、视频属性
            private long vcDraftId;
            /**
             * Both flags start false and change only through setMakeing and setMakeFailure.
             */
            private boolean makeing = false;
            private boolean makeFailure = false;
            /**
             * 60 * 5 * 1000 is 300,000 milliseconds, five minutes. It is an instance field rather
             * than static, so every item carries its own copy and Java serialization writes it
             * along with the other fields.
             */
            private final long ADD_TIME = 60 * 5 * 1000;
            /**
             * -1 marks that no deadline has been computed yet; getPreCompleteTime replaces it on
             * its first call.
             */
            private long preCompleteTime = -1L;
            private int dataType;//0默认，1.发布失败本地预览
            /**
             * A String, unlike the numeric views and play_pv counters, so callers must parse it
             * before doing arithmetic.
             */
            private String v_count;

            private int tpl_id;
            private int v_ort;



            /**
             * extension and share_info hold nested shared beans; their getters return the stored
             * references, so changes made through them affect this item.
             */
            private ExtensionBean extension;
            private ShareInfo share_info;

            public ExtensionBean getExtension() {
                return extension;
            }

            public void setExtension(ExtensionBean extension) {
                this.extension = extension;
            }

            public ShareInfo getShare_info() {
                return share_info;
            }

            public void setShare_info(ShareInfo share_info) {
                this.share_info = share_info;
            }

            /**
             * Uses PlayDetailBean's FeaturedInfo, not the FeaturedInfo class nested at the end of
             * this item, so the two types are not interchangeable.
             */
            private PlayDetailBean.PlayerDetail.FeaturedInfo featured_info;

            public PlayDetailBean.PlayerDetail.FeaturedInfo getFeatured_info() {
                return featured_info;
            }

            public void setFeatured_info(PlayDetailBean.PlayerDetail.FeaturedInfo featured_info) {
                this.featured_info = featured_info;
            }

            public String getV_count() {
                return v_count;
            }

            public void setV_count(String v_count) {
                this.v_count = v_count;
            }

            public int getDataType() {
                return dataType;
            }

            public void setDataType(int dataType) {
                this.dataType = dataType;
            }

            public void setVcDraftId(long vcDraftId) {
                this.vcDraftId = vcDraftId;
            }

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

            public long getVcDraftId() {
                return vcDraftId;
            }

            /**
             * Returns a deadline five minutes ahead and keeps it until it passes, so repeated
             * calls agree while it is pending. For example, a first call at 1,000,000 ms stores
             * and returns 1,300,000; a call at 1,200,000 returns 1,300,000 unchanged; a call at
             * exactly 1,300,000 rolls it to 1,600,000. Because this getter writes the field,
             * reading it changes the object's state.
             */
            public long getPreCompleteTime() {
                long cTime = System.currentTimeMillis();
                // The >= check counts a deadline as passed on the exact millisecond it is reached.
                // If the wall clock is set back, the stored deadline is kept until the clock
                // catches up to it.
                if (preCompleteTime == -1L || (cTime >= preCompleteTime)){
                    preCompleteTime = cTime + ADD_TIME;
                }
                // The value returned is always later than the time read in this call.
                return preCompleteTime;
            }

            /**
             * activity and subjects are only stored and returned; nothing in this class reads them
             * otherwise.
             */
            private ActivityBean activity;
            public ActivityBean getActivity() {
                return activity;
            }

            public void setActivity(ActivityBean activity) {
                this.activity = activity;
            }

            /**
             * setSubjects stores the list reference it is given, without copying.
             */
            private List<PlayDetailBean.PlayerDetail.TopicBean> subjects;

            public List<PlayDetailBean.PlayerDetail.TopicBean> getSubjects() {
                return subjects;
            }

            public void setSubjects(List<PlayDetailBean.PlayerDetail.TopicBean> subjects) {
                this.subjects = subjects;
            }

            public long getAlbum_id() {
                return album_id;
            }

            public int getAlbum_type() {
                return album_type;
            }

            public int getDu() {
                return du;
            }

            public int getH() {
                return h;
            }

            public long getId() {
                return id;
            }

            public long getLnt() {
                return lnt;
            }

            public M3u8Info getM3u8_info() {
                return m3u8_info;
            }

            public int getOrt() {
                return ort;
            }

            public long getPlay_pv() {
                return play_pv;
            }

            public int getS() {
                return s;
            }

            public int getShare() {
                return share;
            }

            public long getT() {
                return t;
            }

            public long getUt() {
                return ut;
            }

            public int getVh() {
                return vh;
            }

            public String getVid() {
                return vid;
            }

            public int getVw() {
                return vw;
            }

            public int getW() {
                return w;
            }

            public int getBan() {
                return ban;
            }

            public int getCk_status() {
                return ck_status;
            }

            public int getComment_count() {
                return comment_count;
            }

            public String getFail_msg() {
                return fail_msg;
            }

            public FavorBean getFavor() {
                return favor;
            }

            public long getFavorite_id() {
                return favorite_id;
            }

            public long getFavorite_time() {
                return favorite_time;
            }

            public long getGraphic_id() {
                return graphic_id;
            }

            public String getLid() {
                return lid;
            }

            public long getNew_aid() {
                return new_aid;
            }

            public NpsInfo getQuestionnaire_answer() {
                return questionnaire_answer;
            }

            public int getStatus() {
                return status;
            }

            public String getStory() {
                return story;
            }

            public int getStpl_id() {
                return stpl_id;
            }

            public String getTitle() {
                return title;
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

            public Object getUser() {
                return user;
            }

            public String getV_url() {
                return v_url;
            }

            public int getViews() {
                return views;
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

            public void setDu(int du) {
                this.du = du;
            }

            public void setH(int h) {
                this.h = h;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setLnt(long lnt) {
                this.lnt = lnt;
            }

            public void setM3u8_info(M3u8Info m3u8_info) {
                this.m3u8_info = m3u8_info;
            }

            public void setOrt(int ort) {
                this.ort = ort;
            }

            public void setPlay_pv(long play_pv) {
                this.play_pv = play_pv;
            }

            public void setS(int s) {
                this.s = s;
            }

            public void setShare(int share) {
                this.share = share;
            }

            public void setT(long t) {
                this.t = t;
            }

            public void setUt(long ut) {
                this.ut = ut;
            }

            public void setVh(int vh) {
                this.vh = vh;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }

            public void setVw(int vw) {
                this.vw = vw;
            }

            public void setW(int w) {
                this.w = w;
            }

            public void setBan(int ban) {
                this.ban = ban;
            }

            public void setCk_status(int ck_status) {
                this.ck_status = ck_status;
            }

            public void setComment_count(int comment_count) {
                this.comment_count = comment_count;
            }

            public void setFail_msg(String fail_msg) {
                this.fail_msg = fail_msg;
            }

            public void setFavor(FavorBean favor) {
                this.favor = favor;
            }

            public void setFavorite_id(long favorite_id) {
                this.favorite_id = favorite_id;
            }

            public void setFavorite_time(long favorite_time) {
                this.favorite_time = favorite_time;
            }

            public void setGraphic_id(long graphic_id) {
                this.graphic_id = graphic_id;
            }

            public void setLid(String lid) {
                this.lid = lid;
            }

            public void setNew_aid(long new_aid) {
                this.new_aid = new_aid;
            }

            public void setQuestionnaire_answer(NpsInfo questionnaire_answer) {
                this.questionnaire_answer = questionnaire_answer;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStory(String story) {
                this.story = story;
            }

            public void setStpl_id(int stpl_id) {
                this.stpl_id = stpl_id;
            }

            public void setTitle(String title) {
                this.title = title;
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

            public void setUser(Object user) {
                this.user = user;
            }

            public void setV_url(String v_url) {
                this.v_url = v_url;
            }

            public void setViews(int views) {
                this.views = views;
            }

            public void setIs_original(boolean is_original) {
                this.is_original = is_original;
            }

            public int getTpl_id() {
                return tpl_id;
            }

            public void setTpl_id(int tpl_id) {
                this.tpl_id = tpl_id;
            }

            public int getV_ort() {
                return v_ort;
            }

            public void setV_ort(int v_ort) {
                this.v_ort = v_ort;
            }

            public String getModel_name() {
                return model_name;
            }

            public void setModel_name(String model_name) {
                this.model_name = model_name;
            }

            /**
             * Declared below its accessors; field order has no effect on the getters and setters
             * above.
             */
            private String model_name;

            /**
             * True only when dataType is 1; the default 0 and any other value give false.
             */
            public boolean isLocalRes(){
                return dataType == 1;
            }
            /**
             * Folds each long into an int the way Long.hashCode does, then combines the two. With
             * the sample id 89269 and album_id 89268, both below 2^32, each fold leaves the value
             * unchanged: 31 * 89269 + 89268 = 2,856,607.
             */
            @Override
            public int hashCode() {
                // Built from id and album_id alone, as equals compares them, and as AlbumBean's list item does.
                return 31 * (int) (id ^ (id >>> 32)) + (int) (album_id ^ (album_id >>> 32));
            }

            /**
             * Two items are equal when both id and album_id match; an item with the same id but
             * another album_id is not equal. A null argument or any other type fails both
             * instanceof tests and returns false.
             */
            @Override
            public boolean equals(@Nullable Object obj) {
                // Any exception thrown while comparing is swallowed, and the method returns false.
                try {
                    if (obj instanceof CollectAlbumListBean) {
                        CollectAlbumListBean other = (CollectAlbumListBean) obj;
                        return other.getId() == this.getId() && other.getAlbum_id() == this.getAlbum_id();
                    }
                    // Also matches an AlbumBean.DataBean.ListBean with the same id and album_id.
                    // So List.contains or indexOf, called with this item on a list of those items,
                    // finds the entry; the reverse call depends on ListBean's own equals.
                    if (obj instanceof AlbumBean.DataBean.ListBean) {
                        AlbumBean.DataBean.ListBean item = (AlbumBean.DataBean.ListBean) obj;
                        if (item.getId() == this.getId() && item.getAlbum_id() == this.getAlbum_id()) {
                            return true;
                        }
                    }
                } catch (Exception ignore) {

                }
                return false;
            }

            /**
             * Serializable so that Java serialization of an item, which reaches this field, does
             * not fail on it.
             */
            public static class FavorBean implements Serializable{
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

            /**
             * Serializable for the same reason as FavorBean; both of its fields are strings and
             * start null.
             */
            public static class ActivityBean implements Serializable{
                private String activity_id;
                private String name;

                public String getActivity_id() {
                    return activity_id;
                }

                public String getName() {
                    return name;
                }

                public void setActivity_id(String activity_id) {
                    this.activity_id = activity_id;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * Holds desc and featured_type strings; the featured_info field above does not use
             * this type.
             */
            public static class FeaturedInfo implements Serializable {

                /**
                 * desc : 你的作品由于内容等方面原因，未能入选展示，专心做好下一期精彩作品
                 * featured_type : t2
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
