/*
 * Removes an album the user no longer favors from a MeFavorFragment's list. The background step
 * only returns TRUE, and onResult then edits fragment.dataItems, the adapter and praiseCount
 * together on the result callback.
 */
package cn.garbevel.lanvabex.me.fragments;

import cn.garbevel.common.bean.album.AlbumFavorEventBean;
import cn.garbevel.common.bean.album.PlayDetailBean;

import kotlinx.coroutines.scheduling.IoTask;

final class RemoveFavorTask extends IoTask {
    final MeFavorFragment fragment;
    final AlbumFavorEventBean favorEvent;

    RemoveFavorTask(MeFavorFragment fragment, AlbumFavorEventBean favorBean) {
        this.fragment = fragment;
        this.favorEvent = favorBean;
    }

    // Nothing is done off the main thread: the adapter reads dataItems, so b looks the album up and
    // removes it there
    @Override
    public Object doInBackground() {
        return Boolean.TRUE;
    }

    @Override
    public void onResult(Object result) {
        int index = -1;
        // Only PlayerDetail entries are compared, by id against the event's id, and the first
        // match wins.
        for (int i = 0; i < fragment.dataItems.size(); i++) {
            if (fragment.dataItems.get(i) instanceof PlayDetailBean.PlayerDetail &&
                    ((PlayDetailBean.PlayerDetail) fragment.dataItems.get(i)).getId() == favorEvent.getId()) {
                index = i;
                break;
            }
        }
        // With no matching entry, the list is reloaded from the first page instead of being
        // edited.
        if (index < 0) {
            fragment.requestFirstPage();
            return;
        }
        fragment.dataItems.remove(index);
        // An emptied list shows the empty view instead of notifying the adapter.
        if (fragment.dataItems == null || fragment.dataItems.size() == 0) {
            fragment.showEmptyView();
            fragment.praiseCount = 0;
        } else {
            fragment.adapter.notifyItemRemoved(index);
            // Example: four albums, one removed at index 1, so the adapter is told row 1 left and
            // praiseCount becomes 3.
            fragment.praiseCount = fragment.dataItems.size();
        }
    }
}
