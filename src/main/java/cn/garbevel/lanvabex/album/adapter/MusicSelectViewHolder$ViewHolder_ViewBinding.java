/*
 * Connects a MusicSelectViewHolder.ViewHolder to the views of one row and later releases them,
 * following ButterKnife's Unbinder contract. The constructor fetches each required id from the
 * source view and stores it in the holder, cast to the field's type. unbind nulls the same fields
 * exactly once. Unlike the MusicSelectViewBinder row, it binds edit and delete buttons and has no
 * circle, singer or tip views. The row inflated from fragment_music_select_item_layout must
 * therefore contain every id used here.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.view.music.MusicPlayingView;

public class MusicSelectViewHolder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what marks the bindings as cleared.
   */
  private MusicSelectViewHolder.ViewHolder target;

  @UiThread
  public MusicSelectViewHolder$ViewHolder_ViewBinding(MusicSelectViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    target.rlParentView = Utils.castView(Utils.findRequiredView(source, R.id.rl_parentView, "field 'rlParentView'"), R.id.rl_parentView, "field 'rlParentView'", RelativeLayout.class);
    target.ivMusicCover = Utils.castView(Utils.findRequiredView(source, R.id.iv_music_cover, "field 'ivMusicCover'"), R.id.iv_music_cover, "field 'ivMusicCover'", ImageView.class);
    target.ivPlay = Utils.castView(Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay'"), R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDuration = Utils.castView(Utils.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'"), R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvOrderNum = Utils.castView(Utils.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'"), R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.musicPlaying = Utils.castView(Utils.findRequiredView(source, R.id.music_playing, "field 'musicPlaying'"), R.id.music_playing, "field 'musicPlaying'", MusicPlayingView.class);
    // Edit and delete buttons are bound as ImageViews; a layout giving these ids to another view
    // type fails at the cast.
    target.btnEdit = Utils.castView(Utils.findRequiredView(source, R.id.iv_edit_btn, "field 'btnEdit'"), R.id.iv_edit_btn, "field 'btnEdit'", ImageView.class);
    target.btnDel = Utils.castView(Utils.findRequiredView(source, R.id.iv_del_btn, "field 'btnDel'"), R.id.iv_del_btn, "field 'btnDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    MusicSelectViewHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws at the check above instead of running again.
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
