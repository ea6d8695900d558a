/*
 * A plain holder for a debug log row; the adapter looks up its title and button by id on each
 * bind.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class DebugXlogViewHolder extends RecyclerView.ViewHolder {
    DebugXlogViewHolder(View view) {
        super(view);
    }
}
