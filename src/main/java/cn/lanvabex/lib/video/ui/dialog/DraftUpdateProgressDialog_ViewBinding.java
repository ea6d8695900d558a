/*
 * Binds the loading icon, tip text and cancel button into DraftUpdateProgressDialog by id,
 * throwing if any is missing or has the wrong type. unbind nulls them and throws when called a
 * second time, and no listeners are set here.
 */
package cn.lanvabex.lib.video.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.video.R;

public class DraftUpdateProgressDialog_ViewBinding implements Unbinder {
  private DraftUpdateProgressDialog target;

  @UiThread
  public DraftUpdateProgressDialog_ViewBinding(DraftUpdateProgressDialog target, View source) {
    this.target = target;

    target.vid_ddup_loading_igview = Utils.findRequiredViewAsType(source, R.id.vid_ddup_loading_igview, "field 'vid_ddup_loading_igview'", ImageView.class);
    target.vid_ddup_tips_tv = Utils.findRequiredViewAsType(source, R.id.vid_ddup_tips_tv, "field 'vid_ddup_tips_tv'", TextView.class);
    target.vid_ddup_cancel_tv = Utils.findRequiredViewAsType(source, R.id.vid_ddup_cancel_tv, "field 'vid_ddup_cancel_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a repeat unbind fails at the null check.
    DraftUpdateProgressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vid_ddup_loading_igview = null;
    target.vid_ddup_tips_tv = null;
    target.vid_ddup_cancel_tv = null;
  }
}
