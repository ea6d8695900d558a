/*
 * LiveData observer that routes an emission by classId. 0 cancels ClipImageActivity's upload, 1
 * refreshes the draft list, 2 passes a lyric state to the music fragment, and 3 closes
 * SettingsActivity. Any other id asks UserSearchResultFragment to load if empty. Each branch casts
 * target and value to its own types.
 */
package cn.garbevel.lanvabex.album;

import androidx.lifecycle.Observer;

import cn.garbevel.lanvabex.album.fragments.DraftFragment;
import cn.garbevel.lanvabex.album.fragments.MusicSelectBottomFragment;
import cn.garbevel.lanvabex.me.activity.SettingsActivity;
import cn.garbevel.lanvabex.search.fragment.UserSearchResultFragment;

public final class StateChangeObserver implements Observer {
    public final int classId;
    public final Object target;

    public StateChangeObserver(int i, Object obj) {
        this.classId = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.classId) {
            // Any emission cancels the cover upload, whatever the value.
            case 0:
                ((ClipImageActivity) this.target).cancelUpload();
                return;
            case 1:
                DraftFragment.onRefreshDraftList((DraftFragment) this.target, (Boolean) obj);
                return;
            case 2:
                MusicSelectBottomFragment.onLyricStateChanged((MusicSelectBottomFragment) this.target, (Integer) obj);
                return;
            case 3:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                ((Boolean) obj).booleanValue();
                // The value is unboxed just above, so a null emission throws NullPointerException
                // before finish runs. True and false both close the activity.
                settingsActivity.finish();
                return;
            default:
                UserSearchResultFragment.loadIfEmpty((UserSearchResultFragment) this.target, (Boolean) obj);
                return;
        }
    }
}
