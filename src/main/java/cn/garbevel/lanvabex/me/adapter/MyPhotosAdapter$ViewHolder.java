/*
 * Declares a package-private RecyclerView holder whose only constructor passes null as its item
 * view.
 */
package cn.garbevel.lanvabex.me.adapter;

import androidx.recyclerview.widget.RecyclerView;

class MyPhotosAdapter$ViewHolder extends RecyclerView.ViewHolder {
  protected MyPhotosAdapter$ViewHolder() {
    super(null);
  }
}
