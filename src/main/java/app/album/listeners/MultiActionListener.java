/*
 * One object serving three callback interfaces for unrelated screens: refresh is dispatched by the
 * type code, while folder selection and load-more ignore the type and cast target straight to
 * LocalMaterialFragment and MyAlbumCollectFragment. A caller must therefore pair the type and the
 * target's class with the interface it registers the listener for; a mismatch only shows up as a
 * ClassCastException when the callback fires.
 */
package app.album.listeners;

import cn.garbevel.lanvabex.album.adapter.FolderMaterialAdapter;
import cn.garbevel.lanvabex.album.bean.Folder;
import cn.garbevel.lanvabex.album.fragments.LocalMaterialFragment;
import cn.garbevel.lanvabex.album.fragments.MusicNetFragment;
import cn.garbevel.lanvabex.album.fragments.PublicAlbumFragment;
import cn.garbevel.lanvabex.discover.activity.WellchosenNiceActivity;
import cn.garbevel.lanvabex.me.activity.CustomServiceActivity;
import cn.garbevel.lanvabex.me.fragments.MyAlbumCollectFragment;
import cn.garbevel.lanvabex.search.fragment.AlbumSearchResultFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import refresh.LoadMoreListener;
import refresh.PageListener;

public final class MultiActionListener implements FolderMaterialAdapter.OnFolderClickListener, PageListener, LoadMoreListener {
    public final int type;
    public final Object target;

    /**
     * For refresh, type 1 expects a MusicNetFragment, 2 a PublicAlbumFragment, 3 a
     * WellchosenNiceActivity, 4 a CustomServiceActivity, and any other value, 0 included, an
     * AlbumSearchResultFragment.
     */
    public MultiActionListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onRefresh(SmartRefreshLayout smartRefreshLayout) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 1:
                MusicNetFragment.refreshList((MusicNetFragment) target);
                return;
            case 2:
                PublicAlbumFragment.refresh((PublicAlbumFragment) target);
                return;
            case 3:
                // Case 3 is the only refresh branch that passes the SmartRefreshLayout on; the
                // other handlers get just the target.
                WellchosenNiceActivity.onPullRefresh((WellchosenNiceActivity) target, smartRefreshLayout);
                return;
            case 4:
                CustomServiceActivity.loadEarlierMessages((CustomServiceActivity) target);
                return;
            default:
                AlbumSearchResultFragment.retryFirstPage((AlbumSearchResultFragment) target);
                return;
        }
    }

    @Override
    public final void onFolderSelected(Folder folder) {
        LocalMaterialFragment.onFolderSelected((LocalMaterialFragment) this.target, folder);
    }

    @Override
    public final void onLoadMore(SmartRefreshLayout refreshHandle) {
        MyAlbumCollectFragment.loadMoreAlbums((MyAlbumCollectFragment) this.target);
    }
}
