/*
 * Plain data holders for a result that nests a list of entries. AlbumBean, on top of
 * NetResultBase, holds detail and msg strings and a DataBean, which holds a next_t number and a
 * list of ListBean entries. Each ListBean stores one entry's fields plus nested FavorBean,
 * ActivityBean, ExtensionBean and ShareInfo objects. Every setter only assigns and every getter
 * only returns the stored value, so fields keep Java defaults (0, false, null) until set. The only
 * logic is ListBean's identity: equals and hashCode look at id and album_id alone.
 */
package cn.garbevel.lanvabex.me.bean;

import androidx.annotation.Nullable;

import cn.garbevel.lanvabex.base.NetResultBase;
import cn.garbevel.lanvabex.discover.bean.ShareInfo;

import java.io.Serializable;
import java.util.List;

/**
 * No field is initialised, so on a fresh instance data, detail and msg are all null and getData
 * must be null-checked before use.
 */
public class AlbumBean extends NetResultBase {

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
     * Unlike ListBean and its nested types, this wrapper does not implement Serializable; since
     * ListBean is a static nested class, the entries can still be serialized on their own without
     * it.
     */
    public static class DataBean {

        /**
         * Primitive, so it reads 0, never null, when it was not set.
         */
        private long next_t;
        /**
         * Null until set, and an empty list is stored as given, so callers iterating it must
         * handle both null and empty.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public long getNext_t() {
            return next_t;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNext_t(long next_t) {
            this.next_t = next_t;
        }

        /**
         * Serializing an instance also writes the objects held in user, share_info, favor,
         * activity and extension; each non-null one must be serializable at that moment or
         * ObjectOutputStream throws NotSerializableException.
         */
        public static class ListBean implements Serializable {

            private String v_url;
            /**
             * Declared as Object, so any value can be stored here and readers must cast it
             * themselves.
             */
            private Object user;
            private int album_type;
            private String v_count;
            private int ck_status;
            /**
             * id and album_id are the only fields used by equals and hashCode; both default to 0,
             * so two entries that never had either set compare equal.
             */
            private long id;
            private int comment_count;
            /**
             * Null unless set; getFavor returns this same instance, so changes made through it
             * show up in this entry.
             */
            private FavorBean favor;
            private int status;
            private String title;
            private int type;
            private long lnt;
            private int ban;
            private long t;
            private String url;
            private long graphic_id;
            /**
             * Null unless set; returned as the same instance, not a copy.
             */
            private ActivityBean activity;
            private String model_name;
            private int h;
            private int views;
            private String lid;
            private int v_ort;
            private int vh;
            private String vid;
            /**
             * The getter for this field is named isIs_original, following the field name as it
             * stands.
             */
            private boolean is_original;
            private int tpl_type;
            private int s;
            private String story;
            private int tpl_id;
            private String tpl_title;
            private int share;
            private ShareInfo share_info;
            private int du;
            private int vw;
            private long album_id;
            private int w;
            /**
             * Shared reference to an ExtensionBean; getExtension hands back the stored object
             * itself, so callers see and make live changes.
             */
            private ExtensionBean extension;
            private int ort;

            /**
             * id 与 album_id 都相同即视为同一条目
             *
             * @param obj 要比较的对象
             * @return 是否相等
             */
            @Override
            public boolean equals(@Nullable Object obj) {
                try {
                    // instanceof is false for null, so equals(null) returns false; it also accepts
                    // subclasses of ListBean, compared on the same two fields.
                    if (obj instanceof ListBean) {
                        ListBean info = (ListBean) obj;
                        // Every other field is ignored: two entries with equal id and album_id but
                        // different title or url are equal, so List.contains, indexOf and remove
                        // match them, and HashSet.add rejects the second one.
                        return info.getId() == this.getId() && info.getAlbum_id() == this.getAlbum_id();
                    }
                } catch (Exception ignored) {
                }
                return false;
            }


            /**
             * Folds each long into an int as high 32 bits XOR low 32 bits, then computes 31 *
             * h(id) + h(album_id), so entries equal under equals get equal hashes. Example: id
             * 0x100000005 gives 1 XOR 0x100000005, cast to int 4; album_id 7 folds to 7; hash 31 *
             * 4 + 7 = 131. Int overflow in the multiplication just wraps around.
             */
            @Override
            public int hashCode() {
                return 31 * (int) (id ^ (id >>> 32)) + (int) (album_id ^ (album_id >>> 32));
            }

            public String getV_url() {
                return v_url;
            }

            public Object getUser() {
                return user;
            }

            public int getAlbum_type() {
                return album_type;
            }

            public String getV_count() {
                return v_count;
            }

            public int getCk_status() {
                return ck_status;
            }

            public long getId() {
                return id;
            }

            public int getComment_count() {
                return comment_count;
            }

            public FavorBean getFavor() {
                return favor;
            }

