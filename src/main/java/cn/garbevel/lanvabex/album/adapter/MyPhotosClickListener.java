/*
 * Click listener for a preview photo strip row that asks the MyPhotosPreviewActivity behind the
 * outer adapter to show the row's media.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.MyPhotosPreviewActivity;

public final class MyPhotosClickListener implements View.OnClickListener {
    public final CloudPhotoPreviewPhotoAdapter.ViewHolder holder;
    public final FetchDraftData.DraftData.MediaBean bean;

    public MyPhotosClickListener(final CloudPhotoPreviewPhotoAdapter.ViewHolder holder, final FetchDraftData.DraftData.MediaBean bean, final int n) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public final void onClick(final View view) {
        final FetchDraftData.DraftData.MediaBean mediaBean = this.bean;
        // Ids are compared, not objects: with item 7 selected, clicking id 7 does nothing, while
        // id 9 calls setCurrentMedia; selected must be non-null.
        final long id = mediaBean.getId();
        final CloudPhotoPreviewPhotoAdapter adapter = this.holder.outer;
        // Only a different item than the one currently shown is passed on
        if (id != adapter.selected.getId()) {
            ((MyPhotosPreviewActivity) adapter.listener).setCurrentMedia(mediaBean);
        }
    }
}
