/*
 * Connects a MusicSelectViewBinder.ViewHolder to the views of one inflated row, and later
 * disconnects it. The constructor fills each view field of the holder from the row's view tree by
 * resource id, and unbind clears those same fields so the holder stops referring to the row's
 * views. The constructor has to run before any bind code reads the fields, and unbind may run only
 * once after it.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.widget.MusicPlayingView;

import com.talmevo.jsbridge.R;

public class MusicSelectViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private MusicSelectViewBinder.ViewHolder target;

  @UiThread
  public MusicSelectViewBinder$ViewHolder_ViewBinding(MusicSelectViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view found is not of the
    // requested class. The quoted text names the field in that error.
    target.rlParentView = Utils.findRequiredViewAsType(source, R.id.rl_parent_view, "field 'rlParentView'", RelativeLayout.class);
    // vCircle is kept as a plain View, so only its presence is checked, not its class.
    target.vCircle = Utils.findRequiredView(source, R.id.v_circle, "field 'vCircle'");
    target.ivMusicCover = Utils.findRequiredViewAsType(source, R.id.iv_music_cover, "field 'ivMusicCover'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSinger = Utils.findRequiredViewAsType(source, R.id.tv_singer, "field 'tvSinger'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.musicPlaying = Utils.findRequiredViewAsType(source, R.id.music_playing, "field 'musicPlaying'", MusicPlayingView.class);
    target.mAuthTipTv = Utils.findRequiredViewAsType(source, R.id.auth_tip_tv, "field 'mAuthTipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicSelectViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before the fields are cleared, so any further unbind call
    // fails at the check above.
    this.target = null;

    target.rlParentView = null;
    target.vCircle = null;
    target.ivMusicCover = null;
    target.ivPlay = null;
    target.tvName = null;
    target.tvSinger = null;
    target.tvDuration = null;
    target.tvOrderNum = null;
    target.musicPlaying = null;
    target.mAuthTipTv = null;
  }
}
