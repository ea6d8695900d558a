/*
 * Routes a click to one of six actions chosen by kind, casting target and payload to the types
 * that branch expects. Kind 0 opens the author's user page, and 1 hands a config to the
 * blessing-wall handler of ActDetailAdapter. Kinds 2 and 3 hand a ConfirmDialog to static clear
 * and delete handlers of two album screens, 4 checks a draft media item's upload task, and any
 * other value is treated as a content click in ClassicNiceItemBinder. The casts run only at click
 * time, so a kind paired with the wrong target or payload compiles but fails with
 * ClassCastException when tapped.
 */
package cn.garbevel.lanvabex.activity;

import android.view.View;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.activity.bean.ActDetailNewBean;
import cn.garbevel.lanvabex.activity.bean.AuthorWorksBean;
import cn.garbevel.lanvabex.album.MaterialRemoveActivity;
import cn.garbevel.lanvabex.album.MyPhotosActivity;
import cn.garbevel.lanvabex.album.adapter.ProduceMainMatterGridAdapter;
import cn.garbevel.lanvabex.discover.bean.NiceBean;
import app.activity.detail.ActDetailAdapter;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import app.discover.ClassicNiceItemBinder;
import app.draft2.DraftDataManager;
import app.pageforward.PageForwardHelper;

/**
 * 点击兼容类
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Any value outside 0 to 4, negatives included, falls to the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AuthorWorksListActivity activity = (AuthorWorksListActivity) target;
                AuthorWorksBean.DataBean.AuthorInfoBean authorInfo = (AuthorWorksBean.DataBean.AuthorInfoBean) payload;
                PageForwardHelper.forwardPage(activity, authorInfo.getUser_page());
                break;
            case 1:
                ActDetailAdapter detailAdapter = (ActDetailAdapter) target;
                ActDetailAdapter.onBlessingWallButtonClick(detailAdapter,
                        (ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.ConfigBean) payload);
                break;
            case 2:
                MaterialRemoveActivity removeActivity = (MaterialRemoveActivity) target;
                MaterialRemoveActivity.onClearClick(removeActivity, (ConfirmDialog) payload);
                break;
            case 3:
                MyPhotosActivity photosActivity = (MyPhotosActivity) target;
                MyPhotosActivity.onDeleteClick(photosActivity, (ConfirmDialog) payload);
                break;
            case 4:
                ProduceMainMatterGridAdapter gridAdapter = (ProduceMainMatterGridAdapter) target;
                FetchDraftData.DraftData.MediaBean mediaBean = (FetchDraftData.DraftData.MediaBean) payload;
                // With no listener on the grid adapter the click does nothing; otherwise the media
                // item goes to DraftDataManager.
                if (gridAdapter.listener != null) {
                    DraftDataManager.getInstance().checkUploadTask(mediaBean);
                }
                break;
            default:
                ClassicNiceItemBinder itemBinder = (ClassicNiceItemBinder) target;
                ClassicNiceItemBinder.onContentClick(itemBinder, (NiceBean.DataBean.ClassicBean.ListBean) payload);
                break;
        }
    }
}
