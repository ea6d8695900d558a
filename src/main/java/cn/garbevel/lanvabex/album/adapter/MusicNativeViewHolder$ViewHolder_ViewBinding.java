/*
 * Fills the ten view fields of a MusicNativeViewHolder.ViewHolder from its row layout and clears
 * them again. The constructor finds each view by id in source and, except for vCircle, checks it
 * against the declared widget type. A layout that lacks an id or uses another widget therefore
 * fails when the holder is created. unbind works once: it drops the target and nulls the same ten
 * fields, and a repeat call throws.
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

public class MusicNativeViewHolder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what marks the binding as cleared.
   */
  private MusicNativeViewHolder.ViewHolder target;

  @UiThread
  public MusicNativeViewHolder$ViewHolder_ViewBinding(MusicNativeViewHolder.ViewHolder target, View source) {
    this.target = target;

    target.rlParentView = Utils.castView(Utils.findRequiredView(source, R.id.rl_parentView, "field 'rlParentView'"), R.id.rl_parentView, "field 'rlParentView'", RelativeLayout.class);
    // Kept as a plain View, so no type cast is needed.
    target.vCircle = Utils.findRequiredView(source, R.id.v_circle, "field 'vCircle'");
    target.ivMusicCover = Utils.castView(Utils.findRequiredView(source, R.id.iv_music_cover, "field 'ivMusicCover'"), R.id.iv_music_cover, "field 'ivMusicCover'", ImageView.class);
    target.ivPlay = Utils.castView(Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay'"), R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSinger = Utils.castView(Utils.findRequiredView(source, R.id.tv_singer, "field 'tvSinger'"), R.id.tv_singer, "field 'tvSinger'", TextView.class);
    target.tvDuration = Utils.castView(Utils.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'"), R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvOrderNum = Utils.castView(Utils.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'"), R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.musicPlaying = Utils.castView(Utils.findRequiredView(source, R.id.music_playing, "field 'musicPlaying'"), R.id.music_playing, "field 'musicPlaying'", MusicPlayingView.class);
    target.btnUse = Utils.castView(Utils.findRequiredView(source, R.id.btn_use, "field 'btnUse'"), R.id.btn_use, "field 'btnUse'", Button.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    MusicNativeViewHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind sees the cleared state and throws.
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
    target.btnUse = null;
  }
}
