/*
 * Fills and clears the two text fields of MusicFooterViewBinder.ViewHolder. The constructor looks
 * up tv_total_duration and tv_add_music in source and checks that each one is a TextView, failing
 * at once if either is missing. unbind nulls both fields and may run only once.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class MusicFooterViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private MusicFooterViewBinder.ViewHolder target;

  @UiThread
  public MusicFooterViewBinder$ViewHolder_ViewBinding(MusicFooterViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.tvTotalDuration = Utils.castView(Utils.findRequiredView(source, R.id.tv_total_duration, "field 'tvTotalDuration'"), R.id.tv_total_duration, "field 'tvTotalDuration'", TextView.class);
    target.tvAddMusic = Utils.castView(Utils.findRequiredView(source, R.id.tv_add_music, "field 'tvAddMusic'"), R.id.tv_add_music, "field 'tvAddMusic'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    MusicFooterViewBinder.ViewHolder target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalDuration = null;
    target.tvAddMusic = null;
  }
}
