/*
 * Butter Knife view binding for the item holder of MusicSelectViewBinder. The constructor looks up
 * each required child of the inflated row and stores it in the holder's matching field. unbind()
 * later sets those same fields back to null. The binding remembers its holder in target until
 * unbind() runs, and it can be unbound only once.
 */
package cn.garbevel.lanvabex.album.music.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.music.R;
import cn.garbevel.lanvabex.album.music.view.MusicPlayingView;

public class MusicSelectViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind(); unbind() uses null here as its marker
   * that the bindings were already cleared.
   */
  private MusicSelectViewBinder.ViewHolder target;

  @UiThread
  public MusicSelectViewBinder$ViewHolder_ViewBinding(MusicSelectViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.rlParentView = Utils.findRequiredViewAsType(source, R.id.rl_parentView, "field 'rlParentView'", RelativeLayout.class);
    // vCircle is looked up as a plain View, so no type is checked for it; every other field is
    // checked against the class passed with its lookup.
    target.vCircle = Utils.findRequiredView(source, R.id.v_circle, "field 'vCircle'");
    target.ivMusicCover = Utils.findRequiredViewAsType(source, R.id.iv_music_cover, "field 'ivMusicCover'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSinger = Utils.findRequiredViewAsType(source, R.id.tv_singer, "field 'tvSinger'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.musicPlaying = Utils.findRequiredViewAsType(source, R.id.music_playing, "field 'musicPlaying'", MusicPlayingView.class);
    target.mAuthTipTv = Utils.findRequiredViewAsType(source, R.id.select_music_auth_tip_tv, "field 'mAuthTipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicSelectViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so a second unbind() call fails at the check above
    // instead of repeating the work.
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
