/*
 * Binds NativePhotoActivity's views by id and wires the folder bar's click to photoFolderClick
 * through a debouncing listener; unbind undoes both. findRequiredView throws if an id is absent
 * from the inflated layout, so every bound view must exist.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class NativePhotoActivity_ViewBinding implements Unbinder {
  private NativePhotoActivity target;

  /**
   * Kept only so unbind can detach the click listener from the folder bar.
   */
  private View viewFolderRoot;

  @UiThread
  public NativePhotoActivity_ViewBinding(final NativePhotoActivity target, View source) {
    this.target = target;

    View view;
    target.navigationBar = Utils.castView(Utils.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'"), R.id.navigation_bar, "field 'navigationBar'", NavigationBar.class);
    target.tvCurrentFolder = Utils.castView(Utils.findRequiredView(source, R.id.tv_current_folder, "field 'tvCurrentFolder'"), R.id.tv_current_folder, "field 'tvCurrentFolder'", TextView.class);
    target.ivFolderArrow = Utils.castView(Utils.findRequiredView(source, R.id.iv_folder_arrow, "field 'ivFolderArrow'"), R.id.iv_folder_arrow, "field 'ivFolderArrow'", ImageView.class);
    // One lookup serves both the field and the click handler, which is why its description names
    // both.
    view = Utils.findRequiredView(source, R.id.ll_folder_root, "field 'llFolderRoot' and method 'photoFolderClick'");
    target.llFolderRoot = Utils.castView(view, R.id.ll_folder_root, "field 'llFolderRoot'", LinearLayout.class);
    viewFolderRoot = view;
    view.setOnClickListener(new PhotoFolderClickListener(target));
    target.recycleview = Utils.castView(Utils.findRequiredView(source, R.id.recycleview, "field 'recycleview'"), R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    NativePhotoActivity target = this.target;
    // unbind may run only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.tvCurrentFolder = null;
    target.ivFolderArrow = null;
    target.llFolderRoot = null;
    target.recycleview = null;

    // Removing the listener drops the view's path back to the activity held by
    // PhotoFolderClickListener.
    viewFolderRoot.setOnClickListener(null);
    viewFolderRoot = null;
  }
}
