/*
 * Connects the five view fields of NewestVideoAdapter.ViewHolder to views in an inflated item
 * layout, and releases them later. The constructor looks up each id in source and stores the cast
 * view on the holder. unbind clears those fields and the stored target.
 */
package cn.garbevel.lanvabex.activity.detail.newest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.activity.R;

public class NewestVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get bound. unbind sets it to null, which marks the bindings as
   * cleared.
   */
  private NewestVideoAdapter.ViewHolder target;

  @UiThread
  public NewestVideoAdapter$ViewHolder_ViewBinding(NewestVideoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup needs the id to exist in source and the view to have the field's type; if either
    // check fails, it fails with a message that names the field.
    target.mClItem = Utils.castView(Utils.findRequiredView(source, R.id.cl_item, "field 'mClItem'"), R.id.cl_item, "field 'mClItem'", CardView.class);
    target.mIvVideoCover = Utils.castView(Utils.findRequiredView(source, R.id.iv_video_cover, "field 'mIvVideoCover'"), R.id.iv_video_cover, "field 'mIvVideoCover'", ImageView.class);
    target.mTvNumber = Utils.castView(Utils.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'"), R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvTime = Utils.castView(Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewestVideoAdapter.ViewHolder target = this.target;
    // A second unbind call ends here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClItem = null;
    target.mIvVideoCover = null;
    target.mTvNumber = null;
    target.mTvTime = null;
    target.mTvTitle = null;
  }
}
