/*
 * Binds the five view fields of GuideVideoAdapter.ViewHolder to views found by id in an item view,
 * and nulls them on unbind. Every lookup is required, so both item layouts the adapter inflates
 * (item_guide_video_frist and item_guide_video) must contain all five ids with matching classes.
 * Otherwise ViewHolder creation throws IllegalStateException.
 */
package cn.garbevel.lanvabex.activity.detail.guidevideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.activity.R;

public class GuideVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GuideVideoAdapter.ViewHolder target;

  @UiThread
  public GuideVideoAdapter$ViewHolder_ViewBinding(GuideVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvTypeName = Utils.castView(Utils.findRequiredView(source, R.id.tv_type_name, "field 'mTvTypeName'"), R.id.tv_type_name, "field 'mTvTypeName'", TextView.class);
    target.mCVItem = Utils.castView(Utils.findRequiredView(source, R.id.cv_item, "field 'mCVItem'"), R.id.cv_item, "field 'mCVItem'", CardView.class);
    target.mIvVideoCover = Utils.castView(Utils.findRequiredView(source, R.id.iv_video_cover, "field 'mIvVideoCover'"), R.id.iv_video_cover, "field 'mIvVideoCover'", ImageView.class);
    target.mIvPlay = Utils.castView(Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay'"), R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    // mEmptyView is kept as a plain View, because the adapter only changes its visibility.
    target.mEmptyView = Utils.findRequiredView(source, R.id.m_empty_view, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public final void unbind() {
    GuideVideoAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the line below nulls target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTypeName = null;
    target.mCVItem = null;
    target.mIvVideoCover = null;
    target.mIvPlay = null;
    target.mEmptyView = null;
  }
}
