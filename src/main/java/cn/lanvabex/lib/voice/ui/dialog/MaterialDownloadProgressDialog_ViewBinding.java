/*
 * Looks up the dialog's views in a source view by resource id and assigns them to its fields.
 * unbind() later clears those fields. A view that is missing or of the wrong type makes binding
 * throw.
 */
package cn.lanvabex.lib.voice.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvabex.lib.voice.R;

public class MaterialDownloadProgressDialog_ViewBinding implements Unbinder {
  private MaterialDownloadProgressDialog target;

  @UiThread
  public MaterialDownloadProgressDialog_ViewBinding(MaterialDownloadProgressDialog target,
      View source) {
    this.target = target;

    target.vid_dmdp_loading_igview = Utils.findRequiredViewAsType(source, R.id.vid_dmdp_loading_igview, "field 'vid_dmdp_loading_igview'", ImageView.class);
    target.vid_dmdp_tips_tv = Utils.findRequiredViewAsType(source, R.id.vid_dmdp_tips_tv, "field 'vid_dmdp_tips_tv'", TextView.class);
    // Binding fails if the cancel view is absent, but the view stays in a local and gets no
    // listener.
    View viewcancel = Utils.findRequiredViewAsType(source, R.id.vid_dmdp_cancel_tv, "field 'vid_dmdp_cancel_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialDownloadProgressDialog target = this.target;
    // unbind works once; the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vid_dmdp_loading_igview = null;
    target.vid_dmdp_tips_tv = null;

  }
}
