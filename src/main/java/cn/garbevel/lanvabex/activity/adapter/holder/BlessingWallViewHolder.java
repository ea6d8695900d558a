/*
 * Holder for the blessing-wall item. During construction, ButterKnife binds five child views from
 * the item view: a RankBar, an ImageView, a BarrageView and two TextViews, the second marked
 * "more" by its id. All five fields are public and are set by the time the constructor returns, so
 * callers can fill them right after creating the holder.
 */
package cn.garbevel.lanvabex.activity.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.lanvabex.activity.view.BarrageView;
import cn.garbevel.lanvabex.activity.view.RankBar;

public class BlessingWallViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.act_blessing_wall_rb)
    public RankBar mActBlessingWallRb;
    @BindView(R.id.act_blessing_wall_iv)
    public ImageView mActBlessingWallIv;
    @BindView(R.id.act_blessing_wall_tv)
    public TextView mActBlessingWallTv;
    @BindView(R.id.act_blessing_wall_bv)
    public BarrageView mActBlessingWallBv;
    @BindView(R.id.act_blessing_wall_more_tv)
    public TextView mActBlessingWallMoreTv;

    public BlessingWallViewHolder(@NonNull View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
