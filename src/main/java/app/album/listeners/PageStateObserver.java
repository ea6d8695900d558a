/*
 * LiveData Observer whose type code picks one of five screens to react to a change. Types 0, 2 and
 * 3 hand on to static handlers, with 2 and 3 casting the value to a String and an UnReadBean while
 * 0 ignores it. Type 1 ignores the value and reads the current draft from DraftDataLiveData
 * instead. The default scrolls MeFragment's app bar and ignores the Integer value.
 */
package app.album.listeners;

import androidx.lifecycle.Observer;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.fragments.AlbumMaterialFragment;
import cn.garbevel.lanvabex.album.fragments.ProductAlbumFragment;
import cn.garbevel.lanvabex.discover.fragments.DiscoverSecondFragment;
import cn.garbevel.lanvabex.main.MainActivity;
import cn.garbevel.lanvabex.me.bean.UnReadMsgBean;
import cn.garbevel.lanvabex.me.fragments.MeFragment;
import app.draft.dao.DataSourceChecker;

public final class PageStateObserver implements Observer {
    public final int type;
    public final Object target;

    public PageStateObserver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object data) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                AlbumMaterialFragment.reloadFirstPage((AlbumMaterialFragment) target);
                return;
            case 1: {
                ProductAlbumFragment productAlbumFragment = (ProductAlbumFragment) target;
                // Reads the singleton's current value rather than the observed data, so the check
                // uses whatever draft DraftDataLiveData holds at this moment.
                FetchDraftData.DraftData value = DraftDataLiveData.getInstance().getValue();
                // A draft without music that now holds photos switches to random music.
                if (value != null && value.getIs_no_music() == 1 && (value.getMedia() == null
                        || value.getMedia().size() < 1 || value.getMedia().size() != value.getVideoNum())
                        && (value.getMedia() == null || value.getMedia().size() > 0) && value.getMedia() != null) {
                    // Reached when is_no_music is 1, media is non-null and non-empty, and the
                    // media count differs from getVideoNum: 5 items with 2 videos pass, while 3
                    // items that are all videos are skipped.
                    productAlbumFragment.setMusicName("随机音乐");
                    ToastUtils2.showShortResToast(R.string.album_has_photo);
                    // The flag is cleared and saved only when DataSourceChecker has an instance;
                    // otherwise the label and toast still appear but the draft keeps is_no_music
                    // 1, so the same branch runs again on the next change.
                    if (DataSourceChecker.getInstance() != null) {
                        value.setIs_no_music(0);
                        DataSourceChecker.getInstance().saveDraft(value);
                    }
                }
                return;
            }
            case 2:
                DiscoverSecondFragment.onRefreshUserStates((DiscoverSecondFragment) target, (String) data);
                return;
            case 3:
                MainActivity.onUnreadBeanUpdated((MainActivity) target, (UnReadMsgBean.UnReadBean) data);
                return;
            default:
                MeFragment meFragment = (MeFragment) target;
                // The cast throws ClassCastException for a non-Integer value, though the number
                // itself is not used.
                Integer num = (Integer) data;
                MeFragment.scrollAppBarToTabs(meFragment);
                return;
        }
    }
}
