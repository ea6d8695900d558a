/*
 * Binds ProductSubtitleFragment's view fields from the inflated layout and wires two click
 * handlers, and unbind undoes this. The constructor looks up four required views and assigns them
 * to the fragment, routes the save button to onSaveClick, and makes the add row log a click event
 * and open MaterialActivity with a transmit model naming this page. unbind clears the fields and
 * listeners, and it can run only once.
 */
package cn.garbevel.lanvabex.album.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.ui.activity.MaterialActivity;
import cn.lanvabex.lib.collect.CollectHelper;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import support.helper.log.util.ErrorLogger;

import java.util.HashMap;

public class ProductSubtitleFragment_ViewBinding implements Unbinder {
  private ProductSubtitleFragment target;

  private View saveBtnView;

  private View addMaterialView;

  @UiThread
  public ProductSubtitleFragment_ViewBinding(final ProductSubtitleFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, so layout and fields must stay in step.
    target.mSubTitleRecycleView = Utils.findRequiredViewAsType(source,
        R.id.product_main_subtitle_recycleview, "field 'mSubTitleRecycleView'", RecyclerView.class);
    target.mNavigationBar = Utils.findRequiredViewAsType(source,
        R.id.product_subtitle_nv, "field 'mNavigationBar'", NavigationBar.class);
    view = Utils.findRequiredView(source, R.id.product_subtitle_save_btn,
        "field 'mSaveBtn' and method 'onSaveClick'");
    // castView only checks that the save view is a Button; the result is not stored, and the
    // listener goes on the view itself.
    Button button = Utils.castView(view, R.id.product_subtitle_save_btn,
        "field 'mSaveBtn'", Button.class);
    saveBtnView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not trigger
    // onSaveClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
    target.mAddMaterialNumsTv = Utils.findRequiredViewAsType(source,
        R.id.product_main_subtitle_add_item_tv, "field 'mAddMaterialNumsTv'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source,
        R.id.product_subtitle_scrollview_sv, "field 'mNestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.product_main_subtitle_add_ll,
        "method 'addMaterialClick'");
    addMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Logging errors are caught, so the material screen still opens.
        try {
          HashMap<String, String> hashMap = new HashMap<>();
          hashMap.put("page", "addSubtitlePage");
          hashMap.put("type", "button");
          hashMap.put("name", "addSubtitle");
          hashMap.put("from_page", "addSubtitlePage");
          hashMap.put("from_position", "addSubtitle");
          CollectHelper.onEvent("click", hashMap, null);
        } catch (Exception e) {
          ErrorLogger.logError(e, ErrorLogger.startMessage("subtitleAddMaterClick"), "AlbumStaticsUtil");
        }
        TransmitModel transmitModel = BaseActivity.createTransmitModel();
        transmitModel.setFromPage("addSubtitlePage");
        transmitModel.setFromPosition("addSubtitle");
        // Passes -1 and an empty string as they stand, with the transmit model giving the source
        // page and position.
        MaterialActivity.launch(target.getContext(), -1, "", transmitModel);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSubtitleFragment target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mSubTitleRecycleView = null;
    target.mNavigationBar = null;
    target.mAddMaterialNumsTv = null;
    target.mNestedScrollView = null;

    // Clearing the listeners drops their references to the fragment held by the click lambdas.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    addMaterialView.setOnClickListener(null);
    addMaterialView = null;
  }
}
