package cn.garbevel.lanvabex.discover.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Declares no view fields, so the binding class has nowhere to store views.
 */
class RecommendAdapter$ViewHolder extends RecyclerView.ViewHolder {
    protected RecommendAdapter$ViewHolder() {
        super(null);
    }
}
