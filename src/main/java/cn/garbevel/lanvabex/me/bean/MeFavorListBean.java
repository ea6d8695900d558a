package cn.garbevel.lanvabex.me.bean;

import java.util.List;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.album.PlayDetailBean;

/**
 * The reply of the liked-albums list (/v1/album/praise): a page of albums, the cursor of the next
 * page and the number of likes.
 */
public class MeFavorListBean extends NetResultBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PlayDetailBean.PlayerDetail> list;
        private long next_t;
        private long praise_count;

        public List<PlayDetailBean.PlayerDetail> getList() {
            return list;
        }

        public long getNext_t() {
            return next_t;
        }

        public long getPraise_count() {
            return praise_count;
        }
    }
}
