/*
 * Holder for the activity introduction item. During construction, ButterKnife fills a RankBar, an
 * ImageView and two TextViews, for the title and the commit action named by their ids, from the
 * given item view. The public fields are null until that bind completes.
 */
package cn.garbevel.lanvabex.activity.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.lanvabex.activity.view.RankBar;

public class IntroduceViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.act_activity_introduce_rb)
    public RankBar mActActivityIntroduceRb;
    @BindView(R.id.act_activity_introduce_iv)
    public ImageView mActActivityIntroduceIv;
    @BindView(R.id.act_activity_introduce_title_tv)
    public TextView mActActivityIntroduceTitleTv;
    @BindView(R.id.act_activity_introduce_commit_tv)
    public TextView mActActivityIntroduceCommitTv;

    public IntroduceViewHolder(@NonNull View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
