/*
 * Binds ProductStoryFragment's four views from the inflated layout by id and wires the save button
 * to onSaveClick through OnSaveClickListener. findRequiredView fails if an id is missing, and
 * castView fails if the view has the wrong type. unbind reverses this by clearing the fragment's
 * fields and the save button's listener; a second call throws because target is already null.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class ProductStoryFragment_ViewBinding implements Unbinder {

  private ProductStoryFragment target;

  @UiThread
  public ProductStoryFragment_ViewBinding(ProductStoryFragment target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.castView(Utils.findRequiredView(source, R.id.product_storyedit_nv, "field 'mNavigationBar'"), R.id.product_storyedit_nv, "field 'mNavigationBar'", NavigationBar.class);
    target.mStoryEditText = Utils.castView(Utils.findRequiredView(source, R.id.product_story_et, "field 'mStoryEditText'"), R.id.product_story_et, "field 'mStoryEditText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.product_story_save_btn, "field 'mSaveBtn' and method 'onSaveClick'");
    target.mSaveBtn = Utils.castView(view, R.id.product_story_save_btn, "field 'mSaveBtn'", Button.class);
    // Kept so unbind can still reach the button and detach its listener after the fragment field
    // is cleared.
    viewb = view;
    view.setOnClickListener(new OnSaveClickListener(target));
    target.mHimtTv = Utils.castView(Utils.findRequiredView(source, R.id.product_story_story_et_tip, "field 'mHimtTv'"), R.id.product_story_story_et_tip, "field 'mHimtTv'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    ProductStoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mStoryEditText = null;
    target.mSaveBtn = null;
    target.mHimtTv = null;

    viewb.setOnClickListener(null);
    viewb = null;
  }

  private View viewb;
}
