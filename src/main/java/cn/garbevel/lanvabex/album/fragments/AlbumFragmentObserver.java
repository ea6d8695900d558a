/*
 * Routes an observed value to one of several fragments, choosing both the cast target and the
 * action by the type given at construction. Each case casts the stored fragment and the value to
 * the types it expects, so the pair passed to the constructor must match, or onChanged throws
 * ClassCastException. Some cases act directly, by starting a pull-to-refresh or posting an
 * album-favor event; the others delegate to static handlers on the target fragment.
 */
package cn.garbevel.lanvabex.album.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import cn.garbevel.common.bean.album.AlbumFavorEventBean;
import cn.garbevel.lanvabex.album.template.ui.fragment.TemplateMusicFragment;
import cn.garbevel.lanvabex.discover.fragments.FollowFragment;
import cn.garbevel.lanvabex.me.fragments.MeFavorFragment;

import app.album.listeners.ProductSubsectionRenderFragment;
import cn.garbevel.lanvabex.me.fragments.AlbumFragment;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class AlbumFragmentObserver implements Observer {
    // Selects which fragment handles the event
    public final int type;
    public final Fragment fragment;

    @Override
    public final void onChanged(Object obj) {
        // Type 0 expects an AlbumFragment with a String, 1 a MusicCollectFragment, 2 a
        // ProductSubsectionRenderFragment with a String, 3 a TemplateMusicFragment, 4 a
        // FollowFragment with a Boolean, and any other value a MeFavorFragment with a Long.
        switch (this.type) {
            case 0: {
                AlbumFragment albumFragment = (AlbumFragment) this.fragment;
                String value = (String) obj;
                if ("wx".equals(value) || "pw".equals(value)) {
                    SmartRefreshLayout refreshLayout = albumFragment.mSmartRefreshLayout;
                    if (refreshLayout != null) {
                        refreshLayout.autoRefresh();
                    }
                }
                return;
            }
            case 1:
                MusicCollectFragment.handleEvent((MusicCollectFragment) this.fragment);
                return;
            case 2:
                ProductSubsectionRenderFragment.handleEvent((ProductSubsectionRenderFragment) this.fragment, (String) obj);
                return;
            case 3:
                TemplateMusicFragment.handleEvent((TemplateMusicFragment) this.fragment);
                return;
            case 4:
                FollowFragment.refreshIfEmpty((FollowFragment) this.fragment, (Boolean) obj);
                return;
            default: {
                Fragment meFavorFragment = (MeFavorFragment) this.fragment;
                Long id = (Long) obj;
                // The favor event (id, false) is posted only while the fragment is attached to an
                // activity and the id is positive; an id of 0 or below posts nothing.
                if (meFavorFragment.getActivity() != null && id > 0L) {
                    LiveEventBus.get("album_favor", AlbumFavorEventBean.class)
                            .post(new AlbumFavorEventBean(id.longValue(), false));
                }
                return;
            }
        }
    }

    public AlbumFragmentObserver(Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }
}
