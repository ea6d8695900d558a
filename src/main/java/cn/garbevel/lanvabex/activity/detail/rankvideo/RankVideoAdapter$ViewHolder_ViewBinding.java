/*
 * Fills the view fields of a RankVideoAdapter.ViewHolder from its inflated item view and later
 * clears them. The constructor looks up each view by resource id, checks its type and assigns it
 * to the holder. unbind may then run once, and afterwards the holder keeps no view references.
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

public class RankVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being bound. It is set by the constructor, and unbind resets it to null,
   * which is how a second unbind call is detected.
   */
  private RankVideoAdapter.ViewHolder target;

  @UiThread
  public RankVideoAdapter$ViewHolder_ViewBinding(RankVideoAdapter.ViewHolder viewHolder, View view) {
    this.target = viewHolder;
    // findRequiredView throws IllegalStateException when the id is missing from the item view, and
    // castView throws one when the view has a different class. The quoted field name goes into
    // either message, so a layout mismatch fails at bind time.
    viewHolder.mIvVideoCover = Utils.castView(Utils.findRequiredView(view, R.id.iv_video_cover, "field 'mIvVideoCover'"), R.id.iv_video_cover, "field 'mIvVideoCover'", ImageView.class);
    viewHolder.mCvItem = Utils.castView(Utils.findRequiredView(view, R.id.cv_item, "field 'mCvItem'"), R.id.cv_item, "field 'mCvItem'", CardView.class);
    viewHolder.mLlRanking = Utils.castView(Utils.findRequiredView(view, R.id.ll_ranking, "field 'mLlRanking'"), R.id.ll_ranking, "field 'mLlRanking'", LinearLayout.class);
    viewHolder.mIvHonourHead = Utils.castView(Utils.findRequiredView(view, R.id.iv_honour_head, "field 'mIvHonourHead'"), R.id.iv_honour_head, "field 'mIvHonourHead'", ImageView.class);
    viewHolder.mTvRank = Utils.castView(Utils.findRequiredView(view, R.id.tv_rank, "field 'mTvRank'"), R.id.tv_rank, "field 'mTvRank'", TextView.class);
    viewHolder.mIvIconType = Utils.castView(Utils.findRequiredView(view, R.id.iv_icon_type, "field 'mIvIconType'"), R.id.iv_icon_type, "field 'mIvIconType'", ImageView.class);
    viewHolder.mTvNumber = Utils.castView(Utils.findRequiredView(view, R.id.tv_number, "field 'mTvNumber'"), R.id.tv_number, "field 'mTvNumber'", TextView.class);
    viewHolder.mLlEmpty = Utils.castView(Utils.findRequiredView(view, R.id.ll_empty, "field 'mLlEmpty'"), R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    // mIvPlay is declared as a plain View, so no cast is done and any view type with this id is
    // accepted.
    viewHolder.mIvPlay = Utils.findRequiredView(view, R.id.iv_play, "field 'mIvPlay'");
    viewHolder.llBottom = Utils.castView(Utils.findRequiredView(view, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    viewHolder.tvTitle = Utils.castView(Utils.findRequiredView(view, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    RankVideoAdapter.ViewHolder viewHolder = this.target;
    // A second call throws. Otherwise the target is dropped first, and then every field is nulled
    // so the holder stops referencing the item views.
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
