/*
 * Empty view holder whose only constructor hands a null item view to RecyclerView.ViewHolder.
 */
package cn.garbevel.lanvabex.album.adapter;

import androidx.recyclerview.widget.RecyclerView;

class CloudPhotoViewBinder$ViewHolder extends RecyclerView.ViewHolder {

    protected CloudPhotoViewBinder$ViewHolder() {
        super(null);
    }
}
