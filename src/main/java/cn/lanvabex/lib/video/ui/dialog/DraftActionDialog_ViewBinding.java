/*
 * Binds the four views of DraftActionDialog by id into its fields and clears them again in unbind;
 * no click listeners are set here, since the dialog sets its own. Each lookup throws if the id is
 * missing or the view has the wrong type.
 */
package cn.lanvabex.lib.video.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.video.R;

public class DraftActionDialog_ViewBinding implements Unbinder {
  private DraftActionDialog target;

  @UiThread
  public DraftActionDialog_ViewBinding(DraftActionDialog target, View source) {
    this.target = target;

    target.vid_dda_tips_tv = Utils.findRequiredViewAsType(source, R.id.vid_dda_tips_tv, "field 'vid_dda_tips_tv'", TextView.class);
    target.vid_dda_action_tv = Utils.findRequiredViewAsType(source, R.id.vid_dda_action_tv, "field 'vid_dda_action_tv'", TextView.class);
    target.vid_dda_cancel_tv = Utils.findRequiredViewAsType(source, R.id.vid_dda_cancel_tv, "field 'vid_dda_cancel_tv'", TextView.class);
    target.vid_dda_margin_view = Utils.findRequiredView(source, R.id.vid_dda_margin_view, "field 'vid_dda_margin_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second unbind throws; afterwards the dialog's view fields are
    // null.
    DraftActionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vid_dda_tips_tv = null;
    target.vid_dda_action_tv = null;
    target.vid_dda_cancel_tv = null;
    target.vid_dda_margin_view = null;
  }
}
