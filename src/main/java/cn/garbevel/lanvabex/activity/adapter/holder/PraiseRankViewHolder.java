/*
 * Holder for the praise-rank item. Its constructor binds mActPraiseRankRvv, the RankVideoView with
 * id act_praise_rank_rvv, from the item view through ButterKnife, so the field is set once
 * construction returns.
 */
package cn.garbevel.lanvabex.activity.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.lanvabex.activity.detail.rankvideo.RankVideoView;

public class PraiseRankViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.act_praise_rank_rvv)
    public RankVideoView mActPraiseRankRvv;

    public PraiseRankViewHolder(@NonNull View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
