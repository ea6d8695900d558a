/*
 * Connects the eight view fields of RankPersonAdapter.ViewHolder to views in an inflated rank
 * item, and clears them again in unbind. Each id must exist in source, and the constructor fails
 * with a message naming the field when a view is missing or has the wrong type.
 */
package cn.garbevel.lanvabex.activity.detail.rankperson;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.activity.R;

public class RankPersonAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled; unbind sets it to null to mark the bindings as cleared.
   */
  private RankPersonAdapter.ViewHolder target;

  @UiThread
  public RankPersonAdapter$ViewHolder_ViewBinding(RankPersonAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_empty = Utils.castView(Utils.findRequiredView(source, R.id.iv_empty, "field 'iv_empty'"), R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.tv_empty = Utils.castView(Utils.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'"), R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // The field is declared as a plain View, so the found view is stored with no type cast.
    target.cl_person_item = Utils.findRequiredView(source, R.id.cl_person_item, "field 'cl_person_item'");
    target.iv_user_header = Utils.castView(Utils.findRequiredView(source, R.id.iv_user_header, "field 'iv_user_header'"), R.id.iv_user_header, "field 'iv_user_header'", ImageView.class);
    target.iv_user_v = Utils.castView(Utils.findRequiredView(source, R.id.iv_user_v, "field 'iv_user_v'"), R.id.iv_user_v, "field 'iv_user_v'", ImageView.class);
    target.iv_rank_number = Utils.castView(Utils.findRequiredView(source, R.id.iv_rank_number, "field 'iv_rank_number'"), R.id.iv_rank_number, "field 'iv_rank_number'", ImageView.class);
    target.tv_name = Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_play_number = Utils.castView(Utils.findRequiredView(source, R.id.tv_play_number, "field 'tv_play_number'"), R.id.tv_play_number, "field 'tv_play_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankPersonAdapter.ViewHolder target = this.target;
    // A second unbind call ends here, after the first has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these to null means the holder no longer refers to the item's views.
    target.iv_empty = null;
    target.tv_empty = null;
    target.cl_person_item = null;
    target.iv_user_header = null;
    target.iv_user_v = null;
    target.iv_rank_number = null;
    target.tv_name = null;
    target.tv_play_number = null;
  }
}
