/*
 * Finds the footer's two text views in the row view and stores them on
 * MusicFooterViewBinder.ViewHolder. unbind drops the holder reference and then nulls both fields,
 * and a second call throws.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

public class MusicFooterViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private MusicFooterViewBinder.ViewHolder target;

  @UiThread
  public MusicFooterViewBinder$ViewHolder_ViewBinding(MusicFooterViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the message names
    // the field.
    target.tvTotalDuration = Utils.findRequiredViewAsType(source, R.id.tvTotalDuration, "field 'tvTotalDuration'", TextView.class);
    target.tvAddMusic = Utils.findRequiredViewAsType(source, R.id.tvAddMusic, "field 'tvAddMusic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicFooterViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalDuration = null;
    target.tvAddMusic = null;
  }
}
