/*
 * Result wrapper whose data object carries one URL; DataBean has only a getter, so a parser that
 * reads fields fills url.
 */
package cn.lanvabex.lib.video.bean;

import cn.garbevel.common.base.BaseResultBean;

public class VideoUrlBean extends BaseResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
