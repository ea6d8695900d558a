package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.base.BaseResultBean;
import cn.garbevel.common.bean.FetchDraftData;

import java.io.Serializable;

/**
 * The reply of /v1/music/collect: data.music is the music as saved to the user's list.
 */
public class MusicCollectBean extends BaseResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private FetchDraftData.DraftData.MusicsBean music;

        public FetchDraftData.DraftData.MusicsBean getMusic() {
            return music;
        }
    }
}
