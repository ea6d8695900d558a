/*
 * One click listener class serving six unrelated click sites. index picks the branch, and target
 * and argument are cast to the types that branch expects. A caller must pair the index with
 * matching objects, or the cast throws ClassCastException only when the click happens. Index 5,
 * and any value outside 0 to 4, falls through to the image preview branch.
 */
package cn.garbevel.lanvabex.activity;

import android.view.View;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.lanvabex.activity.bean.ActDetailNewBean;
import cn.garbevel.lanvabex.activity.bean.AuthorWorksBean;
import cn.garbevel.lanvabex.album.adapter.ProduceMainMatterGridAdapter;
import cn.garbevel.lanvabex.album.fragments.ProductAlbumFragment;
import cn.garbevel.lanvabex.discover.bean.NiceBean;
import cn.garbevel.lanvabex.me.adapter.CustomViewBinder;
import cn.garbevel.lanvabex.me.bean.CustomMessage;

import app.activity.detail.ActDetailAdapter;
import app.discover.NiceItemBinder;
import app.discover.PlayerListDetailAdapter;
import app.pageforward.PageForwardHelper;

public final class MultiArgClickListener implements View.OnClickListener {
    public final Object target;
    public final int index;
    public final Object argument;

    /**
     * The constructor order is index, target, argument, unlike the field order above.
     */
    public MultiArgClickListener(int i, Object obj, Object obj2) {
        this.index = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                AuthorWorksListActivity authorWorksListActivity = (AuthorWorksListActivity) this.target;
                AuthorWorksBean.DataBean.AuthorInfoBean authorInfoBean = (AuthorWorksBean.DataBean.AuthorInfoBean) this.argument;
                int i = AuthorWorksListActivity.DEFAULT_TYPE;
                // Opens whatever page the author bean's user page value names, starting from the
                // activity.
                PageForwardHelper.forwardPage(authorWorksListActivity, authorInfoBean.getUser_page());
                return;
            case 1:
                ActDetailAdapter.playVideoFromButton((ActDetailAdapter) this.target, (ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.InfoBean) this.argument);
                return;
            case 2:
                ProduceMainMatterGridAdapter produceMainMatterGridAdapter = (ProduceMainMatterGridAdapter) this.target;
                FetchDraftData.DraftData.MediaBean mediaBean = (FetchDraftData.DraftData.MediaBean) this.argument;
                // Does nothing when the adapter has no listener. Otherwise the listener must be a
                // ProductAlbumFragment, and it receives the media bean's own index rather than the
                // adapter position.
                ProduceMainMatterGridAdapter.MatterListener matterListener = produceMainMatterGridAdapter.listener;
                if (matterListener != null) {
                    mediaBean.getLocal_id();
                    int position = mediaBean.getIndex();
                    ((ProductAlbumFragment) matterListener).onThumbnailClick(position);
                    return;
                }
                return;
            case 3:
                NiceItemBinder.onItemClick((NiceItemBinder) this.target, (NiceBean.DataBean.ListBean) this.argument);
                return;
            case 4:
                PlayerListDetailAdapter.openPlayerInfo((PlayerListDetailAdapter) this.target, (PlayDetailBean.PlayerDetail) this.argument);
                return;
            // Catches every index not listed above, so a wrong index ends here and fails on the
            // cast.
            default:
                CustomViewBinder.openImagePreview((CustomViewBinder) this.target, (CustomMessage.Message) this.argument);
                return;
        }
    }
}
