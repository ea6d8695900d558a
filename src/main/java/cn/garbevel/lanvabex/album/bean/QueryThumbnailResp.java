/*
 * Extends NetResultBase with a data field of type QueryThumbnailDetail. That type holds an untyped
 * music value and a map from Long keys to UrlBean, and each UrlBean carries a video_url and a list
 * of urls.
 */
package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.base.NetResultBase;

import java.util.ArrayList;
import java.util.HashMap;

public class QueryThumbnailResp extends NetResultBase {

    private QueryThumbnailDetail data;

    public QueryThumbnailDetail getData() {
        return data;
    }

    public void setData(QueryThumbnailDetail data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing QueryThumbnailResp, as in
     * resp.new QueryThumbnailDetail(). UrlBean below is declared the same way.
     */
    public class QueryThumbnailDetail {

        private Object music;
        /**
         * The keys are boxed Long, so lookups must pass a Long. For example, get(5) boxes to
         * Integer and finds nothing, because Integer.valueOf(5) is not equal to Long.valueOf(5).
         */
        private HashMap<Long, UrlBean> photo;

        public Object getMusic() {
            return music;
        }

        public void setMusic(Object music) {
            this.music = music;
        }

        public HashMap<Long, UrlBean> getPhoto() {
            return photo;
        }

        public void setPhoto(HashMap<Long, UrlBean> photo) {
            this.photo = photo;
        }
    }

    public class UrlBean {

        private String video_url;
        private ArrayList<String> urls;

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public ArrayList<String> getUrls() {
            return urls;
        }

        public void setUrls(ArrayList<String> urls) {
            this.urls = urls;
        }
    }
}
