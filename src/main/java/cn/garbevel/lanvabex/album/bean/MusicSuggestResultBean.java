/*
 * Carries the search-suggest reply, where getData().getList() gives the suggested names and
 * getDetail gives the reply's detail text.
 */
package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.base.NetResultBase;

import java.io.Serializable;
import java.util.List;

/**
 * The reply of /v1/music/search_suggest: data.list holds the suggested names.
 */
public class MusicSuggestResultBean extends NetResultBase {
    private DataBean data;
    private String detail;

    public DataBean getData() {
        return data;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * As a Serializable, it can go into a Bundle or Intent, as long as the list held at run time
     * is serializable too.
     */
    public static class DataBean implements Serializable {
        private List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}
