/*
 * Connects the thirteen view fields of MusicNetViewHolder.ViewHolder to the views of one inflated
 * network-music row, and later releases them. ButterKnife.bind in the holder's constructor reaches
 * the constructor here, which looks up each id under the given source view. unbind clears the same
 * thirteen fields and may run only once per instance. The constructor and unbind must name the
 * same fields, or a view reference is kept after unbinding.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.view.music.MusicPlayingView;

public class MusicNetViewHolder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is set to null by unbind, and that null is how a second unbind is
   * detected.
   */
  private MusicNetViewHolder.ViewHolder target;

  @UiThread
  public MusicNetViewHolder$ViewHolder_ViewBinding(MusicNetViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException when the id is absent under source, and
    // castView throws when the view has another class. A layout that drops or changes any of these
    // views therefore fails when the holder is created, not when it is bound. The quoted field
    // text only appears in those error messages.
    target.rlParentView = Utils.castView(Utils.findRequiredView(source, R.id.rl_parentView, "field 'rlParentView'"), R.id.rl_parentView, "field 'rlParentView'", RelativeLayout.class);
    // vCircle is declared as a plain View, so this lookup needs no cast step.
    target.vCircle = Utils.findRequiredView(source, R.id.v_circle, "field 'vCircle'");
    target.ivMusicCover = Utils.castView(Utils.findRequiredView(source, R.id.iv_music_cover, "field 'ivMusicCover'"), R.id.iv_music_cover, "field 'ivMusicCover'", ImageView.class);
    target.ivPlay = Utils.castView(Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay'"), R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSinger = Utils.castView(Utils.findRequiredView(source, R.id.tv_singer, "field 'tvSinger'"), R.id.tv_singer, "field 'tvSinger'", TextView.class);
    target.tvDuration = Utils.castView(Utils.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'"), R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvOrderNum = Utils.castView(Utils.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'"), R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    // The layout must hold the app's MusicPlayingView under this id; any other view class fails
    // the cast.
    target.musicPlaying = Utils.castView(Utils.findRequiredView(source, R.id.music_playing, "field 'musicPlaying'"), R.id.music_playing, "field 'musicPlaying'", MusicPlayingView.class);
    target.btnUse = Utils.castView(Utils.findRequiredView(source, R.id.btn_use, "field 'btnUse'"), R.id.btn_use, "field 'btnUse'", Button.class);
    target.ivCollect = Utils.castView(Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'"), R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.mAuthTipTv = Utils.castView(Utils.findRequiredView(source, R.id.search_music_auth_tip_tv, "field 'mAuthTipTv'"), R.id.search_music_auth_tip_tv, "field 'mAuthTipTv'", TextView.class);
    target.tvLyrics = Utils.castView(Utils.findRequiredView(source, R.id.tv_lyrics, "field 'tvLyrics'"), R.id.tv_lyrics, "field 'tvLyrics'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    // The local copy is taken and this.target is nulled before the fields are cleared. A repeat
    // call then hits the exception instead of clearing the holder twice.
    MusicNetViewHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the row views be collected even if the holder object itself
    // lives on.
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
    target.ivCollect = null;
    target.mAuthTipTv = null;
    target.tvLyrics = null;
  }
}
