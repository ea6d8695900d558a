/*
 * RecyclerView row holder that passes its item view to the base class and adds no fields.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class MusicNetAdapter$ViewHolder extends RecyclerView.ViewHolder {

  protected MusicNetAdapter$ViewHolder(View itemView) {
    super(itemView);
  }
}
