package cn.garbevel.lanvabex.album.music.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder type that MusicNetAdapter$ViewHolder_ViewBinding binds against.
 */
class MusicNetAdapter$ViewHolder extends RecyclerView.ViewHolder {

    protected MusicNetAdapter$ViewHolder() {
        super(null);
    }
}
