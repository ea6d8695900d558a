package cn.garbevel.lanvabex.produce.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds no view fields of its own.
 */
class MusicNetAdapter$ViewHolder extends RecyclerView.ViewHolder {

  protected MusicNetAdapter$ViewHolder() {
    super(null);
  }
}
