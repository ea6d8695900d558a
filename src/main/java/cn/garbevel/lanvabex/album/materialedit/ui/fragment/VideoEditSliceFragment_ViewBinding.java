/*
 * Binds the fragment's views by id and clears them again, through ButterKnife's Unbinder
 * interface. The constructor looks up each required view in the given root and assigns it to the
 * matching fragment field, and unbind sets those fields back to null.
 */
package cn.garbevel.lanvabex.album.materialedit.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class VideoEditSliceFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; null after unbind.
   */
  private VideoEditSliceFragment target;

  @UiThread
  public VideoEditSliceFragment_ViewBinding(VideoEditSliceFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the field text
    // names the field in that error.
    target.mThumbRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_edit_slice_rv, "field 'mThumbRecyclerView'", RecyclerView.class);
    target.mSeekBarLayout = Utils.findRequiredViewAsType(source, R.id.ll_seek_bar_container, "field 'mSeekBarLayout'", LinearLayout.class);
    target.mSelectTimeTv = Utils.findRequiredViewAsType(source, R.id.video_edit_slice_tv, "field 'mSelectTimeTv'", TextView.class);
    target.mPosIv = Utils.findRequiredViewAsType(source, R.id.video_edit_pos_iv, "field 'mPosIv'", ImageView.class);
    target.mIvCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
    target.mIvOk = Utils.findRequiredViewAsType(source, R.id.iv_ok, "field 'mIvOk'", ImageView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoEditSliceFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumbRecyclerView = null;
    target.mSeekBarLayout = null;
    target.mSelectTimeTv = null;
    target.mPosIv = null;
    target.mIvCancel = null;
    target.mIvOk = null;
    target.view = null;
  }
}
