/*
 * Empty RecyclerView view holder type that the blank-footer binding below takes as its target.
 */
package cn.garbevel.lanvabex.produce.adapter;

import androidx.recyclerview.widget.RecyclerView;

class FooterBlankViewBinder$ViewHolder extends RecyclerView.ViewHolder {
  protected FooterBlankViewBinder$ViewHolder() {
    super(null);
  }
}
