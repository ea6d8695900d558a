/*
 * Routes a tap to one of seven actions chosen by kind: 0 is the share tap from AuthorWorksAdapter,
 * 1 to 5 call static helpers on a guide adapter, album holder, music holder, daily adapter and
 * message binder, and any other value goes to a ProgressDialogManager. Every branch casts target
 * and data, so the pair passed to the constructor must match the kind or the click throws
 * ClassCastException.
 */
package app.activity.detail;

import android.app.Activity;
import android.view.View;

import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.lanvabex.activity.bean.AuthorWorksBean;
import cn.garbevel.lanvabex.activity.bean.GuideNewcomerBean;
import cn.garbevel.lanvabex.album.adapter.AlbumViewHolder;
import cn.garbevel.lanvabex.album.adapter.MusicNativeViewHolder;
import cn.garbevel.lanvabex.album.bean.MusicItemBean;
import cn.garbevel.lanvabex.discover.bean.NiceBean;
import cn.garbevel.lanvabex.me.adapter.MessageCatalogViewBinder;
import cn.garbevel.lanvabex.me.bean.MessageCatalog;

import app.discover.DailyNiceAdapter;
import app.floating.ProgressDialogManager;
import app.guide.adapter.GuideNewcomerAdapter;

public final class ShareClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    public ShareClickListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                AuthorWorksAdapter.dispatchShareClick((AuthorWorksAdapter) target, (AuthorWorksBean.DataBean.ListBean) data);
                break;
            case 1:
                GuideNewcomerAdapter.notifyItemClick((GuideNewcomerAdapter) target, (GuideNewcomerBean.DataBean.ListBean) data);
                break;
            case 2:
                AlbumViewHolder.shareAlbum((AlbumViewHolder) target, (AlbumBean.DataBean.ListBean) data);
                break;
            case 3:
                MusicNativeViewHolder.notifyItemClick((MusicNativeViewHolder) target, (MusicItemBean) data);
                break;
            case 4:
                DailyNiceAdapter.onAvatarClickSafe((DailyNiceAdapter) target, (NiceBean.DataBean.YesterdayBestFeatureBean) data);
                break;
            case 5:
                MessageCatalogViewBinder.openCatalog((MessageCatalogViewBinder) target, (MessageCatalog) data);
                break;
            default:
                ((ProgressDialogManager) target).minimizeToFloating((Activity) data);
                break;
        }
    }
}
