/*
 * Binds FragmentChallenge's nine view fields to views found by id under the given root, and nulls
 * them again on unbind. Each lookup goes through ButterKnife's Utils, which throws
 * IllegalStateException naming the field when the id is missing or the view is not of the expected
 * class. A layout change that drops or retypes one of these ids therefore fails at bind time
 * rather than later.
 */
package cn.garbevel.lanvabex.activity.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.activity.R;
import cn.garbevel.lanvabex.activity.detail.newest.NewestVideoView;
import cn.garbevel.lanvabex.activity.detail.rankperson.RankPersonView;
import cn.garbevel.lanvabex.activity.detail.rankvideo.RankVideoView;

public class FragmentChallenge_ViewBinding implements Unbinder {
  private FragmentChallenge target;

  @UiThread
  public FragmentChallenge_ViewBinding(FragmentChallenge target, View source) {
    this.target = target;

    target.mPersonListView = Utils.castView(Utils.findRequiredView(source, R.id.person_list_View, "field 'mPersonListView'"), R.id.person_list_View, "field 'mPersonListView'", RankPersonView.class);
    target.mRankComment = Utils.castView(Utils.findRequiredView(source, R.id.rvv_comment, "field 'mRankComment'"), R.id.rvv_comment, "field 'mRankComment'", RankVideoView.class);
    target.mRankPraise = Utils.castView(Utils.findRequiredView(source, R.id.rvv_praise, "field 'mRankPraise'"), R.id.rvv_praise, "field 'mRankPraise'", RankVideoView.class);
    target.mRankShare = Utils.castView(Utils.findRequiredView(source, R.id.rvv_share, "field 'mRankShare'"), R.id.rvv_share, "field 'mRankShare'", RankVideoView.class);
    // mViewDetail is declared as a plain View, so it is only found and not cast.
    target.mViewDetail = Utils.findRequiredView(source, R.id.mViewDetail, "field 'mViewDetail'");
    target.mTvRuleDetail = Utils.castView(Utils.findRequiredView(source, R.id.tv_rule_detail, "field 'mTvRuleDetail'"), R.id.tv_rule_detail, "field 'mTvRuleDetail'", TextView.class);
    target.mTvRule = Utils.castView(Utils.findRequiredView(source, R.id.tv_rule, "field 'mTvRule'"), R.id.tv_rule, "field 'mTvRule'", TextView.class);
    target.mTvGoRuleDetal = Utils.castView(Utils.findRequiredView(source, R.id.tv_go_rule_detal, "field 'mTvGoRuleDetal'"), R.id.tv_go_rule_detal, "field 'mTvGoRuleDetal'", TextView.class);
    target.mNvvNewestView = Utils.castView(Utils.findRequiredView(source, R.id.nvv_newestview, "field 'mNvvNewestView'"), R.id.nvv_newestview, "field 'mNvvNewestView'", NewestVideoView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    FragmentChallenge target = this.target;
    // Unbind works once only: the next line nulls target, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this all of the fragment's view fields are null, and initData's null check on
    // mNvvNewestView tolerates that state.
    target.mPersonListView = null;
    target.mRankComment = null;
    target.mRankPraise = null;
    target.mRankShare = null;
    target.mViewDetail = null;
    target.mTvRuleDetail = null;
    target.mTvRule = null;
    target.mTvGoRuleDetal = null;
    target.mNvvNewestView = null;
  }
}
