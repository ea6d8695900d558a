/*
 * Holds one RecyclerView row's AppendViewAfterTextView and TextView, filled from the item view
 * when the holder is constructed.
 */
package cn.garbevel.lanvabex.activity.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.lanvabex.activity.view.AppendViewAfterTextView;

public class RuleViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.act_rule_avatv)
    public AppendViewAfterTextView mActRuleAvatv;
    @BindView(R.id.act_rule_tv)
    public TextView mActRuleTv;

    public RuleViewHolder(@NonNull View itemView) {
        super(itemView);
        // ButterKnife.bind runs RuleViewHolder_ViewBinding on itemView, so both annotated fields
        // are set once the constructor returns, or construction throws if either id is missing.
        ButterKnife.bind(this, itemView);
    }

}
