/*
 * Opens the album editor for an existing album, preferring a locally stored draft. doInBackground
 * looks up the draft by album_id; when one is found, it copies the item's public state into it,
 * publishes it through DraftDataLiveData, logs its media count and returns true. onPostExecute
 * then calls jumpToEditor, which dismisses the fragment's progress dialog and starts
 * ProductMainActivity. On false, it calls AlbumManager.prepareModify with an AlbumModifyCallback
 * holding this task.
 */
package cn.garbevel.lanvabex.album.ui.fragments;

import androidx.lifecycle.Lifecycle;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.common.bean.album.ProductAlbumArgBean;
import cn.garbevel.common.task.BackgroundTask;
import cn.garbevel.common.xlog.XngLogger;
import cn.garbevel.lanvabex.album.common.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.common.util.CollectionUtils;
import cn.garbevel.lanvabex.album.manager.AlbumManager;
import cn.garbevel.lanvabex.album.manager.CoverManager;
import cn.garbevel.lanvabex.album.ui.activity.ProductMainActivity;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import outline.support.log.helper.ErrorLogger;

class ModifyAlbumCallback extends BackgroundTask {
    final Lifecycle lifecycle;
    final AlbumFragment fragment;
    final AlbumBean.DataBean.ListBean albumItem;

    ModifyAlbumCallback(AlbumFragment fragment, AlbumBean.DataBean.ListBean albumItem, Lifecycle lifecycle) {
        this.fragment = fragment;
        this.albumItem = albumItem;
        this.lifecycle = lifecycle;
    }

    @Override
    public void onPostExecute(Object result) {

        // A true result means a draft was found and published, so the editor can open at once.
        if (((boolean) result)) {
            // open ProductMainActivity
            jumpToEditor();
        } else {
            // prepareModify
            AlbumManager.prepareModify(albumItem.getId(), albumItem.getAlbum_id(), new AlbumModifyCallback(this));
        }
    }

    /**
     * Opens the editor in draft-entry mode, tagged meIndexPage / modifyAlbum and carrying the
     * first subject if there is one. It then removes the cached cover for this album_id.
     */
    final void jumpToEditor() {
        ToastProgressDialog.dismiss();
        ProductAlbumArgBean productAlbumArgBean = new ProductAlbumArgBean();
        if (!CollectionUtils.isEmpty(albumItem.getSubjects()) && albumItem.getSubjects().get(0) != null) {
            productAlbumArgBean.subjectID = albumItem.getSubjects().get(0).getId();
            productAlbumArgBean.subjectName = albumItem.getSubjects().get(0).getName();
        }
        TransmitModel transmitModel = BaseActivity.createTransmitModel();
        transmitModel.setFromPage("meIndexPage");
        transmitModel.setFromPosition("modifyAlbum");
        productAlbumArgBean.mTransmitModel = transmitModel;
        productAlbumArgBean.isJumpDraftEntry = true;
        productAlbumArgBean.ref = "meIndexPage";
        ProductMainActivity.start(fragment.mContext, productAlbumArgBean);
        CoverManager.getInstance().removeCover(albumItem.getAlbum_id());
    }

    @Override
    public Object doInBackground() {
        FetchDraftData.DraftData draftData = AlbumManager.getDraftData(albumItem.getAlbum_id());
        boolean result;
        if (draftData != null) {
            // The draft's public state is overwritten with the list item's s, so the editor starts
            // from the state shown in the list.
            draftData.getAlbum_info().setS(albumItem.getS());
            DraftDataLiveData.getInstance().setDraftDataValue(draftData);
            if (draftData.getMedia() != null) {
                String msg = String.format("修改影集---> 本地草稿方式,素材数目: %d", ErrorLogger.getMediaCount(draftData));
                XngLogger.e("MediaSize", msg);
                AlbumManager.reportDraftInfo(String.valueOf(albumItem.getAlbum_id()), "", "", "", 0, "info", msg);
            }
            result = true;
        } else {
            result = false;
        }
        return result;
    }
}
