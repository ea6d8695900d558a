/*
 * Butter Knife view binding for the holder of MusicSelectViewHolder. Its constructor assigns each
 * of the nine fields from a required view lookup in the row layout, including the edit and delete
 * buttons. unbind() nulls the same fields. The binding keeps its holder in target so that
 * unbinding can happen only once.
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

public class MusicSelectViewHolder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after the first unbind(), which is how a repeated call is detected.
   */
  private MusicSelectViewHolder.ViewHolder target;

  @UiThread
  public MusicSelectViewHolder$ViewHolder_ViewBinding(MusicSelectViewHolder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup passes a field description, which Butter Knife puts in its error message if the
    // id is absent or the view has a different type.
    target.rlParentView = Utils.findRequiredViewAsType(source, R.id.rl_parentView, "field 'rlParentView'", RelativeLayout.class);
    target.ivMusicCover = Utils.findRequiredViewAsType(source, R.id.iv_music_cover, "field 'ivMusicCover'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.musicPlaying = Utils.findRequiredViewAsType(source, R.id.music_playing, "field 'musicPlaying'", MusicPlayingView.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit_btn, "field 'btnEdit'", ImageView.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.iv_del_btn, "field 'btnDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicSelectViewHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() throw at the check above.
    this.target = null;

    target.rlParentView = null;
    target.ivMusicCover = null;
    target.ivPlay = null;
    target.tvName = null;
    target.tvDuration = null;
    target.tvOrderNum = null;
    target.musicPlaying = null;
    target.btnEdit = null;
    target.btnDel = null;
  }
}
