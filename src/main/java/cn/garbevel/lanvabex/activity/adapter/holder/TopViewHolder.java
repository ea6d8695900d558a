/*
 * A bare RecyclerView holder around itemView; its protected constructor limits creation to
 * subclasses and same-package code.
 */
package cn.garbevel.lanvabex.activity.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TopViewHolder extends RecyclerView.ViewHolder {
    protected TopViewHolder(View itemView){
        super(itemView);
    }
}
