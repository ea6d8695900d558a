package cn.garbevel.lanvabex.activity.adapter.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.activity.R;
import cn.garbevel.lanvabex.activity.detail.rankperson.RankPersonView;

/**
 * Looks up R.id.act_author_rank_rpv in the item view and casts it to RankPersonView. The id is
 * read once into a local so the lookup and the cast use the same value.
 */
public class AuthorRankViewHolder_ViewBinding implements Unbinder {
  private AuthorRankViewHolder target;

  @UiThread
  public AuthorRankViewHolder_ViewBinding(AuthorRankViewHolder target, View source) {
    this.target = target;

    int actAuthorRankRpvId = R.id.act_author_rank_rpv;
    target.mActAuthorRankRpv = Utils.castView(Utils.findRequiredView(source, actAuthorRankRpvId, "field 'mActAuthorRankRpv'"),
        actAuthorRankRpvId, "field 'mActAuthorRankRpv'", RankPersonView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    AuthorRankViewHolder target = this.target;
    // A second unbind throws. target is cleared before the field, so this binding cannot be used
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActAuthorRankRpv = null;
  }
}
