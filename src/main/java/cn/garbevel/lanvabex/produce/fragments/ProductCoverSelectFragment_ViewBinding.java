/*
 * Binds the cover-selection layout's navigation bar, cover image, material list and edit label
 * into ProductCoverSelectFragment. The edit label is routed to onEditCLick and the local-photo
 * entry to onNativePhotoClick, both through debouncing listeners. Those two views are kept so that
 * unbind can remove their listeners after it clears the fragment's fields. The navigation bar's
 * own button listeners are set by the fragment and are not touched here.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class ProductCoverSelectFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the next unbind call uses that to reject a second clearing.
   */
  private ProductCoverSelectFragment target;

  private View editView;

  private View nativePhotoView;

  @UiThread
  public ProductCoverSelectFragment_ViewBinding(final ProductCoverSelectFragment target,
      View source) {
    this.target = target;

    View view;
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", NavigationBar.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.rvCoverMatters = Utils.findRequiredViewAsType(source, R.id.rv_cover_matters, "field 'rvCoverMatters'", RecyclerView.class);
    // The edit label serves as both a field and a click target, so it is found once, then cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onEditCLick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditCLick();
      }
    });
    // The local-photo entry has no fragment field, so only this binding holds its view.
    view = Utils.findRequiredView(source, R.id.llNativePhoto, "method 'onNativePhotoClick'");
    nativePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNativePhotoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCoverSelectFragment target = this.target;
    // A repeated unbind stops here instead of dereferencing the view fields that were already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.ivCover = null;
    target.rvCoverMatters = null;
    target.tvEdit = null;

    // Clearing the listeners drops the anonymous classes' references to the fragment held by these
    // views.
    editView.setOnClickListener(null);
    editView = null;
    nativePhotoView.setOnClickListener(null);
    nativePhotoView = null;
  }
}
