/*
 * RecyclerView holder for a tag row that only passes the row view to its superclass.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class MusicTagsAdapter$ViewHolder extends RecyclerView.ViewHolder {
  protected MusicTagsAdapter$ViewHolder(View itemView) {
    super(itemView);
  }
}
