/*
 * LiveData observer routing a change to one of six targets by type code. Type 0 ignores the value
 * and calls notifyAdapterChanged directly. Types 1, 2 and 3 and the default cast the value to
 * MusicItemBean, FilterEvent, String and Boolean and hand it to static handlers on their screens.
 * Type 4 casts target and value but does nothing further.
 */
package app.album.listeners;

import androidx.lifecycle.Observer;

import cn.garbevel.lanvabex.album.bean.MusicItemBean;
import cn.garbevel.lanvabex.album.fragments.AlbumMaterialFragment;
import cn.garbevel.lanvabex.album.fragments.MusicSelectBottomFragment;
import cn.garbevel.lanvabex.album.template.ui.fragment.TemplateAllFragment;
import cn.garbevel.lanvabex.discover.fragments.DiscoverSecondFragment;
import cn.garbevel.lanvabex.main.MainActivity;
import cn.garbevel.lanvabex.search.fragment.AlbumSearchResultFragment;

import app.filter.FilterEvent;

public final class SwitchMultiObserver implements Observer {
    public final int type;
    public final Object target;

    /**
     * Expected targets: 0 AlbumMaterialFragment, 1 MusicSelectBottomFragment, 2
     * TemplateAllFragment, 3 DiscoverSecondFragment, 4 MainActivity, any other value
     * AlbumSearchResultFragment.
     */
    public SwitchMultiObserver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object data) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                ((AlbumMaterialFragment) target).notifyAdapterChanged();
                return;
            case 1:
                MusicSelectBottomFragment.onMusicSelected((MusicSelectBottomFragment) target, (MusicItemBean) data);
                return;
            case 2:
                TemplateAllFragment.onFilterChangedResetTab((TemplateAllFragment) target, (FilterEvent) data);
                return;
            case 3:
                DiscoverSecondFragment.updateRegionTitle((DiscoverSecondFragment) target, (String) data);
                return;
            case 4: {
                // The casts and unboxing still run, so a target that is not a MainActivity throws
                // ClassCastException and a null value throws NullPointerException.
                MainActivity mainActivity = (MainActivity) target;
                ((Boolean) data).booleanValue();
                // The activity takes no action on this event.
                return;
            }
            default:
                AlbumSearchResultFragment.reloadIfEmptyOnNetwork((AlbumSearchResultFragment) target, (Boolean) data);
                return;
        }
    }
}
