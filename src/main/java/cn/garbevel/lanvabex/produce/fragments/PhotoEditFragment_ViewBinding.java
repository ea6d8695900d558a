/*
 * Binds the large image and the navigation bar of the photo-edit layout into PhotoEditFragment. It
 * also routes the cover, rotation and cut buttons to onCoverClick, onRotateClick and onCutClick
 * through debouncing listeners. The three button views are kept so that unbind can detach their
 * listeners and drop the fragment's view fields.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.widget.RotateImageView;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class PhotoEditFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the binding may not be unbound again.
   */
  private PhotoEditFragment target;

  private View coverView;

  private View rotationView;

  private View cutView;

  @UiThread
  public PhotoEditFragment_ViewBinding(final PhotoEditFragment target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws here, so the fragment can rely on both fields being
    // set once binding succeeds.
    target.ivBigImage = Utils.findRequiredViewAsType(source, R.id.iv_big_image, "field 'ivBigImage'", RotateImageView.class);
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.nb_photo_edit, "field 'mNavigationBar'", NavigationBar.class);
    // The three buttons have no fields on the fragment. Only their listeners are wired, and each
    // view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_cover, "method 'onCoverClick'");
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCoverClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rotation, "method 'onRotateClick'");
    rotationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRotateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cut, "method 'onCutClick'");
    cutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoEditFragment target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on button
    // fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBigImage = null;
    target.mNavigationBar = null;

    // Detaching the listeners removes the last references the button views hold to the fragment.
    coverView.setOnClickListener(null);
    coverView = null;
    rotationView.setOnClickListener(null);
    rotationView = null;
    cutView.setOnClickListener(null);
    cutView = null;
  }
}
