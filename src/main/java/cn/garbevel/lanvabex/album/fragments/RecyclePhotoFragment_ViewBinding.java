/*
 * Butter Knife binding for RecyclePhotoFragment that looks up the two required views in the given
 * root, assigns them to the fragment's fields, and clears them again on unbind.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecyclePhotoFragment_ViewBinding implements Unbinder {

  private RecyclePhotoFragment target;

  /**
   * findRequiredView fails when the id is absent from the layout, and castView fails when the
   * found view is not of the field's type, so a layout mismatch shows up at bind time.
   */
  @UiThread
  public RecyclePhotoFragment_ViewBinding(RecyclePhotoFragment recyclePhotoFragment,
      View view) {
    this.target = recyclePhotoFragment;
    recyclePhotoFragment.recycleview = Utils.castView(
        Utils.findRequiredView(view, R.id.recycleview, "field 'recycleview'"),
        R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    recyclePhotoFragment.mSmartRefreshLayout = Utils.castView(
        Utils.findRequiredView(view, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'"),
        R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Usable once: target is nulled before the fields are cleared, so a second call throws instead
   * of clearing twice.
   */
  @Override
  @CallSuper
  public final void unbind() {
    RecyclePhotoFragment recyclePhotoFragment = this.target;
    if (recyclePhotoFragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    recyclePhotoFragment.recycleview = null;
    recyclePhotoFragment.mSmartRefreshLayout = null;
  }
}
