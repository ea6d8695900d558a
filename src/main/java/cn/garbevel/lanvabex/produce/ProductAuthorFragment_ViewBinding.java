/*
 * Binds ProductAuthorFragment's views from its layout and wires the save button. The constructor
 * looks up each view by id, failing if one is missing or has the wrong type, and routes save
 * clicks to onSaveClick through a debouncing listener. unbind nulls the fields and detaches the
 * click listener.
 */
package cn.garbevel.lanvabex.produce;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.talmevo.jsbridge.R;

public class ProductAuthorFragment_ViewBinding implements Unbinder {
  private ProductAuthorFragment target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View saveButtonView;

  @UiThread
  public ProductAuthorFragment_ViewBinding(final ProductAuthorFragment target, View source) {
    this.target = target;

    View view;
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.nav_edit_producer, "field 'mNavigationBar'", NavigationBar.class);
    target.mAuthorEditText = Utils.findRequiredViewAsType(source, R.id.et_producer_edit, "field 'mAuthorEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mSaveBtn' and method 'onSaveClick'");
    target.mSaveBtn = Utils.castView(view, R.id.tv_save, "field 'mSaveBtn'", Button.class);
    saveButtonView = view;
    // The debouncing listener ignores further clicks until the main thread resets it, which limits
    // double saves from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
    target.mAuthorEditTipTv = Utils.findRequiredViewAsType(source, R.id.producer_edit_prompt, "field 'mAuthorEditTipTv'", TextView.class);
    target.mHideCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_hide, "field 'mHideCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAuthorFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mAuthorEditText = null;
    target.mSaveBtn = null;
    target.mAuthorEditTipTv = null;
    target.mHideCheckBox = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
