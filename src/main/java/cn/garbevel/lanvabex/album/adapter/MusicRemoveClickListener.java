/*
 * One click listener class for two remove actions, chosen by the integer kind. Kind 0 treats owner
 * as a music view holder and calls removeMusic on its outer callback fragment. Any other kind
 * treats owner as a MaterialRemoveAdapter and passes it to MaterialRemoveAdapter.onItemClick with
 * a draft media bean. Both branches also pass the stored position.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.bean.MusicItemBean;
import cn.garbevel.lanvabex.album.fragments.MusicSelectBottomFragment;

import java.io.Serializable;

public final class MusicRemoveClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Serializable payload;
    public final int position;

    /**
     * The argument order differs from the field order: i is the position and i2 is the kind. For
     * example, (owner, bean, 4, 0) removes music at position 4.
     */
    public MusicRemoveClickListener(Object obj, Serializable serializable, int i, int i2) {
        this.kind = i2;
        this.owner = obj;
        this.payload = serializable;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((MusicSelectBottomFragment) ((MusicSelectViewHolder.ViewHolder) this.owner).outer.callback).removeMusic((MusicItemBean) this.payload, this.position);
                return;
            // Any non-zero kind lands here. The owner and payload must then be a
            // MaterialRemoveAdapter and a MediaBean, or the casts throw on click.
            default:
                MaterialRemoveAdapter.onItemClick((MaterialRemoveAdapter) this.owner, (FetchDraftData.DraftData.MediaBean) this.payload, this.position);
                return;
        }
    }
}
