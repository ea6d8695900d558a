package cn.garbevel.lanvabex.album.music.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

 /**
  * Holder type for MusicTagsAdapter$ViewHolder_ViewBinding. Its only constructor passes on the item
  * view it is given.
  */
 class MusicTagsAdapter$ViewHolder extends RecyclerView.ViewHolder {

        protected MusicTagsAdapter$ViewHolder(View itemView) {
            super(itemView);
        }

}
