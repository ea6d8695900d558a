/*
 * Fills and later clears the view fields of MusicCollectViewBinder.ViewHolder. The constructor
 * finds each child of the row view by resource id and stores it on the holder. ButterKnife.bind,
 * called from the holder's constructor, creates this binding. unbind drops its holder reference
 * first and then nulls the same fields, so it can succeed only once per binding.
 */
package cn.garbevel.lanvabex.produce.adapter;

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

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.widget.MusicPlayingView;

public class MusicCollectViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  private MusicCollectViewBinder.ViewHolder target;

  @UiThread
  public MusicCollectViewBinder$ViewHolder_ViewBinding(MusicCollectViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: Utils.findRequiredViewAsType throws if the id is missing from the
    // inflated layout or the view has another type, and the quoted field name appears in the
    // message.
    target.rlParentView = Utils.findRequiredViewAsType(source, R.id.rlParentView, "field 'rlParentView'", RelativeLayout.class);
    // vCircle is kept as a plain View, so only its presence is checked, not its type.
    target.vCircle = Utils.findRequiredView(source, R.id.vCircle, "field 'vCircle'");
    target.music_collect_item_check = Utils.findRequiredViewAsType(source, R.id.music_collect_item_check, "field 'music_collect_item_check'", CheckBox.class);
    target.ivMusicCover = Utils.findRequiredViewAsType(source, R.id.ivMusicCover, "field 'ivMusicCover'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSinger = Utils.findRequiredViewAsType(source, R.id.tvSinger, "field 'tvSinger'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.musicPlaying = Utils.findRequiredViewAsType(source, R.id.musicPlaying, "field 'musicPlaying'", MusicPlayingView.class);
    target.btnUse = Utils.findRequiredViewAsType(source, R.id.btnUse, "field 'btnUse'", Button.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    // The field and the id differ here: mAuthTipTv is filled from R.id.tvAuthTip.
    target.mAuthTipTv = Utils.findRequiredViewAsType(source, R.id.tvAuthTip, "field 'mAuthTipTv'", TextView.class);
    target.tvLyrics = Utils.findRequiredViewAsType(source, R.id.tvLyrics, "field 'tvLyrics'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicCollectViewBinder.ViewHolder target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the check above.
    this.target = null;

    // After this the holder still exists but its view fields are null, so binding that holder
    // again without a new ButterKnife.bind would throw NullPointerException.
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
