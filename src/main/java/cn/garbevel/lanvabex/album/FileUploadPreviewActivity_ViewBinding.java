/*
 * Connects a FileUploadPreviewActivity to its layout with Butter Knife. Each required view is
 * found by id, cast to its field's widget type and stored in the activity, and three views also
 * get click listeners: the original-image checkbox, the submit button and the navigation back
 * view. Lookup throws if an id is missing or a view has the wrong type. unbind clears the eight
 * fields and detaches the three listeners, and throws if called a second time.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.common.widget.EnhancedViewPager;

public class FileUploadPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which makes a repeat call throw.
   */
  private FileUploadPreviewActivity target;

  /**
   * Original-image checkbox, kept so unbind can detach its listener.
   */
  private View view1;

  /**
   * Submit button, kept so unbind can detach its listener.
   */
  private View view2;

  /**
   * Navigation back view, kept so unbind can detach its listener.
   */
  private View view3;

  @UiThread
  public FileUploadPreviewActivity_ViewBinding(FileUploadPreviewActivity target, View paramView) {
    this.target = target;
    target.navigationBar =  Utils.castView(Utils.findRequiredView(paramView, R.id.navigation_bar, "field 'navigationBar'"), R.id.navigation_bar, "field 'navigationBar'", RelativeLayout.class);
    target.rvRecycleview = Utils.castView(Utils.findRequiredView(paramView, R.id.rv_recycleview, "field 'rvRecycleview'"), R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
    target.cbSelect = Utils.castView(Utils.findRequiredView(paramView, R.id.cb_select, "field 'cbSelect'"), R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    // One lookup serves both the field and the click handler, so the error text names both.
    View view = Utils.findRequiredView(paramView,R.id.native_file_origin_image_cb, "field 'mOriginImageCb' and method 'onCbSelectClick'");
    target.mOriginImageCb = Utils.castView(view, R.id.native_file_origin_image_cb, "field 'mOriginImageCb'", CheckBox.class);
    this.view1 = view;
    view.setOnClickListener(new FileUploadPreviewActivity_ViewBinding$CbSelectClickListener(target));
    target.mViewPager = Utils.castView(Utils.findRequiredView(paramView, R.id.native_preview_viewpager, "field 'mViewPager'"), R.id.native_preview_viewpager, "field 'mViewPager'", EnhancedViewPager.class);
    view = Utils.findRequiredView(paramView, R.id.native_file_sumit_btn, "field 'mSubmitBtn' and method 'onSumitClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.native_file_sumit_btn, "field 'mSubmitBtn'", Button.class);
    this.view2 = view;
    view.setOnClickListener(new FileUploadPreviewActivity_ViewBinding$SubmitClickListener(target));
    target.mBottomLinear = Utils.castView(Utils.findRequiredView(paramView, R.id.native_preview_bottom_ll, "field 'mBottomLinear'"), R.id.native_preview_bottom_ll, "field 'mBottomLinear'", LinearLayout.class);
    target.mCloudImageSizeTv = Utils.castView(Utils.findRequiredView(paramView, R.id.native_file_image_size_tv, "field 'mCloudImageSizeTv'"), R.id.native_file_image_size_tv, "field 'mCloudImageSizeTv'", TextView.class);
    // Only a click target; the back view is not stored in the activity.
    view = Utils.findRequiredView(paramView,R.id.navigation_bar_back, "method 'onBackClick'");
    this.view3 = view;
    view.setOnClickListener(new FileUploadPreviewActivity_ViewBinding$BackClickListener(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    FileUploadPreviewActivity fileUploadPreviewActivity = this.target;
    if (fileUploadPreviewActivity != null) {
      this.target = null;
      fileUploadPreviewActivity.navigationBar = null;
      fileUploadPreviewActivity.rvRecycleview = null;
      fileUploadPreviewActivity.cbSelect = null;
      fileUploadPreviewActivity.mOriginImageCb = null;
      fileUploadPreviewActivity.mViewPager = null;
      fileUploadPreviewActivity.mSubmitBtn = null;
      fileUploadPreviewActivity.mBottomLinear = null;
      fileUploadPreviewActivity.mCloudImageSizeTv = null;
      // Removing the listeners drops the views' references to listener objects that hold the
      // activity.
      this.view1.setOnClickListener(null);
      this.view1 = null;
      this.view2.setOnClickListener(null);
      this.view2 = null;
      this.view3.setOnClickListener(null);
      this.view3 = null;
      return;
    }
    // Reached only when target is already null, meaning this binding was unbound before.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