            public int getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public long getLnt() {
                return lnt;
            }

            public int getBan() {
                return ban;
            }

            public long getT() {
                return t;
            }

            public String getUrl() {
                return url;
            }

            public long getGraphic_id() {
                return graphic_id;
            }

            public ActivityBean getActivity() {
                return activity;
            }

            public int getW() {
                return w;
            }

            public String getModel_name() {
                return model_name;
            }

            public int getH() {
                return h;
            }

            public int getViews() {
                return views;
            }

            public String getLid() {
                return lid;
            }

            public int getV_ort() {
                return v_ort;
            }

            public int getVh() {
                return vh;
            }

            public String getVid() {
                return vid;
            }

            public boolean isIs_original() {
                return is_original;
            }

            public int getTpl_type() {
                return tpl_type;
            }

            public int getS() {
                return s;
            }

            public String getStory() {
                return story;
            }

            public int getTpl_id() {
                return tpl_id;
            }

            public String getTpl_title() {
                return tpl_title;
            }

            public int getShare() {
                return share;
            }

            public ShareInfo getShare_info() {
                return share_info;
            }

            public int getDu() {
                return du;
            }

            public int getVw() {
                return vw;
            }

            public long getAlbum_id() {
                return album_id;
            }

            public int getOrt() {
                return ort;
            }

            public ExtensionBean getExtension() {
                return extension;
            }

            public void setV_url(String v_url) {
                this.v_url = v_url;
            }

            public void setUser(Object user) {
                this.user = user;
            }

            public void setAlbum_type(int album_type) {
                this.album_type = album_type;
            }

            public void setV_count(String v_count) {
                this.v_count = v_count;
            }

            public void setCk_status(int ck_status) {
                this.ck_status = ck_status;
            }

            /**
             * Changes both equality and the hash code; an instance already stored in a HashSet or
             * used as a HashMap key will not be found again after id changes.
             */
            public void setId(long id) {
                this.id = id;
            }

            public void setComment_count(int comment_count) {
                this.comment_count = comment_count;
            }

            public void setFavor(FavorBean favor) {
                this.favor = favor;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setLnt(long lnt) {
                this.lnt = lnt;
            }

            public void setBan(int ban) {
                this.ban = ban;
            }

            public void setT(long time) {
                this.t = time;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setGraphic_id(long graphic_id) {
                this.graphic_id = graphic_id;
            }

            public void setActivity(ActivityBean activity) {
                this.activity = activity;
            }

            public void setW(int width) {
                this.w = width;
            }

            public void setModel_name(String model_name) {
                this.model_name = model_name;
            }

            public void setH(int h) {
                this.h = h;
            }

            public void setViews(int views) {
                this.views = views;
            }

            public void setLid(String lid) {
                this.lid = lid;
            }

            public void setV_ort(int v_ort) {
                this.v_ort = v_ort;
            }

            public void setVh(int vh) {
                this.vh = vh;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }

            public void setIs_original(boolean is_original) {
                this.is_original = is_original;
            }

            public void setTpl_type(int tpl_type) {
                this.tpl_type = tpl_type;
            }

            public void setS(int size) {
                this.s = size;
            }

            public void setStory(String story) {
                this.story = story;
            }

            public void setTpl_id(int tpl_id) {
                this.tpl_id = tpl_id;
            }

            public void setTpl_title(String tpl_title) {
                this.tpl_title = tpl_title;
            }

            public void setShare(int share) {
                this.share = share;
            }

            public void setShare_info(ShareInfo share_info) {
                this.share_info = share_info;
            }

            public void setDu(int duration) {
                this.du = duration;
            }

            public void setVw(int vw) {
                this.vw = vw;
            }

            /**
             * Like setId, this alters equals and hashCode, so it must not be called while the
             * instance sits in a hash-based collection.
             */
            public void setAlbum_id(long album_id) {
                this.album_id = album_id;
            }

            public void setOrt(int ort) {
                this.ort = ort;
            }

            public void setExtension(ExtensionBean extension) {
                this.extension = extension;
            }

            /**
             * has_favor is an int, not a boolean; both values read 0 when never set.
             */
            public static class FavorBean implements Serializable {

                private int total;
                private int has_favor;

                public int getTotal() {
                    return total;
                }

                public int getHas_favor() {
                    return has_favor;
                }

                public void setTotal(int total) {
                    this.total = total;
                }

                public void setHas_favor(int has_favor) {
                    this.has_favor = has_favor;
                }
            }

            /**
             * activity_id is kept as a String, unlike ListBean's long ids, so it is null rather
             * than 0 when unset.
             */
            public static class ActivityBean implements Serializable {

                private String name;
                private String activity_id;

                public String getName() {
                    return name;
                }

                public String getActivity_id() {
                    return activity_id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setActivity_id(String activity_id) {
                    this.activity_id = activity_id;
                }
            }
        }
    }
}
