/*
 * Fills each view field of a MusicCollectViewBinder.ViewHolder from its inflated row layout and
 * later clears them again. The constructor looks up every view by resource id inside source, and
 * for all fields except vCircle also checks the view against the declared widget type. A missing
 * id or a wrong widget type therefore fails at once, when the holder is created, not later when a
 * row is bound. unbind works once: it drops the held target and nulls the same fourteen fields, so
 * the holder no longer refers to the views.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.view.music.MusicPlayingView;

public class MusicCollectViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; set to null by unbind, and that null is what marks the
   * bindings as cleared.
   */
  private MusicCollectViewBinder.ViewHolder target;

  @UiThread
  public MusicCollectViewBinder$ViewHolder_ViewBinding(MusicCollectViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.rlParentView = Utils.castView(Utils.findRequiredView(source, R.id.rl_parentView, "field 'rlParentView'"), R.id.rl_parentView, "field 'rlParentView'", RelativeLayout.class);
    // vCircle is declared as a plain View, so it needs only the lookup and no type cast.
    target.vCircle = Utils.findRequiredView(source, R.id.v_circle, "field 'vCircle'");
    target.music_collect_item_check = Utils.castView(Utils.findRequiredView(source, R.id.music_collect_item_check, "field 'music_collect_item_check'"), R.id.music_collect_item_check, "field 'music_collect_item_check'", CheckBox.class);
    target.ivMusicCover = Utils.castView(Utils.findRequiredView(source, R.id.iv_music_cover, "field 'ivMusicCover'"), R.id.iv_music_cover, "field 'ivMusicCover'", ImageView.class);
    target.ivPlay = Utils.castView(Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay'"), R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSinger = Utils.castView(Utils.findRequiredView(source, R.id.tv_singer, "field 'tvSinger'"), R.id.tv_singer, "field 'tvSinger'", TextView.class);
    target.tvDuration = Utils.castView(Utils.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'"), R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvOrderNum = Utils.castView(Utils.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'"), R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.musicPlaying = Utils.castView(Utils.findRequiredView(source, R.id.music_playing, "field 'musicPlaying'"), R.id.music_playing, "field 'musicPlaying'", MusicPlayingView.class);
    target.btnUse = Utils.castView(Utils.findRequiredView(source, R.id.btn_use, "field 'btnUse'"), R.id.btn_use, "field 'btnUse'", Button.class);
    target.ivCollect = Utils.castView(Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'"), R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.mAuthTipTv = Utils.castView(Utils.findRequiredView(source, R.id.collect_music_auth_tip_tv, "field 'mAuthTipTv'"), R.id.collect_music_auth_tip_tv, "field 'mAuthTipTv'", TextView.class);
    target.tvLyrics = Utils.castView(Utils.findRequiredView(source, R.id.tv_lyrics, "field 'tvLyrics'"), R.id.tv_lyrics, "field 'tvLyrics'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    MusicCollectViewBinder.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so from here on the binding counts as released even
    // while the fields are being reset.
    this.target = null;

    target.rlParentView = null;
    target.vCircle = null;
    target.music_collect_item_check = null;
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
