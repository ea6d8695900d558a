/*
 * Binds the three views of a cloud photo preview row into a
 * CloudPhotoPreviewPhotoAdapter.ViewHolder and later releases them. ButterKnife.bind in the
 * holder's constructor finds this class by the holder's name and runs its constructor, and unbind
 * may run at most once.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CloudPhotoPreviewPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CloudPhotoPreviewPhotoAdapter.ViewHolder target;

  @UiThread
  public CloudPhotoPreviewPhotoAdapter$ViewHolder_ViewBinding(CloudPhotoPreviewPhotoAdapter.ViewHolder target, View source) {
    this.target = target;
    // Each lookup throws IllegalStateException if the id is absent from the row, and the typed
    // ones also throw if the view has another class, so a layout change fails at bind time.
    target.ivPreview = Utils.findRequiredViewAsType(source, 2131297257, "field 'ivPreview'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, 2131297252, "field 'ivPlay'", ImageView.class);
    target.vSelect = Utils.findRequiredView(source, 2131299145, "field 'vSelect'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudPhotoPreviewPhotoAdapter.ViewHolder viewHolder = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of passing.
    if (viewHolder == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    viewHolder.ivPreview = null;
    viewHolder.ivPlay = null;
    viewHolder.vSelect = null;
  }
}
