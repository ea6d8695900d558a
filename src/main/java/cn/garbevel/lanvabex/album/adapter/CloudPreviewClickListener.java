/*
 * Click listener serving two adapters; the kind code set at construction decides which types its
 * three object fields are cast to.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.bean.CloudMaterialAlbumBean;

public final class CloudPreviewClickListener implements View.OnClickListener {
    public final Object holder;
    public final Object album;
    public final int kind;
    public final Object viewHolder;

    public CloudPreviewClickListener(final Object holder, final Object album, final int kind, final Object viewHolder) {
        this.kind = kind;
        this.holder = holder;
        this.album = album;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(final View view) {
        // Kind 0 calls CloudAlbumMaterialViewHolder.onNextClick with holder, album and view holder
        // in their named roles; for any other kind holder is a NativePreviewAdapter, album carries
        // the PreviewViewHolder and viewHolder carries the MediaBean to play.
        switch (this.kind) {
            case 0: {
                CloudAlbumMaterialViewHolder.onNextClick((CloudAlbumMaterialViewHolder) this.holder, (CloudMaterialAlbumBean) this.album, (CloudAlbumMaterialViewHolder.ViewHolder) this.viewHolder);
                break;
            }
            default: {
                NativePreviewAdapter.playCurrentVideo((NativePreviewAdapter) this.holder, (NativePreviewAdapter.PreviewViewHolder) this.album, (FetchDraftData.DraftData.MediaBean) this.viewHolder);
                break;
            }
        }
    }
}
