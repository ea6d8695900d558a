/*
 * A footer view holder type with just a protected no-argument constructor.
 */
package cn.garbevel.lanvabex.album.adapter;

import androidx.recyclerview.widget.RecyclerView;

class FooterViewBinder$ViewHolder extends RecyclerView.ViewHolder {

    protected FooterViewBinder$ViewHolder(){
        super(null);
    }

}
