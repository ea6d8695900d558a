/*
 * Connects a MusicSelectViewHolder.ViewHolder to the views of one inflated row, including its edit
 * and delete buttons, and later disconnects it. The constructor fills each view field from the row
 * by resource id, and unbind clears the same fields. The constructor has to run before any bind
 * code reads the fields, and unbind may run only once after it.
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

public class MusicSelectViewHolder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, so a repeated unbind is detected and rejected.
   */
  private MusicSelectViewHolder.ViewHolder target;

  @UiThread
  public MusicSelectViewHolder$ViewHolder_ViewBinding(MusicSelectViewHolder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view found is not of the
    // requested class. The quoted field name appears in that error.
    target.rlParentView = Utils.findRequiredViewAsType(source, R.id.rl_parent_view, "field 'rlParentView'", RelativeLayout.class);
    target.ivMusicCover = Utils.findRequiredViewAsType(source, R.id.iv_music_cover, "field 'ivMusicCover'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.musicPlaying = Utils.findRequiredViewAsType(source, R.id.music_playing, "field 'musicPlaying'", MusicPlayingView.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.editBtn, "field 'btnEdit'", ImageView.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.delBtn, "field 'btnDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicSelectViewHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call fails at the check
    // above.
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
