/*
 * Looks up the fragment's seven views by id in a root view and stores them in its package-visible
 * fields, then clears those fields again on unbind.
 */
package cn.garbevel.lanvabex.produce.fragments;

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

import cn.garbevel.lanvabex.R;

public class VideoEditSliceFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is nulled on unbind, which marks the bindings as cleared.
   */
  private VideoEditSliceFragment target;

  /**
   * Each lookup throws an exception naming the field if the id is missing or the view has another
   * type, so all seven views are set once this returns.
   */
  @UiThread
  public VideoEditSliceFragment_ViewBinding(VideoEditSliceFragment target, View source) {
    this.target = target;

    target.mThumbRecyclerView = Utils.findRequiredViewAsType(source, R.id.thumb_recycler_view, "field 'mThumbRecyclerView'", RecyclerView.class);
    target.mSeekBarLayout = Utils.findRequiredViewAsType(source, R.id.seekBar_layout, "field 'mSeekBarLayout'", LinearLayout.class);
    target.mSelectTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'mSelectTimeTv'", TextView.class);
    target.mPosIv = Utils.findRequiredViewAsType(source, R.id.iv_pos, "field 'mPosIv'", ImageView.class);
    target.mIvCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
    target.mIvOk = Utils.findRequiredViewAsType(source, R.id.iv_ok, "field 'mIvOk'", ImageView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", ConstraintLayout.class);
  }

  /**
   * Runs only once: a second call throws because the target was already cleared. Afterwards the
   * fragment's view fields are null, so code that touches them later must check for null.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoEditSliceFragment target = this.target;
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
