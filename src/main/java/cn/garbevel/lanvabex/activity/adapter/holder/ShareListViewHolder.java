/*
 * Holds the RankVideoView for one share-list row of a RecyclerView, bound from the item view at
 * construction.
 */
package cn.garbevel.lanvabex.activity.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.lanvabex.activity.detail.rankvideo.RankVideoView;

public class ShareListViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.act_share_list_rvv)
    public RankVideoView mActShareListRvv;

    public ShareListViewHolder(@NonNull View itemView) {
        super(itemView);
        // Binding fills mActShareListRvv from itemView before the constructor returns, or throws
        // if act_share_list_rvv is missing.
        ButterKnife.bind(this, itemView);
    }

}
