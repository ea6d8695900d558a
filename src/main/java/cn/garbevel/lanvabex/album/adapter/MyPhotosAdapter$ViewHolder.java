/*
 * RecyclerView holder with only a protected no-argument constructor and no fields.
 */
package cn.garbevel.lanvabex.album.adapter;

import androidx.recyclerview.widget.RecyclerView;

class MyPhotosAdapter$ViewHolder extends RecyclerView.ViewHolder {
  protected MyPhotosAdapter$ViewHolder() {
    super(null);
  }
}
