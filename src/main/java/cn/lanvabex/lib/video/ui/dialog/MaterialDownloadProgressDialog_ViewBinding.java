/*
 * Fills the three view fields of MaterialDownloadProgressDialog by id from the source view,
 * failing at once if a view is missing or has the wrong type, and nulls them again on unbind. No
 * click listeners are set here, so the dialog attaches its own handler to the cancel view after
 * binding.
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

public class MaterialDownloadProgressDialog_ViewBinding implements Unbinder {
  private MaterialDownloadProgressDialog target;

  @UiThread
  public MaterialDownloadProgressDialog_ViewBinding(MaterialDownloadProgressDialog target,
      View source) {
    this.target = target;

    target.vid_dmdp_loading_igview = Utils.findRequiredViewAsType(source, R.id.vid_dmdp_loading_igview, "field 'vid_dmdp_loading_igview'", ImageView.class);
    target.vid_dmdp_tips_tv = Utils.findRequiredViewAsType(source, R.id.vid_dmdp_tips_tv, "field 'vid_dmdp_tips_tv'", TextView.class);
    target.vid_dmdp_cancel_tv = Utils.findRequiredViewAsType(source, R.id.vid_dmdp_cancel_tv, "field 'vid_dmdp_cancel_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialDownloadProgressDialog target = this.target;
    // The first unbind cleared target, so any second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vid_dmdp_loading_igview = null;
    target.vid_dmdp_tips_tv = null;
    target.vid_dmdp_cancel_tv = null;
  }
}
