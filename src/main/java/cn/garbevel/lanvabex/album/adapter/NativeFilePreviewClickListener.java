/*
 * Click listener shared by two adapters; the kind code set at construction picks the path and
 * decides how the stored holder and bean objects are cast.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

import album2.NpsOptionAdapter;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.NpsInfo;
import cn.garbevel.lanvabex.album.FileUploadPreviewActivity;

public final class NativeFilePreviewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object holder;
    public final Object bean;
    public final int position;

    public NativeFilePreviewClickListener(final Object holder, final int position, final int kind, final Object bean) {
        this.kind = kind;
        this.holder = holder;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                NativeFilePreviewPhotoAdapter.ViewHolder viewHolder = (NativeFilePreviewPhotoAdapter.ViewHolder) this.holder;
                FetchDraftData.DraftData.MediaBean mediaBean = (FetchDraftData.DraftData.MediaBean) this.bean;
                // Selection is compared by id, so a different bean with the same id as
                // selectedMedia counts as already shown; selectedMedia must be non-null here.
                long id = mediaBean.getId();
                NativeFilePreviewPhotoAdapter adapter = viewHolder.outer;
                // Only a different item than the one currently shown is passed on
                if (id != adapter.selectedMedia.getId()) {
                    ((FileUploadPreviewActivity) adapter.listener).updateCurrentSelectItem(mediaBean, this.position);
                }
                break;
            }
            default: {
                // Other kinds toggle an NPS option: holder is an NpsOptionAdapter and bean one of
                // its selects, at the given position.
                NpsOptionAdapter.toggleSelection((NpsOptionAdapter) this.holder, (NpsInfo.NpsDataBean.QnrBean.QuestionsBean.SelectsBean) this.bean, this.position);
                break;
            }
        }
    }
}
