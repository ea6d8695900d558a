/*
 * Sets ShareListViewHolder's mActShareListRvv to the act_share_list_rvv view inside the source
 * view, and unbind resets it to null and detaches this binding from the holder.
 */
package cn.garbevel.lanvabex.activity.adapter.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.activity.R;
import cn.garbevel.lanvabex.activity.detail.rankvideo.RankVideoView;

public class ShareListViewHolder_ViewBinding implements Unbinder {
  private ShareListViewHolder target;

  @UiThread
  public ShareListViewHolder_ViewBinding(ShareListViewHolder target, View source) {
    this.target = target;

    // Fails with IllegalStateException naming the field when the id is absent or the view is not a
    // RankVideoView.
    target.mActShareListRvv = Utils.castView(Utils.findRequiredView(source, R.id.act_share_list_rvv, "field 'mActShareListRvv'"), R.id.act_share_list_rvv, "field 'mActShareListRvv'", RankVideoView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    ShareListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any repeat unbind throws rather than touching the holder again.
    this.target = null;

    target.mActShareListRvv = null;
  }
}
