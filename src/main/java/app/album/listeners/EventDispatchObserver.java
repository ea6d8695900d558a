/*
 * Routes a LiveData change to one of five screens, chosen by the type code given at construction.
 * The target must be of the class that code expects, or the cast throws ClassCastException. Codes
 * 0 to 3 hand the emitted value to a static or instance handler on that screen. Any other code
 * treats the target as MeFragment and refreshes user info.
 */
package app.album.listeners;

import androidx.lifecycle.Observer;

import app.account.UserSession;

import cn.garbevel.common.bean.album.AlbumFavorEventBean;
import cn.garbevel.common.bean.album.FloatWindowBean;
import cn.garbevel.lanvabex.album.fragments.MusicNetFragment;
import cn.garbevel.lanvabex.discover.bean.SubTopicChangeBean;
import cn.garbevel.lanvabex.discover.fragments.DiscoverSecondFragment;
import cn.garbevel.lanvabex.discover.fragments.NiceFragment;
import cn.garbevel.lanvabex.main.MainActivity;
import cn.garbevel.lanvabex.me.fragments.MeFragment;

public final class EventDispatchObserver implements Observer {
    public final int type;
    /**
     * The receiver of every change, and its runtime class has to match type.
     */
    public final Object target;

    public EventDispatchObserver(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.type;
        Object target = this.target;
        // Each branch casts the emitted value to its own payload type, so a value of another type
        // makes the cast throw.
        switch (i) {
            case 0:
                MusicNetFragment.clearAllSelection((MusicNetFragment) target);
                return;
            case 1:
                DiscoverSecondFragment.onSubTopicChange((DiscoverSecondFragment) target, (SubTopicChangeBean) obj);
                return;
            case 2:
                NiceFragment.onStateChanged((NiceFragment) target, (Boolean) obj);
                return;
            case 3:
                ((MainActivity) target).updateFloatWindow((FloatWindowBean) obj);
                return;
            default:
                MeFragment meFragment = (MeFragment) target;
                AlbumFavorEventBean albumFavorEventBean = (AlbumFavorEventBean) obj;
                int tabIndex = MeFragment.initialTabIndex;
                // fetchUserInfo runs only for a non-null favour event while the fragment is
                // attached to an activity and a user is logged in, and every other case returns
                // without a visible effect.
                if (albumFavorEventBean != null) {
                    if (meFragment.getActivity() != null && UserSession.isLoggedIn()) {
                        meFragment.fetchUserInfo();
                        return;
                    }
                    return;
                }
                meFragment.getClass();
                return;
        }
    }
}
