package cn.garbevel.lanvabex.album.music.adapter;

import androidx.recyclerview.widget.RecyclerView;

 /**
  * Holder type for MusicTagsAdapter$ViewHolder_ViewBinding. Its only constructor passes null as
  * the item view.
  */
 class MusicTagsAdapter$ViewHolder extends RecyclerView.ViewHolder {

        protected MusicTagsAdapter$ViewHolder() {
            super(null);
        }

}
