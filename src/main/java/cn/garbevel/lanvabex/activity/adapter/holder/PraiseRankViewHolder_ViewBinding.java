/*
 * Binds a PraiseRankViewHolder's mActPraiseRankRvv field to the RankVideoView with id
 * act_praise_rank_rvv inside a source view, and unbind sets it back to null; each binding can be
 * unbound once.
 */
package cn.garbevel.lanvabex.activity.adapter.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.activity.R;
import cn.garbevel.lanvabex.activity.detail.rankvideo.RankVideoView;

public class PraiseRankViewHolder_ViewBinding implements Unbinder {
  private PraiseRankViewHolder target;

  @UiThread
  public PraiseRankViewHolder_ViewBinding(PraiseRankViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the field if the id is absent, and
    // castView throws if the found view is not a RankVideoView.
    target.mActPraiseRankRvv = Utils.castView(Utils.findRequiredView(source, R.id.act_praise_rank_rvv, "field 'mActPraiseRankRvv'"), R.id.act_praise_rank_rvv, "field 'mActPraiseRankRvv'", RankVideoView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    PraiseRankViewHolder target = this.target;
    // A second unbind call finds target already null and throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActPraiseRankRvv = null;
  }
}
