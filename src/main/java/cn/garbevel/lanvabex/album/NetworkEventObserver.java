package cn.garbevel.lanvabex.album;

import androidx.lifecycle.Observer;

import cn.garbevel.lanvabex.main.MainActivity;

/**
 * The network-change observer made by new NetworkEventObserver(kind, host). Kind 6: MainActivity,
 * which takes no action on the event.
 */
public final class NetworkEventObserver implements Observer<Boolean> {
    private final int kind;
    private final Object host;

    public NetworkEventObserver(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onChanged(Boolean connected) {
        if (kind == 6) {
            MainActivity activity = (MainActivity) host;
        }
    }
}
