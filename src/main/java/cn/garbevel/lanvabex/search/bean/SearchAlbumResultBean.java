/*
 * Holds the parsed reply of an album search. It carries the network result base fields plus a
 * DataBean page with a cursor, a total and a list of player details. The album result fragment
 * reads getData().getList() to fill or extend its list, and sends getNext_t() back as the cursor
 * of the next request. The nested ItemBean describes an album entry as flat fields with getters
 * and setters.
 */
package cn.garbevel.lanvabex.search.bean;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.album.PlayDetailBean;

import java.io.Serializable;
import java.util.List;

public class SearchAlbumResultBean extends NetResultBase {

    /**
     * Null until the parser or setData fills it; getData keeps that null from reaching callers.
     */
    private DataBean data;



    /**
     * Never returns null. With no data it builds a fresh empty DataBean on each call and does not
     * store it, so setters called on that result never reach this bean.
     */
    public DataBean getData() {
        return (data==null?new DataBean():data);
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{

        /**
         * Cursor for the next page. The fragment sends it back to the requester and treats zero or
         * less as the end of results: 20 keeps load-more on, while 0 turns it off.
         */
        private long next_t;
        private long total;
        private List<PlayDetailBean.PlayerDetail> list;

        /**
         * Unlike the user search bean, this can return null, so the fragment checks for null and
         * for an empty list before using it.
         */
        public List<PlayDetailBean.PlayerDetail> getList() {
            return list;
        }

        public long getNext_t() {
            return next_t;
        }

        public long getTotal() {
            return total;
        }

        public void setList(List<PlayDetailBean.PlayerDetail> list) {
            this.list = list;
        }

        public void setNext_t(long next_t) {
            this.next_t = next_t;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        /**
         * Flat album entry with a plain getter and setter per field. Each field stays 0 or null
         * until its setter runs.
         */
        public static class ItemBean  implements Serializable{

            private long dl_t;
            private long id;
            private String lid;
            private long mid;
            private String producer;
            private long profile_id;
            private long rec_sys_favor;
            private String rec_sys_score;
            private int s;
            private long tpl_id;
            private long tpl_type;
            private String url;
            private String vid;
            private long views;
            private String score;
            private String title;



            private int album_type;

            public int getAlbum_type() {
                return album_type;
            }

            public void setAlbum_type(int album_type) {
                this.album_type = album_type;
            }

            public String getScore() {
                return score;
            }

            public String getTitle() {
                return title;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public long getDl_t() {
                return dl_t;
            }

            public long getId() {
                return id;
            }

            public String getLid() {
                return lid;
            }

            public long getMid() {
                return mid;
            }

            public String getProducer() {
                return producer;
            }

            public long getProfile_id() {
                return profile_id;
            }

            public long getRec_sys_favor() {
                return rec_sys_favor;
            }

            public String getRec_sys_score() {
                return rec_sys_score;
            }

            public int getS() {
                return s;
            }

            public long getTpl_id() {
                return tpl_id;
            }

            public long getTpl_type() {
                return tpl_type;
            }

            public String getUrl() {
                return url;
            }

            public String getVid() {
                return vid;
            }

            public long getViews() {
                return views;
            }

            public void setDl_t(long dl_t) {
                this.dl_t = dl_t;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setLid(String lid) {
                this.lid = lid;
            }

            public void setMid(long mid) {
                this.mid = mid;
            }

            public void setProducer(String producer) {
                this.producer = producer;
            }

            public void setProfile_id(long profile_id) {
                this.profile_id = profile_id;
            }

            public void setRec_sys_favor(long rec_sys_favor) {
                this.rec_sys_favor = rec_sys_favor;
            }

            public void setRec_sys_score(String rec_sys_score) {
                this.rec_sys_score = rec_sys_score;
            }

            public void setS(int s) {
                this.s = s;
            }

            public void setTpl_id(long tpl_id) {
                this.tpl_id = tpl_id;
            }

            public void setTpl_type(long tpl_type) {
                this.tpl_type = tpl_type;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }

            public void setViews(long views) {
                this.views = views;
            }
        }
    }
}
