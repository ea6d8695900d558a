/*
 * Binds PhotoEditFragment's image view and navigation bar by id, and gives the cover, rotate and
 * cut views a DebouncingOnClickListener that forwards to the matching fragment method. The three
 * clickable views are kept in fields so unbind can detach their listeners. unbind clears
 * everything once and throws IllegalStateException on a second call.
 */
package cn.garbevel.lanvabex.album.materialedit.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.common.widget.RotateImageView;
import cn.garbevel.lanvabex.album.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class PhotoEditFragment_ViewBinding implements Unbinder {
  private PhotoEditFragment target;

  private View coverView;

  private View rotateView;

  private View cutView;

  @UiThread
  public PhotoEditFragment_ViewBinding(final PhotoEditFragment target, View source) {
    this.target = target;

    View view;
    // These required lookups fail on a missing id or a view of another type, so the layout must
    // define all five ids.
    target.ivBigImage = Utils.findRequiredViewAsType(source, R.id.iv_bigImage, "field 'ivBigImage'", RotateImageView.class);
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.material_photo_nv, "field 'mNavigationBar'", NavigationBar.class);
    view = Utils.findRequiredView(source, R.id.tv_cover, "method 'onCoverClick'");
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCoverClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rotate, "method 'onRotateClick'");
    rotateView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.ivBigImage = null;
    target.mNavigationBar = null;

    // Removing the listeners drops the references to the fragment that the anonymous listeners
    // hold.
    coverView.setOnClickListener(null);
    coverView = null;
    rotateView.setOnClickListener(null);
    rotateView = null;
    cutView.setOnClickListener(null);
    cutView = null;
  }
}
