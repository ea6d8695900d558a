/*
 * Shared click listener whose type code, fixed at construction, picks one of two static handlers;
 * target and payload are cast to that handler's types only when a click arrives.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

import cn.garbevel.common.bean.FetchDraftData;

public final class AlbumSwitchClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object payload;

    public AlbumSwitchClickListener(final int type, final Object target, final Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(final View view) {
        // Type 0 submits NPS feedback for an album row; any other value goes to
        // NativePhotoAdapter.dispatchPhotoClick.
        switch (this.type) {
            case 0: {
                AlbumViewHolder.submitNpsFeedback((AlbumViewHolder) this.target, (AlbumViewHolder.ViewHolder) this.payload);
                break;
            }
            default: {
                NativePhotoAdapter.dispatchPhotoClick((NativePhotoAdapter) this.target, (FetchDraftData.DraftData.MediaBean) this.payload);
                break;
            }
        }
    }
}
