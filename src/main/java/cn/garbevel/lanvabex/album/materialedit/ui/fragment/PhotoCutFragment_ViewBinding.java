/*
 * Binds PhotoCutFragment's views by id and wires up its click handlers. The constructor looks up
 * the two crop views and both radio buttons, assigns them to the fragment's fields, and gives each
 * of the five clickable views a DebouncingOnClickListener that forwards to the matching fragment
 * method. Each clickable view is kept in a field so unbind can detach its listener. unbind runs
 * once: it clears the fragment fields and the listeners, and a second call throws
 * IllegalStateException.
 */
package cn.garbevel.lanvabex.album.materialedit.ui.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.ui.widget.DragScaleView;
import cn.garbevel.lanvabex.album.ui.widget.DrawBoxView;

public class PhotoCutFragment_ViewBinding implements Unbinder {
  private PhotoCutFragment target;

  private View fixedModelView;

  private View freeModelView;

  private View okView;

  private View resetView;

  private View closeView;

  @UiThread
  public PhotoCutFragment_ViewBinding(final PhotoCutFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent from the inflated layout or the view has
    // another type, so the layout and these fields must stay in step.
    target.dragScaleView = Utils.findRequiredViewAsType(source, R.id.drag_scale_view, "field 'dragScaleView'", DragScaleView.class);
    target.drawBoxView = Utils.findRequiredViewAsType(source, R.id.draw_box_view, "field 'drawBoxView'", DrawBoxView.class);
    RadioGroup modelSwitchGroup = Utils.findRequiredViewAsType(source, R.id.photo_cut_model_swtich_rg, "field 'photoCutModelSwtichRg'", RadioGroup.class);
    // One lookup serves both uses: the same view is stored in the fragment field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.photo_cut_fixed_model_rb, "field 'mModelRadioButton' and method 'fixedModelClick'");
    target.mModelRadioButton = Utils.castView(view, R.id.photo_cut_fixed_model_rb, "field 'mModelRadioButton'", RadioButton.class);
    fixedModelView = view;
    // The tap reaches fixedModelClick through doClick, and the fragment then applies its own
    // fast-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fixedModelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_cut_free_model_rb, "field 'mFreeRadioButton' and method 'freeModelClick'");
    target.mFreeRadioButton = Utils.castView(view, R.id.photo_cut_free_model_rb, "field 'mFreeRadioButton'", RadioButton.class);
    freeModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.freeModelClick();
      }
    });
    // The save, reset and close views have no fragment field; only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.photo_cut_ok_iv, "method 'clickSave'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_cut_reset_tv, "method 'resetClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_cut_close_iv, "method 'closeClick'");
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.dragScaleView = null;
    target.drawBoxView = null;
    target.mModelRadioButton = null;
    target.mFreeRadioButton = null;

    // Removing the listeners drops the references to the fragment that the anonymous listener
    // classes hold.
    fixedModelView.setOnClickListener(null);
    fixedModelView = null;
    freeModelView.setOnClickListener(null);
    freeModelView = null;
    okView.setOnClickListener(null);
    okView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
