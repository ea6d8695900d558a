/*
 * Fills mClItem, mIvVideoCover and mTvTitle of a DetailMoreItemViewHolder from its item view. Each
 * is found by id and cast to CardView, ImageView or TextView, and unbind nulls all three.
 */
package cn.garbevel.lanvabex.activity.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.activity.R;

public class DetailMoreItemViewHolder_ViewBinding implements Unbinder {
  private DetailMoreItemViewHolder target;

  @UiThread
  public DetailMoreItemViewHolder_ViewBinding(DetailMoreItemViewHolder target, View source) {
    this.target = target;

    int clItemId = R.id.cl_item;
    // If cl_item is missing or is not a CardView, the constructor throws here, before the cover
    // and title are looked up.
    target.mClItem = Utils.castView(Utils.findRequiredView(source, clItemId, "field 'mClItem'"),
        clItemId, "field 'mClItem'", CardView.class);
    int ivVideoCoverId = R.id.iv_video_cover;
    target.mIvVideoCover = Utils.castView(Utils.findRequiredView(source, ivVideoCoverId, "field 'mIvVideoCover'"),
        ivVideoCoverId, "field 'mIvVideoCover'", ImageView.class);
    int tvTitleId = R.id.tv_title;
    target.mTvTitle = Utils.castView(Utils.findRequiredView(source, tvTitleId, "field 'mTvTitle'"),
        tvTitleId, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    DetailMoreItemViewHolder target = this.target;
    // Calling unbind twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClItem = null;
    target.mIvVideoCover = null;
    target.mTvTitle = null;
  }
}
