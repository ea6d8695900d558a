/*
 * Attaches and releases the view fields of MusicNetViewHolder.ViewHolder for ButterKnife. The
 * constructor finds each child of the row view by resource id and stores it in the holder's
 * non-private fields. unbind later nulls the same fields so the holder stops referencing the
 * views. The constructor runs first, and unbind may succeed only once per binding object.
 */
package cn.garbevel.lanvabex.album.music.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.music.R;
import cn.garbevel.lanvabex.album.music.view.MusicPlayingView;

/**
 * A null target marks this binding as already released.
 */
public class MusicNetViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private MusicNetViewHolder.ViewHolder target;

  /**
   * Each lookup throws with its description string in the message when the id is absent or the
   * view has another class, so the row layout must contain all thirteen ids with matching types.
   */
  @UiThread
  public MusicNetViewHolder$ViewHolder_ViewBinding(MusicNetViewHolder.ViewHolder viewHolder, View view) {
    this.target = viewHolder;
    viewHolder.rlParentView = Utils.findRequiredViewAsType(view, R.id.rl_parentView, "field 'rlParentView'", RelativeLayout.class);
    // No type check is needed because vCircle is declared as a plain View.
    viewHolder.vCircle = Utils.findRequiredView(view, R.id.v_circle, "field 'vCircle'");
    viewHolder.ivMusicCover = Utils.findRequiredViewAsType(view, R.id.iv_music_cover, "field 'ivMusicCover'", ImageView.class);
    viewHolder.ivPlay = Utils.findRequiredViewAsType(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    viewHolder.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewHolder.tvSinger = Utils.findRequiredViewAsType(view, R.id.tv_singer, "field 'tvSinger'", TextView.class);
    viewHolder.tvDuration = Utils.findRequiredViewAsType(view, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    viewHolder.tvOrderNum = Utils.findRequiredViewAsType(view, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    viewHolder.musicPlaying = Utils.findRequiredViewAsType(view, R.id.music_playing, "field 'musicPlaying'", MusicPlayingView.class);
    viewHolder.btnUse = Utils.findRequiredViewAsType(view, R.id.btn_use, "field 'btnUse'", Button.class);
    viewHolder.ivCollect = Utils.findRequiredViewAsType(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    // This field is paired with the search_music_auth_tip_tv id rather than a name-matched id, so
    // the layout must keep that id on the tip view.
    viewHolder.mAuthTipTv = Utils.findRequiredViewAsType(view, R.id.search_music_auth_tip_tv, "field 'mAuthTipTv'", TextView.class);
    viewHolder.tvLyrics = Utils.findRequiredViewAsType(view, R.id.tv_lyrics, "field 'tvLyrics'", TextView.class);
  }

  /**
   * Clearing target before the fields makes a second call reach the null check and throw. Every
   * field nulled here must match one assigned in the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    MusicNetViewHolder.ViewHolder viewHolder = this.target;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      viewHolder.rlParentView = null;
      viewHolder.vCircle = null;
      viewHolder.ivMusicCover = null;
      viewHolder.ivPlay = null;
      viewHolder.tvName = null;
      viewHolder.tvSinger = null;
      viewHolder.tvDuration = null;
      viewHolder.tvOrderNum = null;
      viewHolder.musicPlaying = null;
      viewHolder.btnUse = null;
      viewHolder.ivCollect = null;
      viewHolder.mAuthTipTv = null;
      viewHolder.tvLyrics = null;
    }
  }
}
