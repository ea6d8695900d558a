/*
 * Assigns each view field of a RankVideoNewAdapter.ViewHolder from the item view it was created
 * for. The constructor resolves and type-checks every view by id, and unbind nulls them all. After
 * unbind has run once, any further call is rejected.
 */
package cn.garbevel.lanvabex.activity.detail.rankvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.activity.R;

public class RankVideoNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. A null value here marks the bindings as already cleared.
   */
  private RankVideoNewAdapter.ViewHolder target;

  @UiThread
  public RankVideoNewAdapter$ViewHolder_ViewBinding(RankVideoNewAdapter.ViewHolder viewHolder, View view) {
    this.target = viewHolder;
    // If the id is absent, findRequiredView throws IllegalStateException, and castView does the
    // same on a type mismatch. Both errors name the field, so a changed item layout shows up as
    // soon as a holder is created.
    viewHolder.mIvVideoCover = Utils.castView(Utils.findRequiredView(view, R.id.iv_video_cover, "field 'mIvVideoCover'"), R.id.iv_video_cover, "field 'mIvVideoCover'", ImageView.class);
    viewHolder.mCvItem = Utils.castView(Utils.findRequiredView(view, R.id.cv_item, "field 'mCvItem'"), R.id.cv_item, "field 'mCvItem'", CardView.class);
    viewHolder.mLlRanking = Utils.castView(Utils.findRequiredView(view, R.id.ll_ranking, "field 'mLlRanking'"), R.id.ll_ranking, "field 'mLlRanking'", LinearLayout.class);
    viewHolder.mIvHonourHead = Utils.castView(Utils.findRequiredView(view, R.id.iv_honour_head, "field 'mIvHonourHead'"), R.id.iv_honour_head, "field 'mIvHonourHead'", ImageView.class);
    viewHolder.mTvRank = Utils.castView(Utils.findRequiredView(view, R.id.tv_rank, "field 'mTvRank'"), R.id.tv_rank, "field 'mTvRank'", TextView.class);
    viewHolder.mIvIconType = Utils.castView(Utils.findRequiredView(view, R.id.iv_icon_type, "field 'mIvIconType'"), R.id.iv_icon_type, "field 'mIvIconType'", ImageView.class);
    viewHolder.mTvNumber = Utils.castView(Utils.findRequiredView(view, R.id.tv_number, "field 'mTvNumber'"), R.id.tv_number, "field 'mTvNumber'", TextView.class);
    viewHolder.mLlEmpty = Utils.castView(Utils.findRequiredView(view, R.id.ll_empty, "field 'mLlEmpty'"), R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    // No castView call is made here because the field type is View, so any widget under this id is
    // accepted.
    viewHolder.mIvPlay = Utils.findRequiredView(view, R.id.iv_play, "field 'mIvPlay'");
    viewHolder.llBottom = Utils.castView(Utils.findRequiredView(view, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    viewHolder.tvTitle = Utils.castView(Utils.findRequiredView(view, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    RankVideoNewAdapter.ViewHolder viewHolder = this.target;
    // Unbinding twice throws. The target is cleared before the fields are nulled, so the binding
    // and the holder both release the item views.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    viewHolder.mIvVideoCover = null;
    viewHolder.mCvItem = null;
    viewHolder.mLlRanking = null;
    viewHolder.mIvHonourHead = null;
    viewHolder.mTvRank = null;
    viewHolder.mIvIconType = null;
    viewHolder.mTvNumber = null;
    viewHolder.mLlEmpty = null;
    viewHolder.mIvPlay = null;
    viewHolder.llBottom = null;
    viewHolder.tvTitle = null;
  }
}
