/*
 * Routes refresh, load-more and result callbacks from a pull-to-refresh layout, a permission
 * helper and a result listener to static handlers on whichever screen or widget object it was
 * built with. The kind set in the constructor picks the branch inside onRefresh and onLoadMore.
 * Both onResult overloads ignore kind and cast target directly. Every branch casts target, so one
 * instance works only for the callbacks that match the object it wraps, and a mismatched call
 * fails with ClassCastException.
 */
package cn.garbevel.lanvabex.album;

import callback.ResultListener;
import app.permission.PermissionHelper;
import album.presenter.LocalMusicLoader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import cn.garbevel.lanvabex.album.fragments.MusicCollectFragment;
import cn.garbevel.lanvabex.me.fragments.MeFavorFragment;
import cn.garbevel.lanvabex.widget.PlayCompleteWidget;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

// Shared callback whose target and branch are chosen by kind.
public final class CallbackDispatcher implements OnRefreshListener, OnLoadMoreListener, PermissionHelper.PermissionCallback, ResultListener {
    /**
     * Selects the branch. In onRefresh, 0 means the history page; in onLoadMore, 2 means the
     * collection fragment. Any other value falls to the default branch of each switch.
     */
    public final int kind;
    public final Object target;

    public CallbackDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onRefresh(RefreshLayout smartRefreshLayout) {
        int i = this.kind;
        Object obj = this.target;
        // Only kind 0 reaches the history page; every other value, 2 included, treats target as a
        // MusicSearchActivity.
        switch (i) {
            case 0:
                HistoryRecordActivity.refreshPage((HistoryRecordActivity) obj);
                return;
            default:
                MusicSearchActivity.startSearchRequest((MusicSearchActivity) obj);
                return;
        }
    }

    @Override
    public final void onResult(boolean z) {
        // The primitive overload passes the flag straight to the widget's thumb counter without
        // consulting kind.
        PlayCompleteWidget.increaseThumbCount((PlayCompleteWidget) this.target, z);
    }

    @Override
    public final void onResult(Boolean bool) {
        // The boxed overload hands the Boolean on unchanged, so a null value reaches the loader as
        // null.
        LocalMusicLoader.loadNativeMusics((LocalMusicLoader) this.target, bool);
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        int i = this.kind;
        Object obj = this.target;
        // Only kind 2 reloads the collection fragment; any other kind, 0 included, treats target
        // as the favourites fragment and asks for its next page.
        switch (i) {
            case 2:
                MusicCollectFragment.reloadPage((MusicCollectFragment) obj);
                return;
            default:
                MeFavorFragment.loadNextPage((MeFavorFragment) obj);
                return;
        }
    }
}
