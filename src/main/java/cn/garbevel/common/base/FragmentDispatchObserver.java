/*
 * Passes a LiveData value to a fragment callback chosen by the tag given at construction, casting
 * both fragment and value without checks. BaseFragment registers tag 0 for its per-instance login
 * channel. Any tag outside 0, 1 and 2 is treated as an album deletion carrying a Long.
 */
package cn.garbevel.common.base;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.lanvabex.me.fragments.AlbumFragment;
import cn.garbevel.lanvabex.discover.fragments.FollowFragment;

import app.album.listeners.ProductSubsectionRenderFragment;

/**
 * Forwards an observed value to the fragment chosen by tag.
 */
public final class FragmentDispatchObserver implements Observer {
    public final int tag;
    public final Fragment fragment;
    public FragmentDispatchObserver(Fragment fragment, int tag) {
        this.tag = tag;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (tag) {
            case 0:
                ((BaseFragment) fragment).onTrackLogin((TrackLoginInfo) o);
                break;
            case 1:
                // The posted value is ignored; only the arrival of an event triggers the album
                // callback.
                AlbumFragment.onAlbumEvent((AlbumFragment) fragment);
                break;
            case 2:
                ((ProductSubsectionRenderFragment) fragment).onPlayStateChanged((Boolean) o);
                break;
            default:
                FollowFragment.onAlbumDeleted((FollowFragment) fragment, (Long) o);
        }
    }
}
