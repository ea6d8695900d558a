/*
 * Binds DraftFragment's required views by resource id into its fields and wires the create-album
 * button, which records a click stat, stops the draft entry through the bus and opens
 * MaterialActivity. unbind clears those fields and the listener, and may run only once.
 */
package cn.garbevel.lanvabex.album.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.presenter.ProductContract;
import cn.garbevel.lanvabex.album.ui.activity.MaterialActivity;
import cn.lanvabex.lib.collect.CollectHelper;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.jeremyliao.liveeventbus.LiveEventBus;

import support.outline.log.util.ErrorLogger;

import java.util.HashMap;

public class DraftFragment_ViewBinding implements Unbinder {
  private DraftFragment target;

  /**
   * Kept so unbind can detach its click listener.
   */
  private View ivDraftProduceView;

  @UiThread
  public DraftFragment_ViewBinding(final DraftFragment target, View source) {
    this.target = target;

    View view;
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.nv_draft, "field 'mNavigationBar'", NavigationBar.class);
    view = Utils.findRequiredView(source, R.id.iv_draft_produce, "field 'ivDraftProduce' and method 'productClick'");
    // The cast only checks the view's type; the result is not stored on the fragment.
    Utils.castView(view, R.id.iv_draft_produce, "field 'ivDraftProduce'", ImageView.class);
    ivDraftProduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Two debounces apply, the listener's own and isFastDoubleClick, along with the shared
        // canEnterProduct gate.
        if (!Util.isFastDoubleClick() && ProductContract.canEnterProduct.get()) {
          try {
            HashMap<String, String> m = new HashMap<>();
            m.put("page", "albumMakeEntryPage");
            m.put("type", "button");
            m.put("name", "makeNewAlbum");
            CollectHelper.statEvent("click", m, null);
          } catch (Exception e) {
            ErrorLogger.logError(e, ErrorLogger.newBuilder("makeNewAlbumClick"), "AlbumStaticsUtil");
          }
          // Stops the draft entry through the bus before the material screen opens, as
          // onDraftClick does for existing drafts.
          LiveEventBus.get("draft_entry_stop").post(true);
          TransmitModel transmitModel = BaseActivity.createTransmitModel();
          transmitModel.setFromPage("albumMakeEntryPage");
          transmitModel.setFromPosition("makeNewAlbum");
          MaterialActivity.start(target.getContext(), -1, "draftHome", transmitModel);
        }
      }
    });
    target.tvDraftTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_draft_title_num, "field 'tvDraftTitleNum'", TextView.class);
    target.draftRecyclerview = Utils.findRequiredViewAsType(source, R.id.draft_recycleview, "field 'draftRecyclerview'", RecyclerView.class);
    target.groupEmpty = Utils.findRequiredViewAsType(source, R.id.group_empty, "field 'groupEmpty'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftFragment target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.tvDraftTitleNum = null;
    target.draftRecyclerview = null;
    target.groupEmpty = null;

    // Removes the listener, so the detached view no longer holds this binding.
    ivDraftProduceView.setOnClickListener(null);
    ivDraftProduceView = null;
  }
}
