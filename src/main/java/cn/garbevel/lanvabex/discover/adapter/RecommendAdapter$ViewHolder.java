package cn.garbevel.lanvabex.discover.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the row's cover, which its binding class stores.
 */
class RecommendAdapter$ViewHolder extends RecyclerView.ViewHolder {
    ImageView iv_recommend_cover;

    protected RecommendAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
