/*
 * Looks up the photo-cut layout's views, stores them in the fragment's fields and routes five
 * button taps to the fragment's handler methods. The constructor fills each field from the source
 * view, creates one debouncing listener for each button and keeps that button in a private field.
 * unbind later reads those fields to detach the listeners. Utils.findRequiredView and its typed
 * variant fail as soon as an id is absent or of the wrong type, so a layout change shows up when
 * the binding is created. unbind may run only once per binding.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.produce.widget.DragScaleView;
import cn.garbevel.lanvabex.produce.widget.DrawBoxView;

public class PhotoCutFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs. A null value marks the binding as already cleared.
   */
  private PhotoCutFragment target;

  /**
   * The view fields below exist only so that unbind can detach the listeners set in the
   * constructor.
   */
  private View fixedRatioView;

  private View freeRatioView;

  private View saveView;

  private View resetView;

  private View closeView;

  @UiThread
  public PhotoCutFragment_ViewBinding(final PhotoCutFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout, so every field assigned
    // here is non-null after construction.
    target.dragScaleView = Utils.findRequiredViewAsType(source, R.id.dragScaleView, "field 'dragScaleView'", DragScaleView.class);
    target.drawBoxView = Utils.findRequiredViewAsType(source, R.id.drawBoxView, "field 'drawBoxView'", DrawBoxView.class);
    target.photoCutModelSwtichRg = Utils.findRequiredViewAsType(source, R.id.photo_cut_model_swtich_rg, "field 'photoCutModelSwtichRg'", RadioGroup.class);
    // This button is both a field and a click target, so it is looked up once as a plain View. It
    // is then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_fixed_ratio, "field 'mModelRadioButton' and method 'fixedModelClick'");
    target.mModelRadioButton = Utils.castView(view, R.id.btn_fixed_ratio, "field 'mModelRadioButton'", RadioButton.class);
    fixedRatioView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so one tap does not run
    // a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fixedModelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_free_ratio, "field 'mFreeRadioButton' and method 'freeModelClick'");
    target.mFreeRadioButton = Utils.castView(view, R.id.btn_free_ratio, "field 'mFreeRadioButton'", RadioButton.class);
    freeRatioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.freeModelClick();
      }
    });
    // The save, reset and close buttons have no field on the fragment. Only the listener is wired,
    // and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.photo_cut_save, "method 'clickSave'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_cut_reset, "method 'resetClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_cut_close, "method 'closeClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoCutFragment target = this.target;
    // A second unbind call fails here instead of running a second null-out pass over the
    // fragment's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other step, so even if a later step throws, a repeated call
    // still reaches the check above.
    this.target = null;

    target.dragScaleView = null;
    target.drawBoxView = null;
    target.photoCutModelSwtichRg = null;
    target.mModelRadioButton = null;
    target.mFreeRadioButton = null;

    // Removing each listener also drops the anonymous class's reference to the fragment, so the
    // views no longer keep it reachable.
    fixedRatioView.setOnClickListener(null);
    fixedRatioView = null;
    freeRatioView.setOnClickListener(null);
    freeRatioView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
