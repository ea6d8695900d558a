/*
 * Applies an edited album's title, url, s value and extension to the matching entry in the album
 * fragment's list, then refreshes the UI. doInBackground searches albumList and mutates the
 * matched item directly. onResult then either redraws that single row or, when nothing matched,
 * reloads all albums.
 */
package cn.garbevel.lanvabex.album.fragments;

import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.lanvabex.album.bean.CommitAlbumBean;

/**
 * doInBackground() does the lookup and onResult(Object) applies its result to the adapter.
 */
final class AlbumMatchTask extends kotlinx.coroutines.scheduling.IoTask {
    final AlbumFragment fragment;
    final CommitAlbumBean.DataBean bean;

    AlbumMatchTask(AlbumFragment fragment, CommitAlbumBean.DataBean dataBean) {
        this.fragment = fragment;
        this.bean = dataBean;
    }

    // Updates the matching album in place and returns its index, or -1 when absent
    @Override
    public final Object doInBackground() {
        for (int i = 0; i < this.fragment.albumList.size(); i++) {
            Object obj = this.fragment.albumList.get(i);
            if (obj instanceof AlbumBean.DataBean.ListBean) {
                AlbumBean.DataBean.ListBean listBean = (AlbumBean.DataBean.ListBean) obj;
                // Only the first entry with the same album id is updated; any later entry with
                // that id keeps its old values.
                if (listBean.getAlbum_id() == this.bean.getAlbum_id()) {
                    listBean.setTitle(this.bean.getTitle());
                    listBean.setUrl(this.bean.getUrl());
                    listBean.setS((int) this.bean.getS());
                    listBean.setExtension(this.bean.getExtension());
                    return Integer.valueOf(i);
                }
            }
        }
        return -1;
    }

    @Override
    public final void onResult(Object obj) {
        Integer num = (Integer) obj;
        // A -1 result means the edited album is not in the loaded list, so a full reload replaces
        // the targeted row update.
        if (num.intValue() < 0) {
            this.fragment.reloadAlbums();
        } else {
            this.fragment.adapter.notifyItemChanged(num.intValue());
        }
    }
}
