package cn.garbevel.lanvabex.album.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder type for the tags list. MusicTagsAdapter$ViewHolder_ViewBinding binds it.
 */
class MusicTagsAdapter$ViewHolder extends RecyclerView.ViewHolder {
  protected MusicTagsAdapter$ViewHolder() {
    super(null);
  }
}
