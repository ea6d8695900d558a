/*
 * Holder for one author-rank item. Its constructor binds mActAuthorRankRpv, the RankPersonView
 * with id act_author_rank_rpv, from the given item view through ButterKnife.
 */
package cn.garbevel.lanvabex.activity.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.lanvabex.activity.detail.rankperson.RankPersonView;

public class AuthorRankViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.act_author_rank_rpv)
    public RankPersonView mActAuthorRankRpv;

    public AuthorRankViewHolder(@NonNull View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
