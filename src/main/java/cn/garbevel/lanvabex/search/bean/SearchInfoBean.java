/*
 * Holds the search landing data, which is labels and lists for banners and hot words, wrapped
 * under the network result base. Unlike the search result beans, getData and every list getter
 * here return exactly what was set, so any of them may be null.
 */
package cn.garbevel.lanvabex.search.bean;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.lanvabex.discover.bean.BannerBean;

import java.util.List;

public class SearchInfoBean extends NetResultBase {

    private DataBean data;

    /**
     * Returns null when the reply had no data object, because there is no empty fallback here.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String banner_label;
        private String hot_words_label;
        /**
         * Banner entries reuse the discover module's BannerBean type.
         */
        private List<BannerBean> banner;
        private List<String> hot_words;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public String getBanner_label() {
            return banner_label;
        }

        public List<String> getHot_words() {
            return hot_words;
        }

        public String getHot_words_label() {
            return hot_words_label;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public void setBanner_label(String banner_label) {
            this.banner_label = banner_label;
        }

        public void setHot_words(List<String> hot_words) {
            this.hot_words = hot_words;
        }

        public void setHot_words_label(String hot_words_label) {
            this.hot_words_label = hot_words_label;
        }
    }
}
