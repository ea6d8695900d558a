/*
 * Binds the parent layout, thumbnail, folder name and item count of a folder row into a
 * FolderMaterialAdapter.ViewHolder. Both grid and list layouts feed this one binding, so every one
 * of these ids must exist in each of them. unbind releases the four references and may run only
 * once.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FolderMaterialAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FolderMaterialAdapter.ViewHolder target;

  @UiThread
  public FolderMaterialAdapter$ViewHolder_ViewBinding(FolderMaterialAdapter.ViewHolder target, View source) {
    this.target = target;
    // Throws IllegalStateException if the id is missing from whichever layout was inflated, or if
    // the view is not a ConstraintLayout.
    target.clItemParent = Utils.findRequiredViewAsType(source, 2131296693, "field 'clItemParent'", ConstraintLayout.class);
    target.ivThumImage = Utils.findRequiredViewAsType(source, 2131297293, "field 'ivThumImage'", ImageView.class);
    target.tvFoledName = Utils.findRequiredViewAsType(source, 2131298894, "field 'tvFoledName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, 2131298985, "field 'tvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderMaterialAdapter.ViewHolder viewHolder = this.target;
    // A null target means unbind already ran; clearing it next makes any repeat call throw.
    if (viewHolder == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    viewHolder.clItemParent = null;
    viewHolder.ivThumImage = null;
    viewHolder.tvFoledName = null;
    viewHolder.tvNumber = null;
  }
}
