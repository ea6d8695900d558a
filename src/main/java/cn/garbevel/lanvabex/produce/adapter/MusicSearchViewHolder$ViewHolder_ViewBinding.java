/*
 * Wires each view field of a MusicSearchViewHolder.ViewHolder, including its collected label, to a
 * child of the search row view, and clears those fields again on unbind. The constructor looks up
 * every child under the source view by its resource id and stores it in the matching field of the
 * target, so all the view fields are ready when construction returns. Each binding instance can be
 * unbound once; a second call throws.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.widget.MusicPlayingView;

public class MusicSearchViewHolder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled; unbind sets it to null to detect a repeated call.
   */
  private MusicSearchViewHolder.ViewHolder target;

  @UiThread
  public MusicSearchViewHolder$ViewHolder_ViewBinding(MusicSearchViewHolder.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: findRequiredViewAsType throws if the id is missing under source or
    // the child is not of the given class, and the quoted text names the field in that error.
    target.rlParentView = Utils.findRequiredViewAsType(source, 2131298194, "field 'rlParentView'", RelativeLayout.class);
    // vCircle is a plain View, so it is found without a type check.
    target.vCircle = Utils.findRequiredView(source, 2131299141, "field 'vCircle'");
    target.ivMusicCover = Utils.findRequiredViewAsType(source, 2131297238, "field 'ivMusicCover'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, 2131297252, "field 'ivPlay'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, 2131298978, "field 'tvName'", TextView.class);
    target.tvSinger = Utils.findRequiredViewAsType(source, 2131299044, "field 'tvSinger'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, 2131298873, "field 'tvDuration'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, 2131298989, "field 'tvOrderNum'", TextView.class);
    target.musicPlaying = Utils.findRequiredViewAsType(source, 2131297671, "field 'musicPlaying'", MusicPlayingView.class);
    target.btnUse = Utils.findRequiredViewAsType(source, 2131296626, "field 'btnUse'", Button.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, 2131297188, "field 'ivCollect'", ImageView.class);
    target.mAuthTipTv = Utils.findRequiredViewAsType(source, 2131298275, "field 'mAuthTipTv'", TextView.class);
    // The search row also has a collected label, so its layout must contain this extra child.
    target.search_result_collect_tv = Utils.findRequiredViewAsType(source, 2131298278, "field 'search_result_collect_tv'", TextView.class);
    target.tvLyrics = Utils.findRequiredViewAsType(source, 2131298955, "field 'tvLyrics'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicSearchViewHolder.ViewHolder target = this.target;
    // A second unbind fails here instead of clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, which marks this binding as used.
    this.target = null;

    // Every bound field, including the collected label, is set to null so the holder no longer
    // references the row's views.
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
    target.search_result_collect_tv = null;
    target.tvLyrics = null;
  }
}
