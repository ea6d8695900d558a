/*
 * Routes a LiveData change to one of four targets, chosen by the type code given at construction,
 * and casts the target and the emitted value to the classes that code expects. Type 0 does the
 * same as type 0 in EventDispatchObserver. Types 1 and 2 forward the value to a video edit panel
 * and a discover page, and higher codes send it to MainActivity.
 */
package app.album.listeners;

import androidx.lifecycle.Observer;

import cn.garbevel.common.bean.AutoJump;
import cn.garbevel.lanvabex.album.fragments.MusicNetFragment;
import cn.garbevel.lanvabex.album.fragments.VideoEditBottomFragment;
import cn.garbevel.lanvabex.discover.fragments.DiscoverSecondFragment;
import cn.garbevel.lanvabex.main.MainActivity;

public final class MixedEventObserver implements Observer {
    public final int type;
    public final Object target;

    public MixedEventObserver(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.type;
        Object target = this.target;
        switch (i) {
            case 0:
                MusicNetFragment.clearAllSelection((MusicNetFragment) target);
                return;
            // The emitted Boolean goes straight to updatePlayButton, so a null value is passed on
            // as is.
            case 1:
                VideoEditBottomFragment videoEditBottomFragment = (VideoEditBottomFragment) target;
                int state = VideoEditBottomFragment.DEFAULT_STATE;
                videoEditBottomFragment.getClass();
                videoEditBottomFragment.updatePlayButton((Boolean) obj);
                return;
            case 2:
                DiscoverSecondFragment.onRefreshUserStates((DiscoverSecondFragment) target, (String) obj);
                return;
            // Any type above 2 treats the target as MainActivity and the value as an AutoJump.
            default:
                MainActivity.onMainBottomJump((MainActivity) target, (AutoJump) obj);
                return;
        }
    }
}
