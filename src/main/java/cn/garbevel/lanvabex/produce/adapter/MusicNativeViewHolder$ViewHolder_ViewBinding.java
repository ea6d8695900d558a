/*
 * Fills and later clears the view fields of MusicNativeViewHolder.ViewHolder. The constructor
 * finds each child of the row view by resource id and stores it on the holder. unbind drops its
 * holder reference first and then nulls the same fields, so it succeeds only once per binding.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.widget.MusicPlayingView;

public class MusicNativeViewHolder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, which marks the binding as cleared.
   */
  private MusicNativeViewHolder.ViewHolder target;

  @UiThread
  public MusicNativeViewHolder$ViewHolder_ViewBinding(MusicNativeViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    // Required lookups: a missing id or a view of another type makes the call throw, naming the
    // field.
    target.rlParentView = Utils.findRequiredViewAsType(source, R.id.rlParentView, "field 'rlParentView'", RelativeLayout.class);
    // vCircle stays a plain View, so only its presence is checked.
    target.vCircle = Utils.findRequiredView(source, R.id.vCircle, "field 'vCircle'");
    target.ivMusicCover = Utils.findRequiredViewAsType(source, R.id.ivMusicCover, "field 'ivMusicCover'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSinger = Utils.findRequiredViewAsType(source, R.id.tvSinger, "field 'tvSinger'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.musicPlaying = Utils.findRequiredViewAsType(source, R.id.musicPlaying, "field 'musicPlaying'", MusicPlayingView.class);
    target.btnUse = Utils.findRequiredViewAsType(source, R.id.btnUse, "field 'btnUse'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicNativeViewHolder.ViewHolder target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder outlives this call with null view fields, so binding it again without a new
    // ButterKnife.bind would throw NullPointerException.
    target.rlParentView = null;
    target.vCircle = null;
    target.ivMusicCover = null;
    target.ivPlay = null;
    target.tvName = null;
    target.tvSinger = null;
    target.tvDuration = null;
    target.tvOrderNum = null;
    target.musicPlaying = null;
    target.btnUse = null;
  }
}
