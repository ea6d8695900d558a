package cn.lanvabex.lib.video.util;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import cn.garbevel.common.bean.album.AlbumBean;

/**
 * The helper that puts the works kept on this device (isLocalRes) at the head of the "my works"
 * list, ahead of the date groups: update takes them out of the groups, and getLocalItems gives them
 * in list order.
 */
public final class LocalAlbumHelper {
    private final List<AlbumBean.DataBean.ListBean> localItems = new ArrayList<>();

    public void reset() {
        localItems.clear();
    }

    public void update(Map<String, ? extends List<AlbumBean.DataBean.ListBean>> groups) {
        for (List<AlbumBean.DataBean.ListBean> group : groups.values()) {
            Iterator<AlbumBean.DataBean.ListBean> it = group.iterator();
            while (it.hasNext()) {
                AlbumBean.DataBean.ListBean bean = it.next();
                if (bean.isLocalRes()) {
                    localItems.add(bean);
                    it.remove();
                }
            }
        }
    }

    public List<AlbumBean.DataBean.ListBean> getLocalItems() {
        return localItems;
    }

    /** Drops a local work from the list at its adapter position. */
    public void removeLocalItem(List<Object> items, RecyclerView.Adapter<?> adapter, AlbumBean.DataBean.ListBean bean, int position) {
        localItems.remove(bean);
        if (position >= 0 && position < items.size() && items.get(position) == bean) {
            items.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }
}
