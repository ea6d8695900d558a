/*
 * Minimal RecyclerView holder that only passes its item view to the superclass.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class MusicNetAdapter$ViewHolder extends RecyclerView.ViewHolder {

    protected MusicNetAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
