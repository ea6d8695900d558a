/*
 * Connects ProductStoryFragment's fields to views in its layout and routes save-button clicks to
 * onSaveClick. unbind undoes both and may run only once.
 */
package cn.garbevel.lanvabex.album.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class ProductStoryFragment_ViewBinding implements Unbinder {
  private ProductStoryFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View viewSaveBtn;

  @UiThread
  public ProductStoryFragment_ViewBinding(final ProductStoryFragment target, View source) {
    this.target = target;

    View view;
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.product_storyedit_nv, "field 'mNavigationBar'", NavigationBar.class);
    target.mStoryEditText = Utils.findRequiredViewAsType(source, R.id.product_story_et, "field 'mStoryEditText'", EditText.class);
    // Fails if the save button is missing or is not a Button. No fragment field is assigned here,
    // only the click is wired. DebouncingOnClickListener drops clicks that arrive in quick
    // succession.
    view = Utils.findRequiredView(source, R.id.product_story_save_btn, "field 'mSaveBtn' and method 'onSaveClick'");
    Utils.castView(view, R.id.product_story_save_btn, "field 'mSaveBtn'", Button.class);
    viewSaveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSaveClick();
      }
    });
    target.mHimtTv = Utils.findRequiredViewAsType(source, R.id.product_story_story_et_tip, "field 'mHimtTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductStoryFragment target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mStoryEditText = null;
    target.mHimtTv = null;

    viewSaveBtn.setOnClickListener(null);
    viewSaveBtn = null;
  }
}
