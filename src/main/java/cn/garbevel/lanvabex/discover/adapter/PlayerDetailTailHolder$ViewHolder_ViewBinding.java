/*
 * Binds the tail row's ViewHolder fields to its views and releases them. The constructor looks up
 * the text view and the two side-line views by id under the given root, and unbind() clears them.
 * Each lookup fails with an exception if its view is missing from the layout, and unbind may run
 * only once per binding object.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

public class PlayerDetailTailHolder$ViewHolder_ViewBinding implements Unbinder {
  private PlayerDetailTailHolder.ViewHolder holder;

  @UiThread
  public PlayerDetailTailHolder$ViewHolder_ViewBinding(PlayerDetailTailHolder.ViewHolder holder, View view) {
    this.holder = holder;
    holder.mShowText = Utils.findRequiredViewAsType(view, R.id.ct_play_detail_load_text, "field 'mShowText'", TextView.class);
    holder.mLeftView = Utils.findRequiredView(view, R.id.v_play_detail_left_line, "field 'mLeftView'");
    holder.mRightView = Utils.findRequiredView(view, R.id.v_play_detail_right_line, "field 'mRightView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerDetailTailHolder.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.holder = null;
      holder.mShowText = null;
      holder.mLeftView = null;
      holder.mRightView = null;
    }
  }
}
