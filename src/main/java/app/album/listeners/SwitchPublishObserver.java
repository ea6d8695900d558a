/*
 * Three-way observer by type: 0 passes the Boolean value to AlbumMaterialFragment.applyEditMode, 1
 * ignores the value and calls DiscoverSecondFragment.jumpToRecommend, and other codes only cast
 * target to MainActivity and the value to PublishBean.
 */
package app.album.listeners;

import androidx.lifecycle.Observer;

import cn.garbevel.common.bean.video.PublishBean;
import cn.garbevel.lanvabex.album.fragments.AlbumMaterialFragment;
import cn.garbevel.lanvabex.discover.fragments.DiscoverSecondFragment;
import cn.garbevel.lanvabex.main.MainActivity;

public final class SwitchPublishObserver implements Observer {
    public final int type;
    public final Object target;

    public SwitchPublishObserver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object data) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                AlbumMaterialFragment.applyEditMode((AlbumMaterialFragment) target, (Boolean) data);
                return;
            case 1:
                DiscoverSecondFragment.jumpToRecommend((DiscoverSecondFragment) target);
                return;
            default: {
                // These casts are the sole effect: a wrong target type or a non-PublishBean value
                // throws ClassCastException, while null data passes.
                MainActivity mainActivity = (MainActivity) target;
                PublishBean publishBean = (PublishBean) data;
                // The activity takes no action on this event.
                return;
            }
        }
    }
}
