/*
 * Wires MusicSelectBottomFragment to its layout by looking up twelve views by id, storing each in
 * a field of the fragment, and attaching debounced click listeners to four of them that call the
 * fragment's handler methods. This object also keeps the four clickable views, so unbind can still
 * detach their listeners after it has nulled the fragment's fields.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

public class MusicSelectBottomFragment_ViewBinding implements Unbinder {
  private MusicSelectBottomFragment target;

  /**
   * These four fields hold the clickable views for unbind, which nulls the fragment's own
   * references first.
   */
  private View viewCheckAllSelect;

  private View viewSelectFold;

  private View viewRandomDel;

  private View viewLyricBack;

  @UiThread
  public MusicSelectBottomFragment_ViewBinding(final MusicSelectBottomFragment target,
      View source) {
    this.target = target;

    View view;
    target.txtSelectTitle = Utils.findRequiredViewAsType(source, R.id.txtSelectTitle, "field 'txtSelectTitle'", TextView.class);
    target.txtSelectTime = Utils.findRequiredViewAsType(source, R.id.txtSelectTime, "field 'txtSelectTime'", TextView.class);
    target.recyclerViewUserSelect = Utils.findRequiredViewAsType(source, R.id.recyclerViewUserSelect, "field 'recyclerViewUserSelect'", RecyclerView.class);
    // The view is looked up untyped, so it can take the listener, and then cast for the typed
    // field; a missing view raises an error naming both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.txtCheckAllSelect, "field 'txtCheckAllSelect' and method 'clickProcessSelectExpand'");
    target.txtCheckAllSelect = Utils.castView(view, R.id.txtCheckAllSelect, "field 'txtCheckAllSelect'", TextView.class);
    viewCheckAllSelect = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProcessSelectExpand();
      }
    });
    target.layoutRandomBack = Utils.findRequiredViewAsType(source, R.id.layoutRandomBack, "field 'layoutRandomBack'", ConstraintLayout.class);
    target.layoutUnSelectBack = Utils.findRequiredViewAsType(source, R.id.layoutUnSelectBack, "field 'layoutUnSelectBack'", LinearLayout.class);
    // The field name and the view id differ: layoutSelectBack is bound to R.id.layoutBack.
    target.layoutSelectBack = Utils.findRequiredViewAsType(source, R.id.layoutBack, "field 'layoutSelectBack'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSelectFold, "field 'btnSelectFold' and method 'clickProcessSelectFold'");
    target.btnSelectFold = Utils.castView(view, R.id.btnSelectFold, "field 'btnSelectFold'", ImageView.class);
    viewSelectFold = view;
    // Each listener keeps the constructor's target parameter, which unbind does not clear, so
    // detaching the listener in unbind is what stops these calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProcessSelectFold();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRandomDel, "field 'btnRandomDel' and method 'clickProcessRandomDel'");
    target.btnRandomDel = Utils.castView(view, R.id.btnRandomDel, "field 'btnRandomDel'", ImageView.class);
    viewRandomDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProcessRandomDel();
      }
    });
    target.tv_title_right_tip = Utils.findRequiredViewAsType(source, R.id.tv_title_right_tip, "field 'tv_title_right_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_lyric_back, "field 'lv_lyric_back' and method 'clickProcessCheckLyric'");
    target.lv_lyric_back = Utils.castView(view, R.id.lv_lyric_back, "field 'lv_lyric_back'", LinearLayout.class);
    viewLyricBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProcessCheckLyric();
      }
    });
    target.check_lyric_btn = Utils.findRequiredViewAsType(source, R.id.check_lyric_btn, "field 'check_lyric_btn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicSelectBottomFragment target = this.target;
    // Calling unbind twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSelectTitle = null;
    target.txtSelectTime = null;
    target.recyclerViewUserSelect = null;
    target.txtCheckAllSelect = null;
    target.layoutRandomBack = null;
    target.layoutUnSelectBack = null;
    target.layoutSelectBack = null;
    target.btnSelectFold = null;
    target.btnRandomDel = null;
    target.tv_title_right_tip = null;
    target.lv_lyric_back = null;
    target.check_lyric_btn = null;

    // Listeners are removed through the views kept in this object, because the fragment's fields
    // were nulled just above.
    viewCheckAllSelect.setOnClickListener(null);
    viewCheckAllSelect = null;
    viewSelectFold.setOnClickListener(null);
    viewSelectFold = null;
    viewRandomDel.setOnClickListener(null);
    viewRandomDel = null;
    viewLyricBack.setOnClickListener(null);
    viewLyricBack = null;
  }
}
