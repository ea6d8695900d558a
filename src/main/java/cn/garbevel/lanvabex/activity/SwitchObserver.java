/*
 * A LiveData observer that routes each change to one of seven screens or presenters by index. The
 * emitted value is cast per branch: a String for indexes 0, 1, 2, 4 and 5, a Boolean for 3, and an
 * AlbumFavorEventBean for every other index. A null value passes the casts and reaches the handler
 * unchanged.
 */
package cn.garbevel.lanvabex.activity;

import androidx.lifecycle.Observer;

import app.maindata.MainPresenter;
import cn.garbevel.common.bean.album.AlbumFavorEventBean;
import cn.garbevel.lanvabex.album.fragments.MusicCollectFragment;
import cn.garbevel.lanvabex.album.fragments.NativeFileFragment;
import cn.garbevel.lanvabex.discover.fragments.FollowFragment;
import cn.garbevel.lanvabex.me.activity.LoginActivity;
import cn.garbevel.lanvabex.me.fragments.MeFavorFragment;

public final class SwitchObserver implements Observer<Object> {
    public final Object target;
    public final int index;

    /**
     * index picks both the handler and the type the observed value must have.
     */
    public SwitchObserver(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.index) {
            case 0:
                ActDetailActivity.markShareChannel((ActDetailActivity) this.target, (String) obj);
                return;
            case 1:
                MusicCollectFragment.reloadOnEvent((MusicCollectFragment) this.target, (String) obj);
                return;
            case 2:
                NativeFileFragment.onFolderChanged((NativeFileFragment) this.target, (String) obj);
                return;
            case 3:
                // The only branch whose value must be a Boolean; a String here would throw
                // ClassCastException.
                FollowFragment.onVisibilityChanged((FollowFragment) this.target, (Boolean) obj);
                return;
            case 4:
                MainPresenter.onRefreshUserStates((MainPresenter) this.target, (String) obj);
                return;
            case 5:
                LoginActivity.onWxLoginSuccess((LoginActivity) this.target, (String) obj);
                return;
            // Any index beyond 5 lands here, so the observed value must then be an
            // AlbumFavorEventBean.
            default:
                MeFavorFragment.onAlbumFavorChanged((MeFavorFragment) this.target, (AlbumFavorEventBean) obj);
                return;
        }
    }
}
