/*
 * Connects PhotoCutFragment to its inflated layout. The constructor looks up each required view by
 * id and stores five of them in the fragment's fields. It also attaches click listeners that
 * forward to fragment methods, and unbind() later undoes all of it. Views that carry only a click
 * handler are kept in this object's own fields, because the fragment has no field for them and
 * unbind() still needs to detach their listeners. The constructor runs once, on the UI thread, and
 * unbind() may run only once after it.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.widget.DragScaleView;
import cn.garbevel.lanvabex.album.widget.DrawBoxView;

public class PhotoCutFragment_ViewBinding
  implements Unbinder
{
  /**
   * Nulled at the start of unbind(), so a second unbind() call sees null and throws.
   */
  private PhotoCutFragment target;
  /**
   * These views are kept only so unbind() can reach them to remove their listeners.
   */
  private View closeView;
  private View okView;
  private View freeModelView;
  private View fixedModelView;
  private View resetView;
  
  @UiThread
  public PhotoCutFragment_ViewBinding(final PhotoCutFragment paramPhotoCutFragment, View paramView)
  {
    this.target = paramPhotoCutFragment;
    // findRequiredView throws if the id is absent from the layout, and castView throws if the view
    // is not of the named class. The string only labels the error message. Fields are filled in
    // order, so a failure leaves the earlier ones set.
    paramPhotoCutFragment.dragScaleView = Utils.castView(Utils.findRequiredView(paramView, R.id.drag_scale_view, "field 'dragScaleView'"), R.id.drag_scale_view, "field 'dragScaleView'", DragScaleView.class);
    paramPhotoCutFragment.drawBoxView = Utils.castView(Utils.findRequiredView(paramView, R.id.draw_box_view, "field 'drawBoxView'"), R.id.draw_box_view, "field 'drawBoxView'", DrawBoxView.class);
    paramPhotoCutFragment.photoCutModelSwtichRg = Utils.castView(Utils.findRequiredView(paramView, R.id.photo_cut_model_swtich_rg, "field 'photoCutModelSwtichRg'"), R.id.photo_cut_model_swtich_rg, "field 'photoCutModelSwtichRg'", RadioGroup.class);
    // This view is both the mModelRadioButton field and the target of fixedModelClick, so it is
    // looked up once and reused for the cast, the stored reference and the listener.
    View localView = Utils.findRequiredView(paramView, R.id.photo_cut_fixed_model_rb, "field 'mModelRadioButton' and method 'fixedModelClick'");
    paramPhotoCutFragment.mModelRadioButton = Utils.castView(localView, R.id.photo_cut_fixed_model_rb, "field 'mModelRadioButton'", RadioButton.class);
    this.fixedModelView = localView;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main loop moves on, so a
    // quick double tap calls fixedModelClick once.
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        // The anonymous listener captures the final fragment parameter, which is why unbind() has
        // to detach it.
        paramPhotoCutFragment.fixedModelClick();
      }
    });
    localView = Utils.findRequiredView(paramView, R.id.photo_cut_free_model_rb, "field 'mFreeRadioButton' and method 'freeModelClick'");
    paramPhotoCutFragment.mFreeRadioButton = Utils.castView(localView, R.id.photo_cut_free_model_rb, "field 'mFreeRadioButton'", RadioButton.class);
    this.freeModelView = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        paramPhotoCutFragment.freeModelClick();
      }
    });
    // The ok, reset and close views are bound only for clicks, so the result is not cast and no
    // fragment field is set.
    localView = Utils.findRequiredView(paramView, R.id.photo_cut_ok_iv, "method 'clickSave'");
    this.okView = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        // Only clickSave receives the tapped view; the other handlers take no arguments.
        paramPhotoCutFragment.clickSave(paramAnonymousView);
      }
    });
    localView = Utils.findRequiredView(paramView, R.id.photo_cut_reset_tv, "method 'resetClick'");
    this.resetView = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        paramPhotoCutFragment.resetClick();
      }
    });
    localView = Utils.findRequiredView(paramView, R.id.photo_cut_close_iv, "method 'closeClick'");
    this.closeView = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        paramPhotoCutFragment.closeClick();
      }
    });
  }
  
  @Override
  @CallSuper
  public final void unbind()
  {
    // Reading target into a local lets it be nulled first while the fragment's fields are still
    // cleared through the local.
    PhotoCutFragment localPhotoCutFragment = this.target;
    if (localPhotoCutFragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    localPhotoCutFragment.dragScaleView = null;
    localPhotoCutFragment.drawBoxView = null;
    localPhotoCutFragment.photoCutModelSwtichRg = null;
    localPhotoCutFragment.mModelRadioButton = null;
    localPhotoCutFragment.mFreeRadioButton = null;
    // Removing each listener drops the fragment reference it captured. Nulling the field then
    // drops this binding's hold on the view.
    this.fixedModelView.setOnClickListener(null);
    this.fixedModelView = null;
    this.freeModelView.setOnClickListener(null);
    this.freeModelView = null;
    this.okView.setOnClickListener(null);
    this.okView = null;
    this.resetView.setOnClickListener(null);
    this.resetView = null;
    this.closeView.setOnClickListener(null);
    this.closeView = null;
  }
}
