/*
 * Routes LiveData changes to one of eight screen handlers through a single Observer class. The
 * constructor fixes a kind number and the screen or fragment to act on, and onChanged switches on
 * that kind to cast the target and the emitted value before calling that screen's handler. Kinds 0
 * through 6 each have their own case, and every other kind falls to the settings screen's logout
 * handler. Kind and target must agree, because each case casts the target without a check and a
 * mismatch throws ClassCastException.
 */
package cn.garbevel.lanvabex.album;

import androidx.lifecycle.Observer;

import cn.garbevel.lanvabex.album.bean.MusicItemBean;
import cn.garbevel.lanvabex.album.fragments.AlbumMaterialFragment;
import cn.garbevel.lanvabex.album.fragments.MaterialFragment;
import cn.garbevel.lanvabex.album.fragments.MusicSelectBottomFragment;
import cn.garbevel.lanvabex.album.template.ui.fragment.TemplateAllSecondFragment;
import cn.garbevel.lanvabex.album.template.ui.fragment.TemplateSearchFragment;
import cn.garbevel.lanvabex.discover.fragments.FollowFragment;
import cn.garbevel.lanvabex.me.activity.SettingsActivity;

public final class AlbumDispatchObserver implements Observer {
    /**
     * Fixed at construction, so one instance always dispatches to the same handler for its whole
     * life.
     */
    public final int kind;
    /**
     * The screen or fragment the handler runs on; its runtime type must be the one that the kind's
     * case casts to.
     */
    public final Object target;

    public AlbumDispatchObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                MusicActivity musicActivity = (MusicActivity) target;
                Boolean visible = (Boolean) value;
                // A null button means the view is not there, and the change is then dropped, not
                // kept for later.
                if (musicActivity.btnSelectSave != null) {
                    // Unboxes the Boolean: true shows the button with VISIBLE (0), and false
                    // removes it from layout with GONE (8).
                    if (visible) {
                        musicActivity.btnSelectSave.setVisibility(0);
                    } else {
                        musicActivity.btnSelectSave.setVisibility(8);
                    }
                }
                return;
            }
            case 1: {
                AlbumMaterialFragment albumMaterialFragment = (AlbumMaterialFragment) target;
                // The Boolean is cast but not read, so any emission, true or false, just refreshes
                // the list.
                Boolean changed = (Boolean) value;
                albumMaterialFragment.notifyAdapterChanged();
                return;
            }
            case 2: {
                MaterialFragment materialFragment = (MaterialFragment) target;
                Boolean changed = (Boolean) value;
                materialFragment.notifyDataChanged();
                return;
            }
            case 3: {
                MusicSelectBottomFragment musicSelectBottomFragment = (MusicSelectBottomFragment) target;
                // The emitted item is not passed on; any new item resets the bottom sheet's
                // playing state.
                MusicItemBean musicItemBean = (MusicItemBean) value;
                MusicSelectBottomFragment.resetPlaying(musicSelectBottomFragment);
                return;
            }
            case 4: {
                TemplateAllSecondFragment templateAllSecondFragment = (TemplateAllSecondFragment) target;
                Boolean changed = (Boolean) value;
                templateAllSecondFragment.clearAdapterState();
                return;
            }
            case 5:
                TemplateSearchFragment.closeSearch((TemplateSearchFragment) target);
                return;
            case 6:
                FollowFragment.onUserStateRefresh((FollowFragment) target, (String) value);
                return;
            // Catches every kind other than 0 to 6, so for example kind 7 or -1 lands here and
            // needs a SettingsActivity target.
            default:
                SettingsActivity.finishLogout((SettingsActivity) target, (Boolean) value);
                return;
        }
    }
}
