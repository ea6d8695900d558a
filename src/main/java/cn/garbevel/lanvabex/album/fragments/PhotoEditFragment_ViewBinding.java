/*
 * Connects PhotoEditFragment to its layout. The constructor fills the ivBigImage and
 * mNavigationBar fields and routes taps on the cover, rotate and cut views to onCoverClick,
 * onRotateClick and onCutClick. unbind() clears the fields and listeners, and works only once.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.common.widget.RotateImageView;
import cn.garbevel.lanvabex.album.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class PhotoEditFragment_ViewBinding
  implements Unbinder
{
  /**
   * Nulled by unbind(), so a second call throws IllegalStateException.
   */
  private PhotoEditFragment target;
  /**
   * Kept only so unbind() can detach their listeners, since the fragment holds no field for these
   * views.
   */
  private View coverView;
  private View rotateView;
  private View cutView;
  
  @UiThread
  public PhotoEditFragment_ViewBinding(final PhotoEditFragment paramPhotoEditFragment, View paramView)
  {
    this.target = paramPhotoEditFragment;
    // findRequiredView throws when the id is not in the layout, and castView throws when the view
    // is of another class.
    paramPhotoEditFragment.ivBigImage = Utils.castView(Utils.findRequiredView(paramView, R.id.iv_bigImage, "field 'ivBigImage'"), R.id.iv_bigImage, "field 'ivBigImage'", RotateImageView.class);
    paramPhotoEditFragment.mNavigationBar = Utils.castView(Utils.findRequiredView(paramView, R.id.material_photo_nv, "field 'mNavigationBar'"), R.id.material_photo_nv, "field 'mNavigationBar'", NavigationBar.class);
    View localView = Utils.findRequiredView(paramView, R.id.tv_cover, "method 'onCoverClick'");
    this.coverView = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        // Each handler returns early until an image has loaded, so earlier taps do nothing.
        paramPhotoEditFragment.onCoverClick();
      }
    });
    localView = Utils.findRequiredView(paramView, R.id.tv_rotate, "method 'onRotateClick'");
    this.rotateView = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        paramPhotoEditFragment.onRotateClick();
      }
    });
    localView = Utils.findRequiredView(paramView, R.id.tv_cut, "method 'onCutClick'");
    this.cutView = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        paramPhotoEditFragment.onCutClick();
      }
    });
  }
  
  @Override
  @CallSuper
  public final void unbind()
  {
    PhotoEditFragment localPhotoEditFragment = this.target;
    if (localPhotoEditFragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    localPhotoEditFragment.ivBigImage = null;
    localPhotoEditFragment.mNavigationBar = null;
    // Detaching each listener drops the fragment reference captured by the anonymous class.
    this.coverView.setOnClickListener(null);
    this.coverView = null;
    this.rotateView.setOnClickListener(null);
    this.rotateView = null;
    this.cutView.setOnClickListener(null);
    this.cutView = null;
  }
}
