/*
 * Swaps an updated album from a reply into the fragment's data list and then redraws.
 * doInBackground replaces the first entry whose album id matches and returns its index, or -1.
 * onResult redraws just that row, or reloads the whole list when nothing matched.
 */
package cn.garbevel.lanvabex.album.fragments;

import cn.garbevel.common.base.NetResultWrap;
import cn.garbevel.common.bean.album.AlbumBean;

final class AlbumIndexUpdateTask extends kotlinx.coroutines.scheduling.IoTask<Integer> {
    final AlbumFragment.AlbumRefreshTask owner;
    final NetResultWrap wrap;

    AlbumIndexUpdateTask(AlbumFragment.AlbumRefreshTask albumRefreshTask, NetResultWrap netResultWrap) {
        this.owner = albumRefreshTask;
        this.wrap = netResultWrap;
    }

    @Override // kotlinx.coroutines.scheduling.IoTask
    public final Integer doInBackground() {
        for (int i = 0; i < this.owner.fragment.dataList.size(); i++) {
            Object obj = this.owner.fragment.dataList.get(i);
            if ((obj instanceof AlbumBean.DataBean.ListBean) && ((AlbumBean.DataBean.ListBean) obj).getAlbum_id() == ((AlbumBean.DataBean.ListBean) this.wrap.getData()).getAlbum_id()) {
                this.owner.fragment.dataList.set(i, (AlbumBean.DataBean.ListBean) this.wrap.getData());
                return Integer.valueOf(i);
            }
        }
        return -1;
    }

    @Override // kotlinx.coroutines.scheduling.IoTask
    public final void onResult(Integer num) {
        Integer num2 = num;
        // A negative index means the album was not in the list, so only a full refresh can show
        // it.
        if (num2.intValue() < 0) {
            this.owner.fragment.refreshData();
        } else {
            this.owner.fragment.adapter.notifyItemChanged(num2.intValue());
        }
    }
}
