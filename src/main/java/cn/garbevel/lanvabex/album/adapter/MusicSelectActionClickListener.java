/*
 * Click listener whose int type picks the action. Type 0 treats target as a
 * MusicSelectViewHolder.ViewHolder and asks its outer callback, a MusicSelectBottomFragment, to
 * play data as a MusicItemBean. Any other type treats target as a MaterialEditAdapter and selects
 * data as a MediaBean at position. Both casts happen only at click time, so mismatched arguments
 * fail on the click and not at construction.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.bean.MusicItemBean;
import cn.garbevel.lanvabex.album.fragments.MusicSelectBottomFragment;

import java.io.Serializable;

public final class MusicSelectActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Serializable data;
    public final int position;

    /**
     * Arguments arrive as target, data, position, type, which differs from the field order;
     * position is used only by the non-zero branch.
     */
    public MusicSelectActionClickListener(Object target, Serializable data, int position, int type) {
        this.type = type;
        this.target = target;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                MusicSelectViewHolder.ViewHolder holder = (MusicSelectViewHolder.ViewHolder) target;
                ((MusicSelectBottomFragment) holder.outer.callback).playMusic((MusicItemBean) data);
                break;
            }
            // Every type other than 0 lands here, so 1 and 5 behave alike.
            default:
                ((MaterialEditAdapter) target).setSelectedItem((FetchDraftData.DraftData.MediaBean) data, position);
        }
    }
}
