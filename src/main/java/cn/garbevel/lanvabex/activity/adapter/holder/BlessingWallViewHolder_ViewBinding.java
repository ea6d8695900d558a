/*
 * Fills the five view fields of a BlessingWallViewHolder from its item view and clears them again
 * in unbind. The constructor resolves each field in turn: it looks up the view by id, then casts
 * it to the field's declared type. The quoted field name appears only in the message when either
 * step fails.
 */
package cn.garbevel.lanvabex.activity.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.activity.R;
import cn.garbevel.lanvabex.activity.view.BarrageView;
import cn.garbevel.lanvabex.activity.view.RankBar;

public class BlessingWallViewHolder_ViewBinding implements Unbinder {
  private BlessingWallViewHolder target;

  @UiThread
  public BlessingWallViewHolder_ViewBinding(BlessingWallViewHolder target, View source) {
    this.target = target;

    int actBlessingWallRbId = R.id.act_blessing_wall_rb;
    // Fields are filled in declaration order. If a view is missing or has the wrong type, the
    // constructor throws at that field, so the fields after it are never assigned.
    target.mActBlessingWallRb = Utils.castView(Utils.findRequiredView(source, actBlessingWallRbId, "field 'mActBlessingWallRb'"),
        actBlessingWallRbId, "field 'mActBlessingWallRb'", RankBar.class);
    int actBlessingWallIvId = R.id.act_blessing_wall_iv;
    target.mActBlessingWallIv = Utils.castView(Utils.findRequiredView(source, actBlessingWallIvId, "field 'mActBlessingWallIv'"),
        actBlessingWallIvId, "field 'mActBlessingWallIv'", ImageView.class);
    int actBlessingWallTvId = R.id.act_blessing_wall_tv;
    target.mActBlessingWallTv = Utils.castView(Utils.findRequiredView(source, actBlessingWallTvId, "field 'mActBlessingWallTv'"),
        actBlessingWallTvId, "field 'mActBlessingWallTv'", TextView.class);
    int actBlessingWallBvId = R.id.act_blessing_wall_bv;
    target.mActBlessingWallBv = Utils.castView(Utils.findRequiredView(source, actBlessingWallBvId, "field 'mActBlessingWallBv'"),
        actBlessingWallBvId, "field 'mActBlessingWallBv'", BarrageView.class);
    int actBlessingWallMoreTvId = R.id.act_blessing_wall_more_tv;
    target.mActBlessingWallMoreTv = Utils.castView(Utils.findRequiredView(source, actBlessingWallMoreTvId, "field 'mActBlessingWallMoreTv'"),
        actBlessingWallMoreTvId, "field 'mActBlessingWallMoreTv'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    BlessingWallViewHolder target = this.target;
    // Only one unbind per binding is allowed. The second call sees a null target and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding no longer refers to the holder once
    // unbind has started.
    this.target = null;

    // All five references set in the constructor are dropped here. A field added to the
    // constructor needs a matching line in this block.
    target.mActBlessingWallRb = null;
    target.mActBlessingWallIv = null;
    target.mActBlessingWallTv = null;
    target.mActBlessingWallBv = null;
    target.mActBlessingWallMoreTv = null;
  }
}
