package observer;

import androidx.lifecycle.Observer;

import cn.garbevel.lanvabex.discover.fragments.DiscoverSecondFragment;

/** Hands network_change_status events to the topic tabs screen, which reloads topics it lacks. */
public final class NetworkChangeObserver implements Observer<Boolean> {
    public final int type;
    public final DiscoverSecondFragment fragment;

    public NetworkChangeObserver(int type, DiscoverSecondFragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean connected) {
        DiscoverSecondFragment.onNetworkChange(fragment, connected);
    }
}
