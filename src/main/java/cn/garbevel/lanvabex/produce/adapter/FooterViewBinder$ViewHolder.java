/*
 * Empty RecyclerView view holder type that the footer binding below takes as its target.
 */
package cn.garbevel.lanvabex.produce.adapter;

import androidx.recyclerview.widget.RecyclerView;

class FooterViewBinder$ViewHolder extends RecyclerView.ViewHolder {
  protected FooterViewBinder$ViewHolder() {
    super(null);
  }
}
