/*
 * Dispatches an observed value to one of two fragments, chosen by the type passed at construction.
 * Type 0 targets a MusicNetFragment with a String, and any other value targets a DiscoverFragment
 * with an Integer.
 */
package cn.garbevel.lanvabex.album.fragments;

import androidx.lifecycle.Observer;

import cn.garbevel.common.base.BaseTrackFragment;
import cn.garbevel.lanvabex.discover.fragments.DiscoverFragment;

public final class FragmentEventObserver implements Observer {
    // Selects which fragment handles the event
    public final int type;
    public final BaseTrackFragment fragment;

    public FragmentEventObserver(BaseTrackFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                MusicNetFragment musicNetFragment = (MusicNetFragment) this.fragment;
                String value = (String) obj;
                // A refresh starts only when the value names MusicCollectFragment and the fragment
                // still has both its refresh layout and an activity; any other string is ignored.
                if (value.equals("MusicCollectFragment") && musicNetFragment.mSmartRefreshLayout != null
                        && musicNetFragment.getActivity() != null) {
                    musicNetFragment.mSmartRefreshLayout.autoRefresh();
                }
                return;
            }
            default:
                DiscoverFragment.handleEvent((DiscoverFragment) this.fragment, (Integer) obj);
                return;
        }
    }
}
